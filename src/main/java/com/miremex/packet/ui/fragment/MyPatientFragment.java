/*
 * Own-patient list built on PatientListFragment, with its own layout and PatientAdapter rows. It
 * loads on inflation and, once data is ready, switches the parent into its own-patients mode. It
 * also listens to a RequestHandler for a registration result, which opens the registration screen
 * for selectedPatient and closes the activity.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.PatientAdapter;
import app.util.DimenUtils;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

public class MyPatientFragment extends PatientListFragment {
    private PatientProfile selectedPatient;
    private TextView titleTv;
    private RequestHandler presenter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.setDividerSize(this.getResources().getDimensionPixelOffset(R.dimen.common_line_height));
        this.titleTv = view.findViewById(R.id.fragment_my_patient_title_tv);
        this.titleTv.setText("我的病人");
        int margin = DimenUtils.dp(15.0F);
        // Padding goes on the sides and bottom only; the top stays 0.
        this.searchView.setPadding(margin, 0, margin, margin);
        // shouldHideBackView always returns true here, so this load always runs.
        if (this.shouldHideBackView()) {
            this.loadData();
        }
        this.presenter = new RequestHandler();
        this.presenter.addListener(this);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // The event is not consumed: after the screen opens and the activity finishes, it still
        // reaches the parent's handler.
        if (this.presenter.matchesChargeTarget(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            RegistrationRecord record = (RegistrationRecord)response.getResult();
            ScreenLauncher.openPatientRegistration(this.getContext(), this.selectedPatient, record);
            this.finishActivity();
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_patient;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Switches to own-patient mode only after the parent's onDataReady has run.
        this.enableMyPatients();
    }

    @Override
    public boolean shouldHideBackView() {
        return true;
    }

    @Override
    protected ListAdapter<PatientProfile> createAdapter() {
        return new PatientAdapter();
    }
}
