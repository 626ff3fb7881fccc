/*
 * Shows drug stock batches, one DrugBatchInfo per row, reusing the fragment_order_view layout that
 * OrderInfoAdapter also inflates. The holder caches the text views once. bindData then writes the
 * drug name in bold, followed by the labelled remaining count, expiry date, production date and
 * stock-in time.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.DrugBatchInfo;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 药品库存信息列表适配器
 *
 */
public class DrugStockAdapter extends ListAdapter<DrugBatchInfo> {


    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_order_view;
    }

    @Override
    public BaseViewHolder<DrugBatchInfo> createViewHolder(View view, int viewType) {
        return new DrugStockViewHolder(view);
    }

    private static class DrugStockViewHolder extends BaseViewHolder<DrugBatchInfo> {

        private TextView batchNumber;
        private TextView remaining;
        private TextView expiry;
        private TextView production;
        private TextView name;
        private TextView stockInTime;

        public DrugStockViewHolder(View itemView) {
            super(itemView);

            // These ids belong to the shared order layout and carry no stock meaning: tv_title
            // holds the drug name, tv_st the remaining count, tv_rd the expiry date, yuyue_dor the
            // production date and dengji_time the stock-in time.
            name = findView(R.id.tv_title);
            remaining = findView(R.id.tv_st);
            expiry = findView(R.id.tv_rd);
            production = findView(R.id.yuyue_dor);
            stockInTime = findView(R.id.dengji_time);
            batchNumber = findView(R.id.tv_nd);
        }

        @Override
        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        public void bindData(final DrugBatchInfo batch, final int position) {
            // Fake bold is a flag on the text view's paint, so setting it again on every bind
            // leaves it on for every row.
            name.getPaint().setFakeBoldText(true);
            name.setText(batch.getDrugName());
            // Each value is appended to its label as is; for example, a remaining count of 12
            // shows 剩余数量：12.
            remaining.setText("剩余数量：" + batch.getRemainingCount());
            expiry.setText("有效期至：" + batch.getExpiryDate());
            production.setText("生产日期：" + batch.getProductionDate());
            stockInTime.setText("入库时间：" + batch.getStockInTime());
        }
    }
}
