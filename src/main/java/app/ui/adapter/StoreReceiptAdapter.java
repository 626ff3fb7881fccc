/*
 * Renders one BranchDailySales row per branch in the shared item_common_info layout. The branch
 * name goes on the first line in bold. The receivable, discount and actual sums go on three
 * labelled lines below it.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.BranchDailySales;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class StoreReceiptAdapter extends ListAdapter<BranchDailySales> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<BranchDailySales> createViewHolder(View v, int viewType) {
        return new StoreReceiptViewHolder(v);
    }

    private static class StoreReceiptViewHolder extends BaseViewHolder<BranchDailySales> {
        private TextView nameText;
        private TextView contentText;

        public StoreReceiptViewHolder(View itemView) {
            super(itemView);
            nameText = findView(R.id.name_tv);
            contentText = findView(R.id.content_tv);
        }

        @Override
        public void bindData(BranchDailySales item, int position) {
            // Recycled holders need both the text and the bold setting applied on each bind.
            nameText.setText(item.getBranchName());
            //设置为粗体
            nameText.getPaint().setFakeBoldText(true);
            // Each sum is appended in its default string form, so no fixed decimal count or
            // rounding is applied.
            contentText.setText(new StringBuilder()
                    .append("门店应收：").append(item.getReceivableSum())
                    .append("\n")
                    .append("门店折扣：").append(item.getDiscountSum())
                    .append("\n")
                    .append("门店实收：").append(item.getActualSum()));
        }
    }
}
