/*
 * Lists check report records to be executed, showing the item name, patient name and check time
 * with one action button per row. The adapter passes its OnExecuteListener to every holder.
 * bindData picks the button label from the record's executor id and routes a click to onExecute
 * with that record. The same callback serves both labels, so the receiver must tell execute from
 * cancel by looking at the record.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.CheckReportRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 执行项目列表适配器
 *
 */
public class ExecutionListAdapter extends ListAdapter<CheckReportRecord> {
    private OnExecuteListener listener;

    public ExecutionListAdapter(OnExecuteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_execution_of_medical;
    }

    @Override
    public BaseViewHolder<CheckReportRecord> createViewHolder(View view, int viewType) {
        // Unlike the other holders in this package, this constructor takes the listener before the
        // view.
        return new ExecutionViewHolder(listener, view);
    }

    public interface OnExecuteListener {
        void onExecute(CheckReportRecord record);
    }

    public static class ExecutionViewHolder extends BaseViewHolder<CheckReportRecord> {
        private OnExecuteListener listener;

        private TextView name;
        private TextView content;
        private TextView time;
        private Button action;

        public ExecutionViewHolder(OnExecuteListener listener, View itemView) {
            super(itemView);
            this.listener=listener;

            name = itemView.findViewById(R.id.zhixingren_name);
            content = itemView.findViewById(R.id.zhixing_content);
            time = itemView.findViewById(R.id.zhixing_time);
            action = itemView.findViewById(R.id.carry_on_BT);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final CheckReportRecord record, final int position) {
            name.setText("执行项目:  "+record.getItemName());
            content.setText("病人姓名:  "+record.getPatientName());
            // The check datetime is shown exactly as returned, with no label or formatting.
            time.setText(record.getCheckDatetime());
            // The label is 取消 when an executor id is set and 执行 when it equals the empty string.
            // getExecutorId must not return null here, or equals throws.
            action.setText(!record.getExecutorId().equals("") ? "取消" : "执行");
            // The listener must be non-null because it is called without a check; the click always
            // reports the record from the most recent bind.
            action.setOnClickListener(v -> listener.onExecute(record));
        }
    }
}
