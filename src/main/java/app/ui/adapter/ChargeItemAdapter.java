package app.ui.adapter;

import android.view.View;

import app.clinic.model.EmptyValue;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.EmptyViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * ListAdapter for EmptyValue items using the item_charge_info row layout.
 */
public class ChargeItemAdapter extends ListAdapter<EmptyValue> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_charge_info;
    }

    @Override
    public BaseViewHolder<EmptyValue> createViewHolder(View itemView, int viewType) {
        // EmptyValue carries no fields: a row stands for one card record and binds nothing.
        return new EmptyViewHolder(itemView);
    }
}
