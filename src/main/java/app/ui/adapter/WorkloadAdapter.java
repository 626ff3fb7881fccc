/*
 * Shows FeeSummary records in item_workload rows: the patient name, then a two-line text with the
 * receivable, discount and paid totals followed by the operator and the time. The
 * OnPayClickListener given to the constructor is shared by every holder. When it is null, the pay
 * button is hidden at construction; otherwise each bind wires the button to report that row's
 * item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.FeeSummary;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 工作量统计
 */
public class WorkloadAdapter extends ListAdapter<FeeSummary> {
    /**
     * Passed to every holder, where it decides whether the pay button is shown.
     */
    private OnPayClickListener listener;

    public WorkloadAdapter(OnPayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_workload;
    }

    @Override
    public BaseViewHolder<FeeSummary> createViewHolder(View view, int viewType) {
        return new WorkloadViewHolder(view, listener);
    }

    public interface OnPayClickListener {
        public void onPayClick(FeeSummary item);
    }

    private static class WorkloadViewHolder extends BaseViewHolder<FeeSummary> {
        private TextView nameText;
        private TextView valueText;
        private Button payButton;
        private OnPayClickListener listener;

        public WorkloadViewHolder(View itemView, OnPayClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = itemView.findViewById(R.id.item_workload_name_tv);
            valueText = itemView.findViewById(R.id.item_workload_value_tv);
            payButton = itemView.findViewById(R.id.item_workload_pay_btn);
            // Visibility is set once here rather than on each bind, because the holder's listener
            // is only assigned in this constructor.
            payButton.setVisibility(this.listener == null ? View.GONE : View.VISIBLE);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(final FeeSummary item, int position) {
            nameText.setText(item.getPatientName());
            // Each of the three amounts is formatted to two decimals and followed by eight spaces,
            // and a newline then starts the operator line. For example, sums of 100, 20 and 80
            // give 应收：100.00, 折扣：20.00 and 实收：80.00 on the first line.
            StringBuilder tempBuilder = new StringBuilder("应收：")
                    .append(String.format("%.2f", item.getPriceSum()))
                    .append("        ");
            tempBuilder.append("折扣：")
                    .append(String.format("%.2f", item.getDiscountedPriceSum()))
                    .append("        ");
            tempBuilder.append("实收：")
                    .append(String.format("%.2f", item.getActualPaidSum()))
                    .append("\n");
            tempBuilder.append("操作人：")
                    .append(item.getOperator())
                    .append("        ");
            tempBuilder.append("操作时间：")
                    .append(item.getOperateTime());
            valueText.setText(tempBuilder);

            // A new lambda on each bind captures the current item. The null check covers a
            // listener that is null while the button is hidden.
            payButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayClick(item);
                }
            });
        }
    }
}
