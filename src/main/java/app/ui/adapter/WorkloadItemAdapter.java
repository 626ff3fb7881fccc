/*
 * Reuses the item_workload layout to show one FeeBreakdown per row: the fee class as the name,
 * then lines for the receivable fee, the actual fee and the discount. Each holder hides the
 * layout's pay button in its constructor, so rows in this list show no pay action.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.FeeBreakdown;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 工作量统计
 * 布局：item_workload.xml
 */
public class WorkloadItemAdapter extends ListAdapter<FeeBreakdown> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_workload;
    }

    @Override
    public BaseViewHolder<FeeBreakdown> createViewHolder(View itemView, int viewType) {
        return new WorkloadItemViewHolder(itemView);
    }

    private static class WorkloadItemViewHolder extends BaseViewHolder<FeeBreakdown> {

        private TextView nameText;
        private TextView valueText;
        private Button payButton;

        public WorkloadItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_workload_name_tv);   //  类别
            valueText = itemView.findViewById(R.id.item_workload_value_tv);   //  费用

            payButton = itemView.findViewById(R.id.item_workload_pay_btn);
            payButton.setVisibility(View.GONE);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(final FeeBreakdown item, int position) {
            // Both fees are formatted to two decimals with a 元 suffix, so 12.5 becomes
            // 应收费用：12.50元. The discount is appended without formatting or rounding, so a double of
            // 0.8 shows as 0.8.
            nameText.setText(item.getFeeClass());
            StringBuilder tempBuilder = new StringBuilder()
                    .append(String.format("应收费用：%.2f元", item.getReceivableFee()))
                    .append("\n");
            tempBuilder.append(String.format("实收费用：%.2f元", item.getActualFee()))
                    .append("\n");
            tempBuilder.append("费用折扣：")
                    .append(item.getDiscountFee());
            valueText.setText(tempBuilder);
        }
    }
}
