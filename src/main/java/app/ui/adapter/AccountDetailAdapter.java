/*
 * Binds ChargeItem records to rows of the fragment_account_detail layout through the ListAdapter
 * base, which asks getLayoutRes for the row layout, builds a holder with createViewHolder and then
 * calls bindData for each row. The holder looks up its five text views once, when it is created.
 * Each bind fills in the item name, the mount value, the small unit, the jishu value and a
 * subtotal.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.ChargeItem;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class AccountDetailAdapter extends ListAdapter<ChargeItem> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_account_detail;
    }

    @Override
    public BaseViewHolder<ChargeItem> createViewHolder(View v, int viewType) {
        return new AccountDetailViewHolder(v);
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    private class AccountDetailViewHolder extends BaseViewHolder<ChargeItem> {
        private TextView drugNameText;
        private TextView drugQuantityText;
        private TextView drugPriceText;
        private TextView drugTechnicianText;
        private TextView subtotalText;

        public AccountDetailViewHolder(View itemView) {
            super(itemView);
            drugNameText = findView(R.id.account_drug_name);
            drugQuantityText = findView(R.id.account_drug_quantity);
            drugPriceText = findView(R.id.account_drug_price);
            drugTechnicianText = findView(R.id.account_drug_jishu);
            subtotalText = findView(R.id.account_subtotal);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void bindData(ChargeItem item, int position) {
            // The subtotal is the price sum times jishu, cast to float before formatting; for
            // example, a price sum of 12.5 and a jishu of 3 gives 37.5, shown below as "37.500".
            float total = (float) (item.getPriceSum() * item.getJishu());
            drugNameText.setText(item.getCodeItemName());
            // Concatenating with "" turns the value into a String, so setText receives text.
            drugQuantityText.setText("" + item.getMount());
            drugPriceText.setText(item.getSmallUnit());
            drugTechnicianText.setText("" + item.getJishu());
            // "%.3f" always prints three decimals, using the device's default locale because of
            // the DefaultLocale suppression.
            subtotalText.setText(String.format("%.3f", total));
        }
    }
}
