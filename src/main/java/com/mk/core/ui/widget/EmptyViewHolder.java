/*
 * A view holder whose bindData ignores its data and leaves the item view unchanged.
 */
package com.mk.core.ui.widget;

import android.view.View;

/**
 * EmptyViewHolder
 */
public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object object, int position) {

    }
}
