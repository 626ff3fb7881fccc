/*
 * Lists the time slots of a schedule with the patient name, time, sequence number, appointed flag
 * and a hide checkbox. The adapter keeps two listeners, one for each checkbox state, and passes
 * both to every holder. bindData sets the checkbox from getHiddenFlag and then attaches one click
 * handler chosen from that state: onChecked when the box was bound checked, and onUnchecked when
 * it was bound unchecked. The handler is not swapped after a click; it changes only when the row
 * is bound again.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.ScheduleDetailRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 排班明细信息列表适配器
 *
 */
public class ScheduleDetailAdapter extends ListAdapter<ScheduleDetailRecord> {
    private OnScheduleUncheckedListener uncheckListener;
    private OnScheduleCheckedListener checkListener;

    public ScheduleDetailAdapter(OnScheduleUncheckedListener uncheckListener, OnScheduleCheckedListener checkListener) {
        this.uncheckListener = uncheckListener;
        this.checkListener = checkListener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.paiban_detail_body;
    }

    @Override
    public BaseViewHolder<ScheduleDetailRecord> createViewHolder(View view, int viewType) {
        return new ScheduleDetailViewHolder(view, uncheckListener, checkListener);
    }

    /**
     * This is reported when a box that was bound unchecked, meaning a hidden flag other than 1, is
     * clicked.
     */
    public interface OnScheduleUncheckedListener {
        void onUnchecked(ScheduleDetailRecord record, int position);
    }

    /**
     * This is reported when a box that was bound checked, meaning a hidden flag of 1, is clicked.
     */
    public interface OnScheduleCheckedListener {
        void onChecked(ScheduleDetailRecord record, int position);
    }

    public static class ScheduleDetailViewHolder extends BaseViewHolder<ScheduleDetailRecord> {
        private OnScheduleUncheckedListener uncheckListener;
        private OnScheduleCheckedListener checkListener;
        private TextView name;
        private TextView time;
        private TextView order;
        private TextView status;
        private CheckBox hide;
        private LinearLayout item;

        public ScheduleDetailViewHolder(View itemView, OnScheduleUncheckedListener uncheckListener, OnScheduleCheckedListener checkListener) {
            super(itemView);

            this.uncheckListener = uncheckListener;
            this.checkListener = checkListener;
            name = findView(R.id.order_name);
            time = findView(R.id.order_time);
            order = findView(R.id.order_shunxu);
            status = findView(R.id.order_is);
            item = findView(R.id.layout);
            hide = findView(R.id.yincang_check);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final ScheduleDetailRecord record, final int position) {
            // Shading follows the record's sequence number, not the list position: sequence 2 gets
            // #F1F1F1 and sequence 3 gets #FFFFFF, so a gap in the sequence can put two equal
            // shades next to each other.
            if (record.getSequence() % 2 == 0) {
                item.setBackgroundColor(Color.parseColor("#F1F1F1"));
            } else {
                item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            name.setText(record.getAppointmentPatientName());
            time.setText(record.getScheduleTime());
            // Concatenating with an empty string turns the number into text, so setText receives a
            // CharSequence instead of treating the int as a resource id.
            order.setText(record.getSequence() + "");
            status.setText(record.isAppointed() ? "是" : "否");
            // Only a flag of exactly 1 checks the box; 0, 2 or any other value leaves it
            // unchecked.
            hide.setChecked(record.getHiddenFlag() == 1 ? true : false);
            // isChecked() is read right after setChecked, so the choice reflects the bound record.
            // A click toggles the box before the handler runs, but the handler was fixed at bind
            // time, so a box bound checked still reports onChecked even though it is now
            // unchecked.
            hide.setOnClickListener(hide.isChecked() ? v -> {
                if (checkListener != null)
                    checkListener.onChecked(record, position);
            } : v -> {
                if (uncheckListener != null)
                    uncheckListener.onUnchecked(record, position);
            });
        }
    }
}
