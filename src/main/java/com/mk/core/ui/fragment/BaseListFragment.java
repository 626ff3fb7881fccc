/*
 * Builds a paged RecyclerView list on top of BaseFragment2, driven by a PagedListController
 * presenter. onViewInflated sets up the layout manager, divider, scroll listener, adapter with an
 * optional load-more footer and swipe refresh, then creates the presenter and attaches it to this
 * fragment. The presenter reports back through the DataListener callbacks, and each override acts
 * only when matchesEvent accepts the key: onKeyRemoved shows loading, onKeyQueried settles footer
 * and state views after a page, onValueReplaced swaps in the presenter's items and onValueChanged
 * shows errors. The state layout is placed over the RecyclerView itself.
 */
package com.mk.core.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.PagedListController;
import app.model.ApiResponse;

import com.miremex.packet.R;
import app.util.ToastUtil2;
import app.mobile.main.util.TouchListeners;

import com.mk.core.ui.widget.DividerItemDecoration;
import com.mk.core.ui.widget.FooterView;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment2 {

    protected ListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected FooterView footer;
    protected SwipeRefreshLayout swipeRefresh;
    protected PagedListController presenter;
    private RecyclerView.LayoutManager layoutManager;
    private DividerItemDecoration divider;
    /**
     * Set when loadMore is requested and cleared by the next matching onKeyQueried, so further
     * scrolling sends no second request in between.
     */
    private boolean loadingMore;
    /**
     * False until the first matching onKeyQueried, which keeps the scroll listener from paging
     * before any page has arrived.
     */
    private boolean loaded;
    private boolean autoLoadMore = true;
    /**
     * How many items from the end the last visible item may be before the next page is requested.
     */
    private int loadMoreThreshold = 5;

    private RecyclerView.LayoutManager createLayoutManager() {
        // A positive span count gives a grid; zero or less gives a vertical linear list.
        if (getGridSpanCount() > 0) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), getGridSpanCount());
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, load-more footer and footer rows span the full width.
                    if ((adapter != null && adapter.hasHeaderView() && position == 0)
                            || (hasLoadMoreFooter() && position == adapter.getItemCount() - 1)
                            || (adapter != null && adapter.hasFooterView() && position == (adapter.getItemCount() - 1))) {
                        // With a span count of 3, position 0 under a header returns 3, and an
                        // ordinary item returns 1.
                        return getGridSpanCount();
                    }
                    return 1;
                }
            });
            return manager;
        } else {
            return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
    }

    protected int getRecyclerViewId() {
        return R.id.common_list_rv;
    }

    protected int getRefreshViewId() {
        return R.id.common_list_srl;
    }

    protected int getGridSpanCount() {
        return 0;
    }

    protected boolean hasLoadMoreFooter() {
        return true;
    }

    protected abstract ListAdapter<T> createAdapter();

    protected abstract PagedListController createPresenter();

    protected String getEmptyMessage() {
        return "";
    }

    public boolean isAdapterEmpty() {
        // Reports empty when no adapter has been created yet.
        return adapter != null ? adapter.isEmpty() : true;
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void removeAndRefresh(int position, List<T> items) {
        if (adapter != null) {
            // Adapter positions are list indices plus one; removing index 2 with items.size() of 5
            // notifies removal at 3, then a change of 5-2-1 = 2 rows starting at 3. When position
            // equals items.size() no range change is sent.
            adapter.notifyItemRemoved(position + 1);
            if (position != items.size()) {
                adapter.notifyItemRangeChanged(position + 1, items.size() - position - 1);
            }
        }
    }

    @Override
    protected void onViewInflated(View view) {
        // super runs first, so onDataReady fires before recyclerView, adapter and presenter are
        // assigned.
        super.onViewInflated(view);
        recyclerView = view.findViewById(getRecyclerViewId());
        // Stays invisible until the first matching onKeyQueried shows it.
        recyclerView.setVisibility(View.INVISIBLE);
        layoutManager = createLayoutManager();
        recyclerView.addOnItemTouchListener(new TouchListeners.ClickInterceptor(getContext()));
        recyclerView.setLayoutManager(layoutManager);
        divider = new DividerItemDecoration(getContext(),
                0,
                1,
                getResources().getColor(R.color.common_gray));
        recyclerView.addItemDecoration(divider);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!autoLoadMore) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Request the next page once the last visible item is within the threshold of the end.
                if (layoutManager instanceof LinearLayoutManager) {
                    int layoutManagerItemCount = layoutManager.getItemCount();
                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // With 20 items, last visible position 15 and threshold 5, 20 <= 20 passes; at
                    // position 14 it does not. The request is then sent only when
                    // presenter.isLastPage() returns true.
                    if (loaded && !loadingMore && layoutManagerItemCount <= lastItemPosition + loadMoreThreshold) {
                        if (presenter != null && presenter.isLastPage()) {
                            presenter.loadMore();
                            loadingMore = true;
                        }
                    }
                }
            }
        });
        // The footer is created only together with an adapter, so it stays null when createAdapter
        // returns null or hasLoadMoreFooter is false.
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            if (hasLoadMoreFooter()) {
                footer = new FooterView(getContext());
                adapter.setLoadMoreView(footer);
            }
        }
        // A non-positive id leaves swipeRefresh null; stopRefreshing checks for that.
        if (getRefreshViewId() > 0) {
            swipeRefresh = view.findViewById(getRefreshViewId());
            swipeRefresh.setEnabled(isRefreshEnabled());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull to refresh reruns loadData, as onRetry does.
                    loadData();
                }
            });
        }
        // Created last so the list views are already in place when it attaches to this fragment.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Stops scrolling to the end from asking the presenter for another page.
     */
    protected void disablePaging() {
        autoLoadMore = false;
    }

    @Override
    protected void loadData() {
        // Loading goes through the presenter; without one nothing happens.
        if (presenter != null) {
            presenter.hasError();
        }
    }

    public void setItemListener(ListAdapter.ItemListener itemListener) {
        if (adapter != null) {
            adapter.setItemListener(itemListener);
        }
    }

    public void setData(List<T> items) {
        if (adapter != null) {
            adapter.addData(items);
        }
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // matchesEvent implies a non-null presenter, so isRefreshing is safe to reach. An error
        // during a refresh shows the error state; otherwise an ApiResponse value has its message
        // toasted, and any other value falls through to super.
        if (matchesEvent(key)) {
            if (presenter.isRefreshing()) {
                showErrorState();
                return true;
            } else {
                if (value != null && value instanceof ApiResponse) {
                    ToastUtil2.show(((ApiResponse) value).getMessage());
                    return true;
                }
            }
        }
        return super.onValueChanged(key, value);
    }

    public void addHeaderView(View headerView) {
        if (adapter != null) {
            adapter.addHeaderView(headerView);
        }
    }

    public void replaceData(List<T> items) {
        if (adapter != null) {
            // Cleared first because setData appends to what the adapter holds.
            adapter.clear();
        }
        setData(items);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Only a refresh switches to the loading state; a load-more request leaves the list as it
        // is.
        if (matchesEvent(key) && presenter.isRefreshing()) {
            showLoadingState();
        }
        return super.onKeyRemoved(key);
    }

    protected void setDividerColor(int color) {
        // divider is created in onViewInflated, so these setters need the view to be inflated
        // first.
        divider.setDividerColor(color);
    }

    protected void setDividerSize(int size) {
        divider.setDividerHeight(size);
    }

    protected void setDividerOffset(int offset) {
        divider.setTopOffset(offset);
    }

    public void addFooterView(View view) {
        if (adapter != null) {
            adapter.addFooterView(view);
        }
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (matchesEvent(key)) {
            // Re-enables scroll paging and stops the refresh spinner before the footer is set by
            // isLastPage.
            loaded = true;
            loadingMore = false;
            stopRefreshing();
            if (presenter.isLastPage()) {
                adapter.showLoadMoreView();
                if (footer != null) {
                    footer.showLoading();
                }
            } else {
                adapter.hideLoadMoreView();
            }
            if (presenter.isRefreshing()) {
                // On a refresh, a list with a header keeps showing it and puts getEmptyMessage in
                // the footer when that is non-empty; without a header the state layout shows its
                // empty view with that message.
                if (adapter.hasHeaderView()) {
                    hideStateLayout();
                    if (!TextUtils.isEmpty(getEmptyMessage())) {
                        if (footer != null) {
                            footer.showTip(getEmptyMessage());
                        }
                        adapter.showLoadMoreView();
                    }
                } else {
                    showEmptyState(getEmptyMessage());
                }
            } else {
                hideStateLayout();
            }
            recyclerView.setVisibility(View.VISIBLE);
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (matchesEvent(key)) {
            replaceData(presenter.getItems());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadData();
    }

    protected boolean matchesEvent(String key) {
        // False with no presenter, so every event override falls through to super until
        // createPresenter has run.
        return presenter != null && presenter.requestPage(key);
    }

    @Override
    protected int getStateLayoutId() {
        // Places the LoadingView over the RecyclerView, so loading, empty and error screens cover
        // the list.
        return getRecyclerViewId();
    }
}
