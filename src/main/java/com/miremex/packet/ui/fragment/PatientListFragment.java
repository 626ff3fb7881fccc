/*
 * Lists patients found by phone number or name, and lets the user register a patient or open their
 * history. Requests go through one RequestHandler that this fragment listens to. The find-patient
 * key fills the list. The registration key, sent after the confirm dialog, opens the registration
 * screen for the patient remembered in selectedPatient. enableMyPatients switches on a variant
 * with a different title, row click and adapter options, and keeps the back view hidden.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;
import app.manager.UserManager;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.PatientAdapter2;
import app.ui.dialog.ConfirmDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import app.event.PagedListController;

import java.util.List;

public class PatientListFragment extends SearchBaseFragment<PatientProfile> {
    private RequestHandler requestHandler;
    private boolean myPatientsMode;
    private PatientProfile selectedPatient;
    private boolean chargeMode;

    @Override protected void onTitleRightClick() {
        super.onTitleRightClick();
        ScreenLauncher.openBlankScreen(getContext());
    }

    @Override protected String getSearchHint() {return "请输入手机号码或姓名";}

    /**
     * chargeMode stays set for the fragment's life, while myPatientsMode is overwritten in
     * onDataReady whenever arguments are present.
     */
    PatientListFragment enableMyPatients() {
        chargeMode = true;
        myPatientsMode = true;
        return this;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setDividerSize(getResources().getDimensionPixelOffset(R.dimen.common_line_large_height));
        requestHandler = new RequestHandler();
        // The handler is created here, so every callback that uses requestHandler depends on
        // onViewInflated having run first.
        requestHandler.addListener(this);
        if (myPatientsMode) {
            setTip("我的病人");
            // Only the my-patients variant opens the patient screen on a row click.
            setItemListener(
                    (v, pos, item) -> ScreenLauncher.openPatientScreenDa(getContext(), (PatientProfile) item));
        } else {
            setTip("处方录入");
            setTitle("新增病人");
        }
        loadData();
    }

    @Override public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesOrderChannel(key)
                || requestHandler.matchesChargeTarget(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        // A successful charge closes the host activity only when the back view is shown, which
        // means outside charge mode. Otherwise the key goes on to the parent.
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key)) {
            if (!shouldHideBackView()) {
                finishActivity();
                return true;
            }
        }
        return super.onKeyValue(key, value);
    }

    @Override public boolean onKeyQueried(String key) {
        if (requestHandler.matchesOrderChannel(key)
                || requestHandler.matchesChargeTarget(key)) {hideStateLayout();stopRefreshing();return true;}
        return super.onKeyQueried(key);
    }

    @Override public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesOrderChannel(key)) {
            GenericResponse<List<PatientProfile>> response = (GenericResponse<List<PatientProfile>>) value;
            replaceData(response.getResult());
            return true;
        } else if (requestHandler.matchesChargeTarget(key)) {
            // This branch does not return true. After opening the registration screen with the
            // patient picked in onRegisterClick, the value also reaches the parent.
            GenericResponse<RegistrationRecord> litem = (GenericResponse<RegistrationRecord>) value;
            ScreenLauncher.openPatientRegistration(getContext(), selectedPatient, litem.getResult());
        }
        return super.onValueReplaced(key, value);
    }

    @Override protected void search(String s) {
        if (TextUtils.isEmpty(s)) requestHandler.loadFindPat("");
        requestHandler.loadFindPat(s);
    }

    @Override protected void onDataReady() {
        super.onDataReady();
        Bundle args = getArguments();
        // A missing key reads as false, so whenever arguments exist, their value replaces the flag
        // set by enableMyPatients.
        if (args != null) myPatientsMode = args.getBoolean("EXTRA_NAME_VALUE", false);
    }

    @Override public boolean shouldHideBackView() {
        return chargeMode;
    }

    @Override protected void loadData() {
        super.loadData();
        // The initial load and refreshes send an empty keyword.
        requestHandler.loadFindPat("");
    }

    @Override protected ListAdapter<PatientProfile> createAdapter() {
        PatientAdapter2 adapter = new PatientAdapter2(new PatientAdapter2.PatientActionListener() {
            @Override public void onRegisterClick(PatientProfile item) {
                // Stored before the dialog so that the registration answer handled in
                // onValueReplaced is paired with this patient; a later click replaces it.
                selectedPatient = item;
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setContent("是否挂号");
                dialog.setSureListener(v -> {
                    // The request carries the logged-in user's type and the patient id, and its
                    // answer comes back under the charge-target key.
                    requestHandler.loadDoctorRegistration(UserManager.getInstance().getUserType(), item.getPatientId());
                });
                dialog.show();
            }

            @Override public void onHistoryClick(PatientProfile item) {
                ScreenLauncher.openPatientScreenDa(getContext(), item);
            }
        });
        // Options are read from myPatientsMode at the moment the adapter is built.
        adapter.setOptions(myPatientsMode, false);
        return adapter;
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
