/*
 * Shows each registration record as one list row: the base list adapter asks getLayoutRes for the
 * item_charge_info layout, wraps each inflated row in a ChargeInfoViewHolder, and calls bindData
 * with the record and its position to fill four text views.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.Registration;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 收费表单信息列表适配器
 *
 */
public class ChargeInfoAdapter2 extends ListAdapter<Registration> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_charge_info;
    }

    @Override
    public BaseViewHolder<Registration> createViewHolder(View view, int viewType) {
        return new ChargeInfoViewHolder(view);
    }

    private static class ChargeInfoViewHolder extends BaseViewHolder<Registration> {
        private ImageView headImage;
        private TextView timer;
        private TextView ordernumber;
        private TextView name;
        private TextView doctor;

        public ChargeInfoViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per inflated row, so each later bind only sets text on
            // these cached references.
            timer= findView(R.id.tv_rd);
            ordernumber= findView(R.id.tv_st);
            name= findView(R.id.tv_nd);
            headImage= findView(R.id.head_img);
            doctor= findView(R.id.tv_title);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final Registration registration, final int position) {
            // Field names do not match what they show: the view held in doctor gets the labelled
            // registration time, name gets the doctor, timer gets the department, and ordernumber
            // gets the visit room with no label.
            doctor.setText("挂号时间："+registration.getRegistrationTime());
            ordernumber.setText(registration.getVisitRoom());
            name.setText("挂号医生："+registration.getDoctorName());
            timer.setText("挂号科室："+registration.getDoctorDept());
        }
    }
}
