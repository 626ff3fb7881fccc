/*
 * Lists patient profiles for a chosen date range. The DateRangeFragment2 base calls initPresenter,
 * then calls onDateRangeChanged with the range, which requests appointments from RequestHandler.
 * Replies come back through the listener callbacks and are recognised by matchesChargeBranch. That
 * same test backs isLoadTag, so the base class can tell which tag is its load. Tapping a row opens
 * the patient screen for that profile.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.OrderPatientAdapter;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class RecordListFragment2 extends DateRangeFragment2<PatientProfile> {

    private RequestHandler presenter;


    @Override
    protected void initPresenter() {
        presenter = new RequestHandler();
        presenter.addListener(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The item is cast to PatientProfile, which holds because the adapter only ever receives
        // the cases list from onValueReplaced.
        this.setItemListener((itemView, position, item) -> ScreenLauncher.openPatientScreenDa(getContext(), (PatientProfile) item));
    }

    @Override
    protected void onDateRangeChanged(String startDate, String endDate) {
        // Dates are passed through as the strings the base class supplies; each range change
        // issues a new request.
        presenter.loadDoctorAppointment(startDate, endDate);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchesChargeBranch(key)) {
            // For the load tag this callback switches to the error state, and onKeyQueried hides
            // the state layout again.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesChargeBranch(key)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesChargeBranch(key)) {
            GenericResponse response = (GenericResponse) value;
            List<PatientProfile> cases = (List<PatientProfile>) response.getResult();
            // The whole result replaces the current list rather than being appended, so each range
            // shows only its own cases.
            replaceData(cases);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected boolean isLoadTag(String tag) {
        return presenter.matchesChargeBranch(tag);
    }

    @Override
    protected ListAdapter<PatientProfile> createAdapter() {
        return new OrderPatientAdapter();
    }

}
