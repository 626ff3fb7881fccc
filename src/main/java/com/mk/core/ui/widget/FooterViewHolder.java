/*
 * A view holder for the footer layout that keeps its progress bar spinning whenever it is bound.
 */
package com.mk.core.ui.widget;

import android.view.View;
import android.widget.ProgressBar;

import com.miremex.packet.R;

/**
 * FooterViewHolder
 */
public class FooterViewHolder extends BaseViewHolder {
    private ProgressBar progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);
        // Null when the item layout has no view with this id. bindData checks for that.
        progressBar = itemView.findViewById(R.id.layout_common_footer_view_pb);
    }

    @Override
    public void bindData(Object object, int position) {
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
        }
    }
}
