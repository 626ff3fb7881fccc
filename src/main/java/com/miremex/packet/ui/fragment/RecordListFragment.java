/*
 * Shows a list of LoginLog rows fetched through StaffFilter.loadRemark, with the list states
 * driven by the filter's callbacks for the matchRemark key. The title comes from the
 * EXTRA_NAME_TITLE argument, and loadData runs once after inflation and again whenever onChanged
 * reports a change.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.manager.UserManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.LoginLog;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.LogAdapter;

import app.event.PagedListController;

import com.miremex.packet.R;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordListFragment extends TitleBarListFragment<LoginLog> {

    /**
     * Receives every callback for this screen, since createPresenter supplies no paging
     * controller.
     */
    private StaffFilter staffFilter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }


    @Override
    public void onChanged(boolean isChanged) {
        super.onChanged(isChanged);
        // A true change reloads the list; otherwise the displayed rows are cleared and a data change is
        // signalled.
        if (isChanged) {
            loadData();
        } else {
            replaceData(new ArrayList<LoginLog>());
            notifyDataChanged();
        }
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A failed request shows the loading state. A removed key shows the error state.
        if (staffFilter.matchRemark(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchRemark(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Ends the refresh and hides any loading or error state; the rows themselves arrive in
        // onValueReplaced.
        if (staffFilter.matchRemark(key)) {
            stopRefreshing();
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchRemark(key)) {
            GenericResponse<List<LoginLog>> data = (GenericResponse<List<LoginLog>>) value;
            // The result list replaces all rows instead of being appended.
            replaceData(data.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        // When no user is logged in nothing is requested, and the rows already shown stay as they
        // are.
        if (UserManager.getInstance().isLoggedIn()) {
            staffFilter.loadRemark();
        }
    }

    @Override
    protected ListAdapter<LoginLog> createAdapter() {
        return new LogAdapter();
    }

    /**
     * No paging controller is used; requests go through staffFilter.
     */
    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
