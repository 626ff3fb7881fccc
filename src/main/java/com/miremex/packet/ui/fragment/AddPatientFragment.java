/*
 * Collects a new patient's details from a form, checks them, and sends a registration request
 * through a RequestHandler whose results come back through the listener callbacks below. A
 * successful patient response is kept in the patient field and opens a confirm dialog. Confirming
 * sends a second request with that patient's id, and its result opens the patient registration
 * screen with both the stored patient and the new record; cancelling closes the activity instead.
 * The two requests are told apart by matchesOrderTerms for the first and matchesChargeTarget for
 * the second.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.manager.UserManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;
import app.notify.handlers.RequestHandler;
import app.ui.dialog.ConfirmDialog;

import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.util.PhoneValidator;
import com.miremex.packet.util.IdCardValidator;

public class AddPatientFragment extends TitleBarFragment {

    private EditText nameEt, telEt, ageEt, idCardEt, addressEt;
    private RadioGroup sexGroup;
    private RequestHandler presenter;
    /**
     * Set from the first response in onValueReplaced and read later by the confirm button and by
     * the second response, so it is filled before loadDoctorRegistration can be sent.
     */
    private PatientProfile patient;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_patient;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("新增病人");
        nameEt = view.findViewById(R.id.name_et);
        telEt = view.findViewById(R.id.tel_et);
        ageEt = view.findViewById(R.id.age_et);
        idCardEt = view.findViewById(R.id.id_et);
        addressEt = view.findViewById(R.id.address_et);
        sexGroup = view.findViewById(R.id.sex_rg);
        // Checks run in a fixed order and stop at the first failure: name is required, phone is
        // optional but validated when given, the ID card is handled as noted below, then age is
        // required; age is only checked for presence, not for being a number.
        findView(R.id.submit_btn).setOnClickListener((v) -> {
            String name = nameEt.getText().toString().trim();
            String tel = telEt.getText().toString().trim();
            String age = ageEt.getText().toString().trim();
            String idCard = idCardEt.getText().toString().trim();
            String address = addressEt.getText().toString().trim();
            // Sex is sent as the visible label of the checked radio button, not as an id.
            String sex =
                    ((RadioButton) view.findViewById(sexGroup.getCheckedRadioButtonId())).getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil2.a("请输入姓名！");
                return;
            }
            if (!TextUtils.isEmpty(tel)) {
                if (!PhoneValidator.isValidPhone(tel)) {
                    ToastUtil2.a("请输入正确的手机号！");
                    return;
                }
            }
            // An empty ID card skips the check; any other value must pass IdCardValidator (validate() == 0).
            if (!idCard.equals("")) {
                if (new IdCardValidator(idCard).validate() != 0) {
                    ToastUtil2.a("身份证校验失败，请核对后重新输入！");
                    return;
                }
            }
            if (TextUtils.isEmpty(age)) {
                ToastUtil2.a("请输入年龄！");
                return;
            }
            presenter.loadPatRegister(name, tel, sex, age, idCard, address);
        });
        // The handler is created after the click listener is set; the lambda reads the field only
        // when clicked, by which time it is assigned.
        presenter = new RequestHandler();
        presenter.addListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For either request this dismisses the loading dialog and passes the response's error
        // message to ToastUtil2.a.
        if (presenter.matchesOrderTerms(key) || presenter.matchesChargeTarget(key)) {
            dismissLoadingDialog();
            GenericResponse data = (GenericResponse) value;
            ToastUtil2.a(data.getErrorMessage());
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Shows the loading dialog for both requests; onKeyQueried dismisses it again.
        if (presenter.matchesOrderTerms(key) || presenter.matchesChargeTarget(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesOrderTerms(key) || presenter.matchesChargeTarget(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // A null response, a null result or an unsuccessful patient all fall through to the
        // generic failure message; the key is reported as handled in every case.
        if (presenter.matchesOrderTerms(key)) {
            GenericResponse<PatientProfile> data = (GenericResponse<PatientProfile>) value;
            if (data != null) {
                patient = data.getResult();
                if (patient != null && patient.isSuccess()) {
                    ConfirmDialog dialog = new ConfirmDialog(getContext());
                    dialog.setContent("是否挂号");
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the patient field at click time together with the current
                            // user's type.
                            presenter.loadDoctorRegistration(UserManager.getInstance().getUserType(), patient.getPatientId());
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishActivity();
                        }
                    });
                    dialog.show();
                    return true;
                }
            }
            ToastUtil2.a("请求失败，请稍后重试！");
            return true;
        } else if (presenter.matchesChargeTarget(key)) {
            // A null response leaves the screen open with no message; otherwise the patient from
            // the first step and the new registration record are passed on and this activity
            // closes.
            GenericResponse<RegistrationRecord> data = (GenericResponse<RegistrationRecord>) value;
            if (data != null) {
                ScreenLauncher.openPatientRegistration(getContext(), patient, data.getResult());
                finishActivity();
            }
            return true;
        } else {
            return super.onValueReplaced(key, value);
        }
    }
}
