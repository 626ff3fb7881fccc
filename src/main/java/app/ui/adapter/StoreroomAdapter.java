/*
 * Shows StorageLocation entries as single CheckedTextView rows from item_storeroom, using the
 * kufang name as the text. The holder restyles the row once, when it is created: 18dp text, no
 * check mark, left gravity and fixed padding. This leaves bindData to set only the text.
 */
package app.ui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import app.clinic.model.StorageLocation;
import app.util.DimenUtils;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class StoreroomAdapter extends ListAdapter<StorageLocation> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_storeroom;
    }

    @Override
    public BaseViewHolder<StorageLocation> createViewHolder(View v, int viewType) {
        return new StoreroomViewHolder(v);
    }

    private static class StoreroomViewHolder extends BaseViewHolder<StorageLocation> {
        private CheckedTextView itemView;

        public StoreroomViewHolder(View itemView) {
            super(itemView);
            // The layout's root view must be a CheckedTextView, or this cast throws
            // ClassCastException.
            this.itemView = (CheckedTextView) itemView;
            this.itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // A null drawable removes the check mark, so the row shows only text.
            this.itemView.setCheckMarkDrawable(null);
            this.itemView.setGravity(Gravity.LEFT);
            // Converts the padding to pixels: 13dp on the left and right, 15dp on the top and
            // bottom.
            this.itemView.setPadding(DimenUtils.dpToPx(13.0F), DimenUtils.dpToPx(15.0F), DimenUtils.dpToPx(13.0F), DimenUtils.dpToPx(15.0F));
        }

        @Override
        public void bindData(StorageLocation item, int position) {
            itemView.setText(item.getKufangName());
        }
    }
}
