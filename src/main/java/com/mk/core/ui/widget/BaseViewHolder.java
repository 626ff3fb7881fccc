package com.mk.core.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a ListAdapter. Subclasses look their views up in the constructor and fill them in
 * bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item, int position);

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
