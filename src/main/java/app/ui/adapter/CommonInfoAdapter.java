/*
 * Lists schedule entries, one DoctorSchedule per row, with a leave button whose label and action
 * follow the entry's getQingjia value. The adapter keeps one OnLeaveClickListener and hands it to
 * every view holder it creates. bindData shades the row, formats the duty and leave text and wires
 * the button. A click is routed to onCancelLeave or onApplyLeave with the entry and its bound
 * position, and does nothing when the listener is null.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.DoctorSchedule;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 排班信息列表适配器
 *
 */
public class CommonInfoAdapter extends ListAdapter<DoctorSchedule> {
    private OnLeaveClickListener listener;

    public CommonInfoAdapter(OnLeaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<DoctorSchedule> createViewHolder(View view, int viewType) {
        return new CommonInfoViewHolder(view, listener);
    }

    /**
     * onCancelLeave is used when the entry's getQingjia() is 1, and onApplyLeave is used for any
     * other value.
     */
    public static interface OnLeaveClickListener {
        void onCancelLeave(DoctorSchedule schedule, int position);
        void onApplyLeave(DoctorSchedule schedule, int position);
    }

    private static class CommonInfoViewHolder extends BaseViewHolder<DoctorSchedule> {
        private OnLeaveClickListener listener;
        private TextView name;
        private TextView content;
        private LinearLayout item;
        private Button leave;

        public CommonInfoViewHolder(View itemView, OnLeaveClickListener listener) {
            super(itemView);

            this.listener = listener;
            name = findView(R.id.name_tv);
            content = findView(R.id.content_tv);
            item = findView(R.id.layout);
            leave = findView(R.id.qingjia_bt);
        }

        @Override
        public void bindData(final DoctorSchedule schedule, final int position) {
            // Rows alternate by position parity, so positions 0, 2 and 4 get #F1F1F1 and 1, 3 and
            // 5 get #FFFFFF. Both branches set a colour, so a recycled row never keeps the
            // previous row's shade.
            if (position % 2 == 0) {
                item.setBackgroundColor(Color.parseColor("#F1F1F1"));
            } else {
                item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            name.setText(schedule.getDorDate());
            // Builds a single line such as 是否上班：是     是否请假：否 from isOnDuty and isOnLeave, with
            // five spaces between the two parts.
            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append("是否上班：").append(schedule.isOnDuty() ? "是" : "否");
            stringBuilder.append("     ");
            stringBuilder.append("是否请假：").append(schedule.isOnLeave() ? "是" : "否");

            content.setText(stringBuilder);
            // The button is made visible on every bind. Its label is 取消请假 only when getQingjia()
            // is 1, otherwise 请假, which is independent of the isOnLeave value shown in the text
            // above.
            leave.setVisibility(View.VISIBLE);
            leave.setText(schedule.getQingjia() == 1 ? "取消请假" : "请假");
            // the leave state is read again when the button is clicked
            leave.setOnClickListener(v -> {
                if (schedule.getQingjia() == 1) {
                    if (listener != null)
                        listener.onCancelLeave(schedule, position);
                } else {
                    if (listener != null)
                        listener.onApplyLeave(schedule, position);
                }
            });
        }
    }
}
