/*
 * Shows ChargeItem2 entries as rows of name, dosage, count, unit and a computed price, with an
 * optional checkbox bound to each item's charged flag; the checkable flag is fixed per adapter and
 * applied once per holder.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.clinic.model.ChargeItem2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 挂号记录
 */
public class RegistrationHistoryAdapter extends ListAdapter<ChargeItem2> {
    private boolean checkable;

    public RegistrationHistoryAdapter(boolean mCheckable) {
        this.checkable = mCheckable;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.registration_history;
    }

    @Override
    public BaseViewHolder<ChargeItem2> createViewHolder(View itemView, int viewType) {
        return new HistoryHolder(itemView, checkable);
    }

    private static class HistoryHolder extends BaseViewHolder<ChargeItem2> {

        private TextView drugNameTv,drugQuantityTv,drugCountTv ,drugUnitTv,drugUnitPriceTv;
        private CheckBox choiceBox;

        public HistoryHolder(View itemView, boolean mCheckable) {
            super(itemView);
            drugNameTv = findView(R.id.drug_name);
            drugQuantityTv = findView(R.id.drug_yongliang);
            drugCountTv = findView(R.id.drug_jishu);
            drugUnitTv = findView(R.id.drug_unit);
            drugUnitPriceTv = findView(R.id.drug_unit_price);
            choiceBox = findView(R.id.choice_cb);
            // In checkable mode the checkbox is shown and the unit and price columns are hidden.
            choiceBox.setVisibility(mCheckable ? View.VISIBLE : View.GONE);
            if (mCheckable){
                drugUnitTv.setVisibility(View.GONE);
                drugUnitPriceTv.setVisibility(View.GONE);
            }
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void bindData(final ChargeItem2 data, final int position) {
            // The value shown is fee sum price times count, narrowed to float and printed with
            // three decimals: 2.5 times 4 gives 10.000.
            float unitPrice = (float) (data.getFeeSumPrice() * data.getCount());
            drugUnitPriceTv.setText(String.format("%.3f", unitPrice));
            drugNameTv.setText(data.getItemName());
            drugQuantityTv.setText(data.getDosage()+"");
            drugCountTv.setText(data.getCount()+"");
            drugUnitTv.setText(data.getSmallUnit());
            // The checked state is set before the new listener is attached, and setChecked does
            // not fire OnClickListener, so binding never flips the item's flag.
            choiceBox.setChecked(data.isCharged());
            // A click flips the item's flag to match the box's own toggle; replacing the listener
            // on each bind keeps it pointed at the current item.
            choiceBox.setOnClickListener(v -> data.setCharged(!data.isCharged()));
        }
    }
}
