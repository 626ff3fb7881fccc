/*
 * Shows one DoctorFeeSummary per row in the item_workload layout. Each row has the doctor name and
 * three lines: the fee total with two decimals, the fee discount and the patient count. The
 * layout's pay button is hidden when each holder is created, so these rows offer no action.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

import app.clinic.model.DoctorFeeSummary;

public class WorkloadAdapter3 extends ListAdapter<DoctorFeeSummary> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_workload;
    }

    @Override
    public BaseViewHolder<DoctorFeeSummary> createViewHolder(View v, int viewType) {
        return new WorkloadViewHolder(v);
    }

    private static class WorkloadViewHolder extends BaseViewHolder<DoctorFeeSummary> {
        private TextView nameText;
        private TextView valueText;
        private Button payButton;

        WorkloadViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_workload_name_tv);
            valueText = itemView.findViewById(R.id.item_workload_value_tv);
            payButton = itemView.findViewById(R.id.item_workload_pay_btn);

            // Hidden once, at construction, and bindData never shows it again, so no row displays
            // it.
            payButton.setVisibility(View.GONE);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(DoctorFeeSummary item, int position) {
            nameText.setText(item.getDorName());
            // "%.2f" requires a floating-point fee sum, or String.format throws
            // IllegalFormatConversionException; 1234.5 shows as "1234.50", with the default
            // locale's decimal separator. The discount and the count are appended in their default
            // string form.
            valueText.setText(new StringBuilder()
                    .append(String.format("费用总额：%.2f元", item.getFeeSum()))
                    .append("\n")
                    .append("费用折扣：").append(item.getFeeZhekou())
                    .append("\n")
                    .append("看诊人次: ").append(item.getPatCount()));
        }
    }
}
