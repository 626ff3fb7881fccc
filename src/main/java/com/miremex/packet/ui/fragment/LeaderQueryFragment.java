/*
 * Lists per-branch sales from the start of the current month to the end of today, and opens a
 * branch detail screen when a row is tapped. A RequestStore sends the request and calls back into
 * this fragment. Only keys that hasSystemFee accepts are handled here; all others go to
 * TitleBarListFragment. The row tap listener is installed only once a non-null result arrives,
 * because the listener indexes into that response.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.notify.handlers.RequestStore;
import app.clinic.model.BranchDailySales;
import app.clinic.model.GenericResponse;
import app.ui.adapter.StoreReceiptAdapter;
import app.event.PagedListController;

import com.miremex.packet.util.DateUtils;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;
import java.util.Objects;

public class LeaderQueryFragment extends TitleBarListFragment<BranchDailySales> {
    private RequestStore presenter;

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        setTitle("领导查询");
        presenter = new RequestStore();
        presenter.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        // The fee key being removed marks the request as failed and shows the error state.
        if (presenter.hasSystemFee(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (presenter.hasSystemFee(key)) {
            hideStateLayout();
            stopRefreshing();
            // An empty month-to-date result shows the empty message instead of a blank list.
            if (isAdapterEmpty()) showEmptyState("目前没有数据哦~");
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (presenter.hasSystemFee(key)) {
            final GenericResponse<List<BranchDailySales>> response = (GenericResponse<List<BranchDailySales>>) value;
            replaceData(response.getResult());
            // The listener captures this response, so a tap at position picks the branch at the
            // same index in the list just given to the adapter; each later response installs a new
            // listener over the new list.
            if (response.getResult()!=null) { setItemListener((view, position, item) -> { BranchDailySales selectBranch = response.getResult().get(position);
                LeadQueryActivity.companion.start(Objects.requireNonNull(getActivity()), selectBranch.getBranchId(), selectBranch.getBranchName());
            });
            return true; } } return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() { super.loadData();
        // The base load runs first, then the request covers the window from month start to today's
        // end.
        presenter.loadSystemFee(DateUtils.getMonthStartTime(), DateUtils.getTodayEndTime()); }

    @Override
    protected ListAdapter<BranchDailySales> createAdapter() { return new StoreReceiptAdapter(); }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
