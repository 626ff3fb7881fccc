/*
 * Lists AppointmentRecord entries in item_order_all_layout rows, showing date and time, doctor,
 * patient name, phone and sex. Taps on each row's cancel button go to the OrderCancelListener
 * passed in. The adapter hands that single listener to each holder it creates.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.AppointmentRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 预约列表Adapter
 */
public class OrderListAdapter extends ListAdapter<AppointmentRecord> {
    /**
     * Shared by every row; when it is null, cancel taps do nothing.
     */
    private OrderCancelListener listener;

    public interface OrderCancelListener {
        void onCancel(AppointmentRecord order, int position);
    }

    public OrderListAdapter(OrderCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_order_all_layout;
    }

    @Override
    public BaseViewHolder<AppointmentRecord> createViewHolder(View itemView, int viewType) {
        return new OrderListViewHolder(itemView, listener);
    }

    public static class OrderListViewHolder extends BaseViewHolder<AppointmentRecord> {
        private TextView dateTv, patientNameTv, patientPhoneTv, doctorNameTv;
        private TextView patientSexTv, patientAgeTv;
        private Button cancelBtn;
        private OrderCancelListener listener;

        /**
         * Views are looked up once per holder, and bindData only sets text and the cancel handler.
         */
        public OrderListViewHolder(View itemView, OrderCancelListener listener) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.order_date);
            patientNameTv = itemView.findViewById(R.id.order_pat_name);
            patientPhoneTv = itemView.findViewById(R.id.order_pat_phone);
            doctorNameTv = itemView.findViewById(R.id.order_dor_name);
            cancelBtn = itemView.findViewById(R.id.cancel_order);
            patientSexTv = itemView.findViewById(R.id.order_pat_sex);
            patientAgeTv = itemView.findViewById(R.id.order_pat_age);

            this.listener = listener;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(AppointmentRecord order, int position) {
            // Date and time are joined with four spaces on one line, and a null part shows as
            // "null".
            dateTv.setText(order.getAppointmentDate()+"    "+order.getAppointmentTime());
            doctorNameTv.setText(order.getAppointmentDoctorName());
            patientPhoneTv.setText(order.getPatientPhone());
            patientNameTv.setText(order.getPatientName());
            patientSexTv.setText(order.getPatientSex());

            cancelBtn.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the record and the position captured when this row was bound.
                    listener.onCancel(order, position);
                }
            });
        }
    }
}
