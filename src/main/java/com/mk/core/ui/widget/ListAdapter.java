/*
 * Lays rows out as an optional header, then the items, then an optional footer, then the load-more
 * row when shown; headerCount() is the offset between adapter positions and item indexes. The
 * three special rows each reuse one caller-supplied View and carry negative view types, while item
 * rows get theirs from getViewType.
 */
package com.mk.core.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with an optional header row before the items and an
 * optional footer row and load-more row after them. Item positions passed to bindData and to the
 * ItemListener are indexes in the item list.
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /**
     * A subclass returning -1, -2 or -3 from getViewType would get a special row instead of its
     * own layout.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_LOAD_MORE = -3;

    /**
     * Subclasses that change this list directly must notify the adapter themselves.
     */
    protected final List<T> items = new ArrayList<>();
    private View headerView;
    private View footerView;
    private FooterView loadMoreView;
    /**
     * Setting the load-more view alone does not show it; this flag decides whether its row is
     * counted.
     */
    private boolean loadMoreShown;
    private ItemListener itemListener;

    public abstract int getLayoutRes(int viewType);

    public abstract BaseViewHolder<T> createViewHolder(View v, int viewType);

    /**
     * Appends; a null list still triggers a full refresh.
     */
    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Rebinds the row of an item already in the list (matched by equals).
     */
    public void updateItem(T item) {
        // indexOf finds the first equal item; the passed instance replaces it. With a header,
        // index 2 refreshes adapter position 3.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            notifyItemChanged(index + headerCount());
        }
    }

    /**
     * Takes the item out of the list; the caller notifies the removed row.
     */
    public void remove(T item) {
        // Only the first equal item goes.
        items.remove(item);
    }

    /**
     * Replaces any earlier header; null removes the header row.
     */
    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    /**
     * No refresh here; the row appears at the next showLoadMoreView.
     */
    public void setLoadMoreView(FooterView view) {
        loadMoreView = view;
    }

    /**
     * Needs a load-more view set first; repeated calls do nothing.
     */
    public void showLoadMoreView() {
        if (loadMoreView != null && !loadMoreShown) {
            loadMoreShown = true;
            notifyDataSetChanged();
        }
    }

    public void hideLoadMoreView() {
        if (loadMoreShown) {
            loadMoreShown = false;
            notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private int headerCount() {
        return hasHeaderView() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // E.g. header, 5 items, footer and load-more shown give 8 rows.
        return headerCount() + items.size() + (hasFooterView() ? 1 : 0) + (loadMoreShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, 3 items and a footer, position 4 gives index 3 equal to the size, so it
        // is the footer; position 5 is load-more. Without a footer, index 3 is load-more.
        int index = position - headerCount();
        if (index < items.size()) {
            return getViewType(index);
        }
        if (hasFooterView() && index == items.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    /**
     * View type of the item at an item position, passed to getLayoutRes and createViewHolder.
     */
    protected int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new EmptyViewHolder(detach(headerView));
            case TYPE_FOOTER:
                return new EmptyViewHolder(detach(footerView));
            case TYPE_LOAD_MORE:
                return new FooterViewHolder(detach(loadMoreView));
            default:
                // attachToRoot is false: the parent only supplies layout params, and RecyclerView
                // attaches the row itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
                return createViewHolder(v, viewType);
        }
    }

    // A header, footer or load-more view is a single view, so it is taken out of any earlier
    // parent before it becomes a row again.
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Without params of its own, a special row spans the full width and wraps its content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_LOAD_MORE) {
            // Special rows get a null item and the adapter position.
            holder.bindData(null, position);
            return;
        }
        final int index = position - headerCount();
        final T item = items.get(index);
        holder.bindData(item, index);
        // Set on each bind, replacing the listener from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, as rows may have moved since binding;
                // a holder with no position gives a negative index and the click is dropped.
                int current = holder.getAdapterPosition() - headerCount();
                if (itemListener != null && current >= 0 && current < items.size()) {
                    itemListener.onItemClick(v, current, items.get(current));
                }
            }
        });
    }

    public interface ItemListener {
        /**
         * data is the clicked item, typed as Object.
         */
        void onItemClick(View v, int position, Object data);
    }
}
