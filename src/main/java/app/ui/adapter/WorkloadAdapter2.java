/*
 * Shows charge records with amounts and a pay button. The adapter passes one listener, possibly
 * null, to every holder, and the holder shows the pay button only when that listener exists. On
 * each bind it writes the patient name and a two-line summary, and sets the button's label and
 * enabled state from the paid flag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ChargeRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class WorkloadAdapter2 extends ListAdapter<ChargeRecord> {

    private WorkloadActionListener listener;

    public WorkloadAdapter2(WorkloadActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_workload;
    }

    @Override
    public BaseViewHolder<ChargeRecord> createViewHolder(View view, int position) {
        return new WorkloadViewHolder(view, listener);
    }


    private static class WorkloadViewHolder extends BaseViewHolder<ChargeRecord> {
        private TextView nameText;
        private TextView valueText;
        private Button payBtn;

        private WorkloadActionListener listener;

        WorkloadViewHolder(View itemView, WorkloadActionListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = itemView.findViewById(R.id.item_workload_name_tv);
            valueText = itemView.findViewById(R.id.item_workload_value_tv);
            payBtn = itemView.findViewById(R.id.item_workload_pay_btn);
            // Decided once per holder. The listener never changes after construction, so bindData
            // does not revisit visibility.
            payBtn.setVisibility(this.listener != null ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(ChargeRecord data, int position) {
            nameText.setText(data.getPatName());
            StringBuilder builder = new StringBuilder();
            // The three amounts are fixed to two decimals in the default locale, so 100, 10.5 and
            // 89.5 become 100.00, 10.50 and 89.50, separated by eight spaces. The operator and
            // time follow on a second line.
            builder.append("应收：")
                    .append(String.format("%.2f", data.getPriceSum()))
                    .append("        ");
            builder.append("折扣：")
                    .append(String.format("%.2f", data.getZhekouPriceSum()))
                    .append("        ");
            builder.append("实收：")
                    .append(String.format("%.2f", data.getShishouSum()))
                    .append("\n");
            builder.append("操作人：")
                    .append(data.getCaozuoren())
                    .append("        ");
            builder.append("操作时间：")
                    .append(data.getCaozuoDatetime());
            valueText.setText(builder);

            payBtn.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPayClick(data);
                }
            });
            // A paid record shows the paid label on a disabled button, which receives no clicks,
            // so onPayClick is reached only for unpaid records. Both branches set the text and the
            // enabled state, so reused rows are reset.
            if (data.isZhifu()) {
                payBtn.setText("已支付");
                payBtn.setEnabled(false);
            } else {
                payBtn.setText("未支付");
                payBtn.setEnabled(true);
            }
        }
    }

    public interface WorkloadActionListener {
        void onPayClick(ChargeRecord data);
    }
}
