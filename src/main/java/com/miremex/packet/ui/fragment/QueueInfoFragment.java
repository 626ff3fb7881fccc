/*
 * Shows the queue tickets of the current patient as a single unpaged list. onViewInflated turns
 * paging off, creates a QueryHandler and loads. loadData first sets the patient id from
 * PatientManager as the handler's query value. The handler's callbacks, filtered by
 * matchesQuerySeventh, drive the loading, error, empty and data states.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.manager.PatientManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.QueueTicket;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.QueueAdapter;
import app.event.PagedListController;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class QueueInfoFragment extends TitleBarListFragment<QueueTicket> {
    private QueryHandler queryHandler;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("排队信息");
        recyclerView.setVisibility(View.VISIBLE);
        disablePaging();
        queryHandler = new QueryHandler();
        queryHandler.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (queryHandler.matchesQuerySeventh(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (queryHandler.matchesQuerySeventh(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (queryHandler.matchesQuerySeventh(key)) {
            hideStateLayout();
            stopRefreshing();
            // The empty message shows only if the adapter still has no rows when this callback
            // runs.
            if (isAdapterEmpty()) {
                showEmptyState("暂无排队信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (queryHandler.matchesQuerySeventh(key)) {
            GenericResponse holder = (GenericResponse) value;
            replaceData((List) holder.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        // The id is set before super.loadData, so the load uses whichever patient PatientManager
        // holds at that moment; joining it to an empty string turns an id such as 42 into "42".
        queryHandler.setQueryFourth("" + PatientManager.getInstance().getPatientId());
        super.loadData();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<QueueTicket> createAdapter() {
        return new QueueAdapter();
    }
}
