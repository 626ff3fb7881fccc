/*
 * Renders one FeeClassSum per row of my_work_load_fragment as a fee class name and its total. The
 * row whose class is 收费人次 shows a whole number, and the three overall-total rows are drawn in
 * bold. Every other row shows its sum to two decimals in normal weight.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.FeeClassSum;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 工作量统计
 * 布局：my_work_load_fragment.xml
 */
public class WorkloadSummaryAdapter extends ListAdapter<FeeClassSum> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.my_work_load_fragment;
    }

    @Override
    public BaseViewHolder<FeeClassSum> createViewHolder(View itemView, int viewType) {
        return new WorkloadSummaryViewHolder(itemView);
    }

    private static class WorkloadSummaryViewHolder extends BaseViewHolder<FeeClassSum> {

        private TextView nameText;
        private TextView valueText;

        WorkloadSummaryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_workload_name_tv);

            valueText = itemView.findViewById(R.id.item_workload_value_tv);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void bindData(FeeClassSum item, int position) {
            double priceSum = item.getPriceSum();
            nameText.setText(item.getFeeClass());
            // The two-decimal text is always set first, and the 收费人次 row then replaces it.
            valueText.setText(String.format("%.2f", priceSum));

            if (item.getFeeClass().equals("收费人次")) {
                // Casting to int truncates toward zero, so 12.0 shows 12 and 12.9 would also show
                // 12.
                int priceSum2 = (int) item.getPriceSum();
                valueText.setText(priceSum2 + "");
            }

            // The typeface is set in both branches because holders are recycled. Without the else,
            // a row that once showed a total would stay bold.
            if (item.getFeeClass().equals("实收总计") || item.getFeeClass().equals("折扣总计") || item.getFeeClass().equals("应收总计")) {
                nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
