/*
 * Lists one staff member's duty schedule and lets each row request or cancel leave. The staff
 * member comes from the EXTRA_NAME_STAFF argument in onDataReady. loadData asks a StaffFilter for
 * that user's schedule, and its callbacks drive the loading, error and list states. Leave actions
 * from the adapter go through a separate RequestHandler; when a reply carries a message, it is
 * toasted and the schedule reloads.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.DoctorSchedule;
import app.clinic.model.GenericResponse;
import app.clinic.model.StringResult;
import app.clinic.model.UserAccount;
import app.event.PagedListController;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.CommonInfoAdapter;
import app.util.ToastUtil2;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class ShiftListFragment extends TitleBarListFragment<DoctorSchedule> {
    private StaffFilter staffFilter;
    private UserAccount staff;
    private RequestHandler requestHandler;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The title is set only when a staff member was passed, but loadData still needs one to
        // read the user id.
        if (staff != null) {
            setTip(staff.getUserName() + "的排班信息");
        }

        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        // Tapping a row opens that schedule item; the item argument is cast to DoctorSchedule.
        setItemListener((positionView, position, item) ->
                ScreenLauncher.openWorkTimeItem(getContext(), (DoctorSchedule) item));

        loadData();
    }


    @Override
    public void onChanged(boolean empty) {
        super.onChanged(empty);
    }

    @Override
    protected ListAdapter<DoctorSchedule> createAdapter() {
        // Status 0 cancels a leave, status 1 applies for one
        return new CommonInfoAdapter(
                new CommonInfoAdapter.OnLeaveClickListener() {
                    @Override
                    public void onCancelLeave(DoctorSchedule schedule, int position) {
                        requestHandler.loadScheduleLeave(schedule.getDorId(), schedule.getId(), 0);
                    }

                    @Override
                    public void onApplyLeave(DoctorSchedule schedule, int position) {
                        requestHandler.loadScheduleLeave(schedule.getDorId(), schedule.getId(), 1);
                    }
                });
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For the schedule request this callback shows the loading state; other keys go to the
        // superclass.
        if (staffFilter.matchCount(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchCount(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchCount(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchCount(key)) {
            GenericResponse<List<DoctorSchedule>> response =
                    (GenericResponse<List<DoctorSchedule>>) value;
            replaceData(response.getResult());
            return true;
        }
        // A leave reply reloads the list and shows the first StringResult's message. Unlike the
        // schedule branch, it still returns the superclass result.
        if (requestHandler.matchesChargeReceipt(key)) {
            GenericResponse<List<StringResult>> response =
                    (GenericResponse<List<StringResult>>) value;
            // A null or empty result list, or a null first entry, leads to no reload and no toast.
            if (response.getResult() != null && response.getResult().size() > 0) {
                StringResult result = response.getResult().get(0);
                if (result != null) {
                    loadData();
                    ToastUtil2.showLong(result.getRetString());
                }
            }
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        staff = (UserAccount) getArguments().get("EXTRA_NAME_STAFF");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Needs staff to be set; its user id selects whose schedule is loaded.
        staffFilter.loadCount(staff.getUserId());
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }


}
