/*
 * Lists DrugItem entries as rows of item name and a two-line summary of item count and decoction
 * name, with a checkbox bound to each item's selected flag that is shown only when the adapter is
 * built checkable.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.clinic.model.DrugItem;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 药品模板
 */
public class TempAdapter extends ListAdapter<DrugItem> {
    private boolean checkable;

    public TempAdapter(boolean mCheckable) {
        this.checkable = mCheckable;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_temp;
    }

    @Override
    public BaseViewHolder<DrugItem> createViewHolder(View itemView, int viewType) {
        return new TempHolder(itemView, checkable);
    }

    private static class TempHolder extends BaseViewHolder<DrugItem> {
        private TextView nameTv;
        private TextView contentTv;
        private CheckBox choiceBox;

        public TempHolder(View itemView, boolean mCheckable) {
            super(itemView);
            nameTv = findView(R.id.name_tv);
            contentTv = findView(R.id.content_tv);
            choiceBox = findView(R.id.choice_cb);
            // Visibility is fixed per holder from the adapter's flag, which has no setter, so all
            // rows of one adapter agree.
            choiceBox.setVisibility(mCheckable ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindData(final DrugItem data, int position) {
            nameTv.setText(data.getItemName()); // 药品名

            StringBuilder sb = new StringBuilder();
            sb.append("用量：").append(data.getItemCount()).append("\n")
                    .append("使用方式：").append(data.getTemplateDecoctionName());
            contentTv.setText(sb);

            // The checked state is set before the listener is attached; setChecked does not
            // trigger OnClickListener, so binding leaves the selected flag unchanged.
            choiceBox.setChecked(data.isSelected());
            // Each click flips the flag in step with the box's own toggle, acting on the item
            // bound most recently.
            choiceBox.setOnClickListener(v -> data.setSelected(!data.isSelected()));
        }
    }
}
