/*
 * On submit, reads the form, checks it and sends it through a RequestStore, then reacts to that
 * store's callbacks for the request. Each callback first asks hasPatientRecord whether the key
 * belongs to this request and passes any other key to the parent handler. A removed key shows the
 * loading dialog. A queried key or a changed value hides it, and a changed value also shows an
 * error toast. A replaced value carries the server's SyncState, which either reports a refusal or
 * closes the screen.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.clinic.model.GenericResponse;
import app.clinic.model.SyncState;
import app.notify.handlers.RequestStore;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.util.IdCardValidator;

/**
 * 患者注册: a patient signs up with name, phone, ID card number, age and sex
 * (app_cmis_pat_register), then logs in with name and phone.
 */
public class PatientRegisterFragment extends TitleBarFragment {

    private EditText nameEt, telEt, idCardEt, ageEt;
    private RadioGroup sexGroup;
    private RequestStore presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_register;
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("患者注册");
        nameEt = view.findViewById(R.id.name_et);
        telEt = view.findViewById(R.id.tel_et);
        idCardEt = view.findViewById(R.id.id_et);
        ageEt = view.findViewById(R.id.age_et);
        sexGroup = view.findViewById(R.id.sex_rg);
        findView(R.id.submit_btn).setOnClickListener((v) -> {
            String name = nameEt.getText().toString().trim();
            String tel = telEt.getText().toString().trim();
            String idCard = idCardEt.getText().toString().trim();
            String age = ageEt.getText().toString().trim();
            // Expects one button in sex_rg to be checked. The label text of that button is what is
            // sent as the sex value.
            String sex = ((RadioButton) view.findViewById(sexGroup.getCheckedRadioButtonId())).getText().toString();
            // Name and phone are what the patient logs in with, so both are required.
            if (TextUtils.isEmpty(name)) {
                ToastUtil2.show("请输入姓名！");
                return;
            }
            if (TextUtils.isEmpty(tel)) {
                ToastUtil2.show("请输入手机号！");
                return;
            }
            // An empty ID card number skips the check entirely. A non-empty one must make
            // IdCardValidator.validate return 0, and age is not checked at all.
            if (!idCard.equals("") && new IdCardValidator(idCard).validate() != 0) {
                ToastUtil2.show("身份证校验失败，请核对后重新输入！");
                return;
            }
            // All values go as trimmed strings read from the form, and the last argument is passed
            // empty.
            presenter.loadPatientRecord(name, tel, idCard, age, sex, "");
        });
        // The presenter is created after the click listener is set, which works because the
        // listener reads it only when submit is tapped. Adding this fragment as listener routes
        // the callbacks below here.
        presenter = new RequestStore();
        presenter.addListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Keys of this screen's registration request return true here; other keys fall through to
        // the parent handler.
        if (presenter.hasPatientRecord(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.hasPatientRecord(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (presenter.hasPatientRecord(key)) {
            dismissLoadingDialog();
            // When the response carries no error message, the generic failure text is shown
            // instead.
            GenericResponse data = (GenericResponse) value;
            ToastUtil2.show(TextUtils.isEmpty(data.getErrorMessage()) ? "注册失败，请稍后重试！" : data.getErrorMessage());
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.hasPatientRecord(key)) {
            // A null result counts as success: only a present SyncState that reports failure keeps
            // the screen open and shows its result string.
            SyncState state = ((GenericResponse<SyncState>) value).getResult();
            // The server's ret_string tells why a registration was refused.
            if (state != null && !state.isSuccess()) {
                ToastUtil2.show(state.getResultString());
                return true;
            }
            ToastUtil2.show("注册成功，请登录");
            // After the success toast the hosting screen is closed.
            finishActivity();
            return true;
        }
        return super.onValueReplaced(key, value);
    }
}
