/*
 * Shows the detail rows of one doctor schedule, passed in the arguments as a DoctorSchedule.
 * detailPresenter loads the rows by doctor id and schedule id, and its key drives the loading,
 * error, completion and row-replace callbacks. Each row's two adapter callbacks send an update
 * with flag 1 or 0 through requestHandler. The responses for requestHandler keys show the returned
 * message and reload the rows. When no schedule was passed, no title is set and nothing is loaded.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.clinic.model.ApiResponse;
import app.clinic.model.DoctorSchedule;
import app.clinic.model.GenericResponse;
import app.clinic.model.ResultValueHolder;
import app.clinic.model.ScheduleDetailRecord;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.ScheduleDetailAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class WorkScheduleDetailFragment extends TitleBarListFragment<ScheduleDetailRecord> {
    private RequestHandler requestHandler;
    private DoctorSchedule workItem;
    private RequestStore detailPresenter;
    private Dialog dialog;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        detailPresenter = new RequestStore();
        detailPresenter.addListener(this);
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.paiban_detail, null);
        ((LinearLayout) view).addView(item, 1);
        if (workItem != null) {
            setTip("排班详情");
        }
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For this key a changed value shows the loading state and is consumed.
        if (detailPresenter.hasDorSchedule(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (detailPresenter.hasDorSchedule(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (detailPresenter.hasDorSchedule(key)) {
            // Consumed here: state layout hidden and refresh stopped.
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (detailPresenter.hasDorSchedule(key)) {
            GenericResponse<List<ScheduleDetailRecord>> response = (GenericResponse<List<ScheduleDetailRecord>>) value;
            // Replaces all rows, then falls through to super without consuming the key.
            replaceData(response.getResult());
        } else if (requestHandler.matchesOrderSummary(key)) {
            GenericResponse<List<ApiResponse>> response = (GenericResponse<List<ApiResponse>>) value;
            // Reads only the first result. On "T" it shows the message, reloads, closes any dialog
            // and consumes the key; otherwise it only shows the message and falls through to
            // super.
            if (response.getResult().get(0).getSuccess().equals("T")) {
                ToastUtil2.showMessage((response.getResult().get(0).getReturnString()));
                loadData();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return true;
            } else
                ToastUtil2.showMessage(response.getResult().get(0).getReturnString());
        } else if (requestHandler.matchesChargeLimitAlt(key)) {
            GenericResponse<List<ResultValueHolder>> response = (GenericResponse<List<ResultValueHolder>>) value;
            // The message is shown only for a non-null first holder.
            ResultValueHolder holddor = response.getResult().get(0);
            if (holddor != null)
                ToastUtil2.showMessage(holddor.getResultString());
            // Reloads so the row shows its new status (each row's box listener is chosen at bind).
            loadData();
        } else if (detailPresenter.hasDorSchedule(key)) {
            GenericResponse response = (GenericResponse) value;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Cast to DoctorSchedule; a missing argument leaves workItem null, and loadData then does
        // nothing.
        workItem = (DoctorSchedule) getArguments().get("EXTRA_NAME_WORKTIMEITEM");
    }


    @Override
    protected void loadData() {
        super.loadData();
        if (workItem != null) {
            // The schedule's id is passed as the second argument, after the doctor id.
            int morningMinute = workItem.getId();
            detailPresenter.loadDorSchedule(workItem.getDorId(), morningMinute);
        }
    }

    @Override
    protected ListAdapter<ScheduleDetailRecord> createAdapter() {
        // The first row callback sends flag 1 and the second sends flag 0, both for that row's
        // doctor id and schedule detail id.
        return new ScheduleDetailAdapter((listener1, i) -> {
            requestHandler.loadPaibanDetailUpdate(listener1.getDoctorId(), listener1.getScheduleDetailId(), 1);
        }, (listener1, i) -> {
            requestHandler.loadPaibanDetailUpdate(listener1.getDoctorId(), listener1.getScheduleDetailId(), 0);
        });
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
