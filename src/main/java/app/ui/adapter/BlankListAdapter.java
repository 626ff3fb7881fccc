/*
 * Shows ImageInfo items as image rows: each bind hands the item's picture path to ImageLoadUtils,
 * which loads it into the row view with the launcher icon as placeholder.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import app.clinic.model.ImageInfo;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * ListAdapter for ImageInfo items: one case image a row.
 */
public class BlankListAdapter extends ListAdapter<ImageInfo> {
    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_case_image;
    }

    @Override
    public BaseViewHolder<ImageInfo> createViewHolder(View itemView, int viewType) {
        return new CaseImageHolder(itemView);
    }

    private static class CaseImageHolder extends BaseViewHolder<ImageInfo> {
        public CaseImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ImageInfo data, int position) {
            // The cast needs the root view of item_case_image to be an ImageView, since the holder
            // loads into itemView itself rather than into a child view.
            ImageLoadUtils.loadImageWithPlaceholder(data.getPicturePath(), (ImageView) itemView, R.mipmap.ic_launcher);
        }
    }
}
