/*
 * Lists the signed-in user's own patients through a RequestHandler, whose charge-serial events
 * drive the error state, the refresh end and the rows. Tapping a row or its history action opens
 * the patient detail screen. The register action asks for confirmation, then requests a doctor
 * registration for that patient and keeps it in selectedPatient. A charge-change success notice
 * closes the screen while shouldHideBackView is false.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.event.PagedListController;
import app.manager.UserManager;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.PatientAdapter2;
import app.ui.dialog.ConfirmDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class MyPatientListFragment extends TitleBarListFragment<PatientProfile> {
    private PatientProfile selectedPatient;
    /**
     * Backs shouldHideBackView; while it is false, a charge-change success notice finishes the
     * activity.
     */
    private boolean chargeChanged;
    /**
     * Read from the arguments in onDataReady and passed to the adapter. It stays false when there
     * are no arguments or no entry.
     */
    private boolean selectable;
    private RequestHandler presenter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.setDividerSize(this.getResources().getDimensionPixelOffset(R.dimen.common_line_large_height));
        this.presenter = new RequestHandler();
        this.presenter.addListener(this);
        this.setTitle("我的病人");
        this.setItemListener((itemView, position, item) -> ScreenLauncher.openPatientScreenDa(this.getContext(), (PatientProfile)item));
        this.loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (this.presenter.matchesChargeSerial(key)) {
            this.showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        // The key is consumed only when the screen is actually finished; otherwise the parent
        // handles it.
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key) && !this.shouldHideBackView()) {
            this.finishActivity();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.matchesChargeSerial(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.presenter.matchesChargeSerial(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            this.replaceData((List)response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        Bundle bundle = this.getArguments();
        // Missing arguments leave selectable unchanged.
        if (bundle != null) {
            this.selectable = bundle.getBoolean("EXTRA_NAME_VALUE", false);
        }
    }

    @Override
    public boolean shouldHideBackView() {
        return this.chargeChanged;
    }

    @Override
    protected void loadData() {
        // The parent load runs first, then the patient request, whose rows arrive in
        // onValueReplaced.
        super.loadData();
        this.presenter.loadMyPatients();
    }

    @Override
    protected ListAdapter<PatientProfile> createAdapter() {
        PatientAdapter2 adapter = new PatientAdapter2(new PatientAdapter2.PatientActionListener() {
            @Override
            public void onRegisterClick(PatientProfile patient) {
                MyPatientListFragment.this.selectedPatient = patient;
                ConfirmDialog dialog = new ConfirmDialog(MyPatientListFragment.this.getContext());
                dialog.setContent("是否挂号");
                // Only the confirm button sends the request, using the current user's type and
                // this patient's id.
                dialog.setSureListener(view -> MyPatientListFragment.this.presenter.loadDoctorRegistration(UserManager.getInstance().getUserType(), patient.getPatientId()));
                dialog.show();
            }

            @Override
            public void onHistoryClick(PatientProfile patient) {
                ScreenLauncher.openPatientScreenDa(MyPatientListFragment.this.getContext(), patient);
            }
        });
        // selectable affects the rows only if onDataReady ran before this adapter was created.
        adapter.setOptions(this.selectable, true);
        return adapter;
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
