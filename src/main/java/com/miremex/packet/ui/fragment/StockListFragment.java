/*
 * Lists storerooms loaded through StaffFilter and opens a storeroom screen for a tapped item. The
 * request's callbacks, recognised by matchMobileNumber, switch between the loading, error and
 * content states and replace the list with the result.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.clinic.model.GenericResponse;
import app.clinic.model.StorageLocation;
import app.ui.adapter.StoreroomAdapter;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class StockListFragment extends TitleBarListFragment<StorageLocation> {

    private StaffFilter staffFilter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);

        // A tap opens the storeroom screen with an empty title string and the clicked storeroom.
        setItemListener((VH, position, item) ->ScreenLauncher.openTitledStorage(
                        getContext(), "", (StorageLocation) item));

        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A value change for the storeroom request shows the loading state.
        if (staffFilter.matchMobileNumber(key)) {
            showLoadingState();

            return true;
        }

        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchMobileNumber(key)) {
            showErrorState();
            return true;
        }

        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchMobileNumber(key)) {
            // Once the storeroom request reports back, both the state overlay and the refresh
            // indicator end.
            hideStateLayout();

            stopRefreshing();
            return true;
        }

        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchMobileNumber(key)) {
            GenericResponse<List<StorageLocation>> result = (GenericResponse<List<StorageLocation>>) value;

            replaceData(result.getResult());

            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        // Sends an empty string as the argument, and does not call super.loadData, unlike the drug
        // and prescription screens.
        staffFilter.loadMobileNumber("");
    }

    @Override
    protected ListAdapter<StorageLocation> createAdapter() {
        return new StoreroomAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
