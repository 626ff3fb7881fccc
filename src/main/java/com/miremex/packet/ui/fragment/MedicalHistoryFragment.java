/*
 * Lists a patient's past medical records. onViewInflated reads the patient from the arguments,
 * builds a RequestHandler, registers the fragment as its listener, and then requests all diagnoses
 * for the patient's id. Callbacks whose key passes matchesChargeDescription update the rows and
 * the list state.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.event.PagedListController;
import app.util.ToastUtil2;
import app.notify.handlers.RequestHandler;
import app.clinic.model.ConsultationForm;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.ui.adapter.HistoryDiagnosisAdapter;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 我的患者 历史病历
 */

public class MedicalHistoryFragment extends TitleBarListFragment<ConsultationForm> {

    private PatientProfile patient;
    private RequestHandler presenter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("历史病历");
        // The patient is read here rather than in onDataReady, and it has to be set before
        // loadData runs at the end of this method.
        patient = (PatientProfile) this.getArguments().get("EXTRA_NAME_PATIENT");
        recyclerView.setVisibility(View.VISIBLE);
        presenter = new RequestHandler();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchesChargeDescription(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // When the adapter is still empty a toast is shown instead of an empty-state view. Either
        // way the state layout is hidden and refreshing stops.
        if (presenter.matchesChargeDescription(key)) {
            if (isAdapterEmpty()) {
                ToastUtil2.showToast("暂无历史病历");
            }
            stopRefreshing();
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);

    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    public boolean onValueReplaced(String entityKey, Object newValue) {
        // Matching results replace the rows, but the call still falls through to the superclass
        // and returns its answer, whereas the other callbacks here stop at a match.
        if (presenter.matchesChargeDescription(entityKey)) {
            replaceData(((GenericResponse<List<ConsultationForm>>) newValue).getResult());
        }
        return super.onValueReplaced(entityKey, newValue);
    }

    @Override
    protected void loadData() {
        // The patient id is sent as a string, and the request goes out before the superclass
        // loadData step runs.
        presenter.loadPatDiagnosisAll("" + patient.getPatientId());
        super.loadData();
    }

    @Override
    protected ListAdapter createAdapter() {
        // Row clicks get an empty handler, so tapping does nothing.
        return new HistoryDiagnosisAdapter((item, position) -> {

        });
    }
}
