/*
 * Shows each PrescriptionItem in a recipe_suggest_detail_fragment row as its name and its quantity
 * rounded to two decimals.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.PrescriptionItem;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class RecipeSuggestDetailAdapter extends ListAdapter<PrescriptionItem> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.recipe_suggest_detail_fragment;
    }

    @Override
    public BaseViewHolder<PrescriptionItem> createViewHolder(View itemView, int viewType) {
        return new RecipeSuggestDetailViewHolder(itemView);
    }
    /**
     *    布局：  recipe_suggest_detail_fragment.xml
     */
    public static class RecipeSuggestDetailViewHolder extends BaseViewHolder<PrescriptionItem> {
        private TextView nameText = findView(R.id.recipe_suggest_detail_name);
        private TextView countText = findView(R.id.recipe_suggest_detail_count);
        public RecipeSuggestDetailViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(PrescriptionItem item, int position) {
            // The quantity is read into a double, so any narrower numeric return type is widened
            // before it is formatted.
            double quantity = item.getQuantity();
            nameText.setText(item.getItemName()); // 名称
            // %.2f rounds to two decimals using the default locale: 3 shows 3.00 and 2.456 shows
            // 2.46. In locales that use a decimal comma the output has a comma, which the
            // DefaultLocale suppression accepts.
            countText.setText(String.format("%.2f", quantity));  //数量
        }
    }
}
