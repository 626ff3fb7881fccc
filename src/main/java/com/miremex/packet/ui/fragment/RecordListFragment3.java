/*
 * Shows drug batch records loaded through a StaffFilter, with the title taken from the arguments.
 * Each loadData, refreshes included, fetches the filter's pair key with the same fixed arguments.
 * That key's notifications drive the error state, the end of refreshing, an empty message when no
 * rows arrived, and replacement of the list.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.DrugBatchInfo;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.DrugStockAdapter;

import com.mk.core.ui.widget.ListAdapter;

import app.event.PagedListController;

import java.util.List;

public class RecordListFragment3 extends TitleBarListFragment<DrugBatchInfo> {
    private StaffFilter staffFilter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        recyclerView.setVisibility(View.VISIBLE);
        // loadData uses staffFilter, which is created in onDataReady, so onDataReady must run
        // before this point.
        loadData();
    }

    @Override public boolean onKeyRemoved(String key) {
        if (staffFilter.matchPairKey(key)) {showErrorState();return true;}
        return super.onKeyRemoved(key);
    }

    @Override public boolean onKeyQueried(String key) {
        // The empty message is shown only after the state layout is hidden and refreshing has
        // stopped, and only when the adapter holds no rows.
        if (staffFilter.matchPairKey(key)) {hideStateLayout();stopRefreshing();if (isAdapterEmpty()) showEmptyState("无数据");return true;}
        return super.onKeyQueried(key);
    }

    @Override public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchPairKey(key)) {
            GenericResponse<List<DrugBatchInfo>> response = (GenericResponse<List<DrugBatchInfo>>) value;
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        staffFilter = new StaffFilter();
        // The filter reports back to this fragment, which routes the pair key in the three
        // callbacks above.
        staffFilter.addListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        staffFilter.loadPairKey("30", "");
    }

    @Override protected ListAdapter<DrugBatchInfo> createAdapter() {
        return new DrugStockAdapter();
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
