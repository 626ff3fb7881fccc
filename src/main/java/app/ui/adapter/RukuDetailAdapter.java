/*
 * Lists stock-in detail lines. Each holder finds four text views once, and on each bind shows the
 * item name, count, unit price and total, with both prices fixed to two decimals.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.StockItemRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class RukuDetailAdapter extends ListAdapter<StockItemRecord> {


    @Override
    public int getLayoutRes(int position) {
        return R.layout.voucher_detail_ruku_fragment;
    }

    @Override
    public BaseViewHolder<StockItemRecord> createViewHolder(View view, int position) {
        return new RukuDetailViewHolder(view);
    }

    private static class RukuDetailViewHolder extends BaseViewHolder<StockItemRecord> {

        private TextView nameText;
        private TextView countPriceText;
        private TextView rukuPriceText;
        private TextView priceSumText;

        public RukuDetailViewHolder(View itemView) {
            super(itemView);
            nameText = findView(R.id.name);
            countPriceText = findView(R.id.count_price);
            rukuPriceText = findView(R.id.ruku_price);
            priceSumText = findView(R.id.price_sum);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void bindData(StockItemRecord data, int position) {
            double rukuPrice = data.getRukuPrice();
            double rukuSum = data.getRukuPriceSum();
            nameText.setText(data.getCodeItemName());
            // Appending "" makes the count a String, so setText treats it as text whatever the
            // getter returns.
            countPriceText.setText(data.getCodeItemCount() + "");
            // %.2f rounds to two decimals, so 3.456 shows as 3.46 and 12 as 12.00. It uses the
            // default locale, so the decimal separator follows the device.
            rukuPriceText.setText(String.format("%.2f", rukuPrice));
            priceSumText.setText(String.format("%.2f", rukuSum));
        }
    }

}
