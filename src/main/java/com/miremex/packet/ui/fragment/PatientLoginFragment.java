/*
 * Patient sign-in screen. On inflation it opens the hospital picker with request code 1000,
 * restores the saved user name, wires the buttons and shows the current system's app name.
 * Pressing login saves the user name and calls loadPatient on a RequestStore. Its listener
 * callbacks, filtered by hasPatient, drive the loading dialog, the failure toasts and the success
 * path. On success it submits a text naming the patient and hospital, then logs into TUIKit with a
 * generated signature; a picker result replaces the hospital and saves its app id.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lib.app.common.im.signature.UserSigGenerator;
import app.manager.PatientManager;
import app.manager.SystemInfoManager;
import app.clinic.model.AppConfig;
import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.notify.handlers.RequestStore;
import app.ui.dialog.ConfirmDialog;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 患者登录
 */
public class PatientLoginFragment extends TitleBarFragment implements View.OnClickListener {

    /**
     * Tag for the TUIKit login error log line.
     */
    private static final String TAG = MainTabFragment.class.getSimpleName();

    private EditText userNameEt;
    private EditText passwordEt;
    private Button patientLoginButton;
    private Button staffLoginButton;
    private TextView forgetPasswordTv;
    private ImageView deleteImg;
    private TextView titleBarBack;
    private TextView serviceInfoTv;
    /**
     * Sends the patient login request; callbacks for its key arrive on this fragment.
     */
    private RequestStore loginPresenter;
    /**
     * Hospital shown in serviceInfoTv. It is set from SystemInfoManager on inflation and replaced
     * by a picker result. It stays null when no current system exists, which the success handler
     * checks for.
     */
    private AppConfig selectedHospital;
    /**
     * Default shared preferences. The last user name is kept under "patname" and the TUIKit
     * signature under "patSig".
     */
    private SharedPreferences preferences;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_login;
    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("");
        // Opens the hospital picker right away; its result comes back in onActivityResult under
        // request code 1000.
        ScreenLauncher.openIndexScreen(getContext(), 1000);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        loginPresenter = new RequestStore();
        loginPresenter.addListener(this);
        serviceInfoTv = view.findViewById(R.id.service_info_tv);
        serviceInfoTv.setOnClickListener(this);
        deleteImg = view.findViewById(R.id.delete_img);
        userNameEt = view.findViewById(R.id.user_name_et);
        passwordEt = view.findViewById(R.id.user_password_et);
        forgetPasswordTv = view.findViewById(R.id.forget_pswd);
        titleBarBack= view.findViewById(R.id.title_bar_back);
        patientLoginButton = view.findViewById(R.id.patient_login_bt);
        staffLoginButton = view.findViewById(R.id.staff_login);
        // Pre-fills the user name saved on the last login attempt, or an empty string when none
        // was saved.
        String uname = preferences.getString("patname", "");
        userNameEt.setText(uname);
        // Shared by both fields. Login is enabled only while the user name and the password are
        // both non-empty, so clearing the password disables it again.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(userNameEt.getText()) && !TextUtils.isEmpty(passwordEt.getText())) {
                    patientLoginButton.setEnabled(true);
                } else {
                    patientLoginButton.setEnabled(false);
                }
            }
        };
        // Shows the clear icon only while the user name field has text.
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!userNameEt.getText().toString().equals("")) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });


        userNameEt.addTextChangedListener(watcher);
        passwordEt.addTextChangedListener(watcher);
        patientLoginButton.setOnClickListener(this);
        staffLoginButton.setOnClickListener(this);
        titleBarBack.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        view.findViewById(R.id.register_tv).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        AppConfig hospitalInfo = SystemInfoManager.getInstance().getCurrentSystemInfo();
        selectedHospital = hospitalInfo;
        if (hospitalInfo != null) {
            serviceInfoTv.setText(hospitalInfo.getAppName());
        }
        // Tapping forgot-password asks for confirmation. Confirming opens the phone dialer with a
        // fixed number filled in; ACTION_DIAL does not place the call itself.
        forgetPasswordTv.setOnClickListener(v -> {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setContent("请联系工程师修改密码，是否呼叫13000000000？");
                    confirmDialog.setSureListener(v1 -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "13000000000"));
                        startActivity(intent);
                    });
                    confirmDialog.show();
                }
        );
    }

    /**
     * When toRegister is true, opens another screen, posts a CodeHolder(2) event on the default
     * EventBus and closes this activity.
     */
    @Override
    public void onChanged(boolean toRegister) {
        super.onChanged(toRegister);
        if (toRegister) {
            ScreenLauncher.openScreenGa(getContext());
            CodeHolder bm = new CodeHolder(2);
            EventBus.getDefault().post(bm);
            finishActivity();
        }
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // Here a changed value for the login key means failure. A null result gives "request
        // failed"; otherwise the server's error message is shown, or "login failed" when that
        // message is empty.
        if (loginPresenter.hasPatient(key)) {
            GenericResponse result = (GenericResponse) value;
            String tostMessage;
            if (result.getResult() == null) {
                tostMessage = "请求失败!";
            } else {
                tostMessage = result.getErrorMessage();
                if (TextUtils.isEmpty(tostMessage)) {
                    tostMessage = "登录失败";
                }
            }
            ToastUtil2.show(tostMessage);
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the login key, removal shows the loading dialog, and the query callback below
        // dismisses it.
        if (loginPresenter.hasPatient(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (loginPresenter.hasPatient(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // On a successful login it shows the success toast and submits a text naming the patient
        // and hospital, with the system key. It then logs into TUIKit with a signature generated
        // from the patient name.
        if (loginPresenter.hasPatient(key)) {
            ToastUtil2.show(R.string.toast_login_success);
            String patientName = PatientManager.getInstance().getPatientName();
            // An empty hospital name is used when none is selected, so the submitted text then
            // names only the patient.
            String hospitalName = selectedHospital != null ? selectedHospital.getAppName() : "";
            loginPresenter.submitForm(patientName + "登录到" + hospitalName + "服务器", SystemInfoManager.getInstance().getSystemKey());
            final String sig = UserSigGenerator.generate(patientName);
            TUIKit.login(patientName, sig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The signature is saved only after TUIKit reports success; on error only a
                    // log line is written.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("patSig", sig);
                    editor.apply();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "onError: 登录失败" + ", errCode = " + errCode + ", errInfo = " + errMsg);
                }
            });

        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are taken, so a cancelled picker keeps the current
        // hospital. The chosen config is read from EXTRA_NAME_RESULT, and its app id is saved as
        // the system choice.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            selectedHospital = (AppConfig) data.getSerializableExtra("EXTRA_NAME_RESULT");
            serviceInfoTv.setText(selectedHospital.getAppName());
            SystemInfoManager.getInstance().saveChoice(selectedHospital.getAppId());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patient_login_bt:
                // Both inputs are trimmed, so an entry of only spaces counts as empty and gets the
                // matching tip, even though the text watcher enabled the button.
                String userName = userNameEt.getText().toString().trim();
                String userPassword = passwordEt.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil2.show(R.string.login_input_name_tip_is_null);
                } else if (TextUtils.isEmpty(userPassword)) {
                    ToastUtil2.show(R.string.login_input_password_tip_is_null);
                } else {
                    // The user name is saved before the request is sent, so it is pre-filled next
                    // time even when login fails.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("patname", userName);
                    editor.apply();
                    loginPresenter.loadPatient(userName, userPassword);
                }
                break;
            case R.id.staff_login:
                ScreenLauncher.openBlankScreenH(getContext());
                break;
            case R.id.register_tv:
                ScreenLauncher.openScreenIa(getContext());
                break;
            // Cancel and back both close the activity.
            case R.id.cancel_btn:
            case R.id.title_bar_back:
                finishActivity();
                break;
            case R.id.delete_img:
                userNameEt.setText("");
                break;
            case R.id.service_info_tv:
                // Reopens the hospital picker with the same request code, so its result takes the
                // same path as the first one.
                ScreenLauncher.openIndexScreen(getContext(), 1000);
                break;
            default:
                break;
        }
    }
}
