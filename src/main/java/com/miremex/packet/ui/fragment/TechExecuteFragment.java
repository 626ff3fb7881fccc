/*
 * Lists medical-technology check records for a date range and lets the user toggle whether each
 * check is executed. setupFilterViews creates the request handler that every other method uses.
 * onDateRangeChanged sends the list request and remembers the range. The answer to the toggle
 * request is shown as a toast, and when it carries a result the list is requested again for the
 * remembered range.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.CheckReportRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.StringResultHolder;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.ExecutionListAdapter;

import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class TechExecuteFragment extends DateRangeFragment<CheckReportRecord> {
    private RequestHandler requestHandler;

    @Override protected void setupFilterViews() {
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
    }

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("医技执行");
    }

    /**
     * Kept so the list can be reloaded for the same range after an execute request is answered.
     */
    private String lastStart, lastEnd;

    @Override protected void onDateRangeChanged(String start, String end) {
        requestHandler.loadYijiFind(start, end);
        lastStart = start;
        lastEnd = end;
    }

    @Override public boolean onValueChanged(String key, Object value) {
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // The list key and the execute key share the same error handling and the same finished
        // handling.
        if (requestHandler.matchesOrderLimit(key) || requestHandler.matchesChargeTagAlt(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (((requestHandler.matchesOrderLimit(key)) ||
                (requestHandler.matchesChargeTagAlt(key)))) {
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesOrderLimit(key)) {
            GenericResponse<List<CheckReportRecord>> response = (GenericResponse<List<CheckReportRecord>>) value;
            replaceData(response.getResult());
        } else if (((requestHandler.matchesChargeTagAlt(key)))) {
            GenericResponse<List<StringResultHolder>> response = (GenericResponse<List<StringResultHolder>>) value;
            String msg = "网络错误,请重试!";
            // Only a non-empty result reloads the list and replaces the default message with the
            // first entry's text. A null or empty result leaves the network-error text.
            if (response.getResult() != null && response.getResult().size() > 0) {
                onDateRangeChanged(lastStart, lastEnd);
                msg = response.getResult().get(0).getResultString();
            }
            ToastUtil2.showToast(msg);
        }
        // Both branches fall through here, so the parent also sees every value.
        return super.onValueReplaced(key, value);
    }

    /**
     * Only the list key counts as the parent's query key; the execute key is handled entirely in
     * this class.
     */
    @Override protected boolean matchesQuery(String key) {return requestHandler.matchesOrderLimit(key);}

    @Override protected ListAdapter<CheckReportRecord> createAdapter() {
        return new ExecutionListAdapter(item -> {
            // A check with an executor id is sent with 0 and one with an empty id with 1, so the
            // same button flips the state.
            if (!item.getExecutorId().equals("")) {
                requestHandler.loadYijiDo(item.getCheckId(), 0, "");
            } else {
                requestHandler.loadYijiDo(item.getCheckId(), 1, "");
            }
        });
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
