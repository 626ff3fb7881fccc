package app.ui.adapter;

import android.view.View;

import app.clinic.model.ImageInfo;

import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * ListAdapter for ImageInfo items; layout and holder come from the two overrides below.
 */
public class BlankListAdapter extends ListAdapter<ImageInfo> {
    @Override
    public int getLayoutRes(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder<ImageInfo> createViewHolder(View itemView, int viewType) {
        return null;
    }
}
