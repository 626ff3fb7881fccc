/*
 * Staff login screen: it collects a user name and password, stores the remember-me and agreement
 * choices in the default SharedPreferences, and sends the credentials through a RequestStore
 * presenter. Login progress comes back through callbacks filtered by presenter.hasLogin(key).
 * Removed shows a loading dialog, queried dismisses it, changed shows the failure message, and
 * replaced runs the success path. On success the code posts a log entry, generates an IM user
 * signature, logs into the IM kit, and then saves the signature and pushes the avatar. Server
 * selection is a round trip through request code 1000 and onActivityResult. onChanged(true) closes
 * the activity and announces the login over EventBus.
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
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lib.app.common.im.signature.UserSigGenerator;
import app.manager.SystemInfoManager;
import app.manager.UserManager;
import app.clinic.model.AppConfig;
import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.notify.handlers.RequestStore;
import app.ui.dialog.ConfirmDialog;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.app.App;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.util.AgreementText;
import com.miremex.packet.util.DemoLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends TitleBarFragment implements View.OnClickListener {

    private static final String TAG = LoginFragment.class.getSimpleName();
    private RequestStore presenter;
    private SharedPreferences preferences;
    private EditText userNameEt, passwordEt;
    private TextView serviceInfoTv;
    private Button loginBtn;
    private ImageView deleteImg;
    private CheckBox rememberCheck,agreementCheck;
    private ImageView avatarImg;
    // 当前选择的服务器
    private AppConfig selectedHospital;

    /**
     * The image key is added only for a non-empty path, so an empty path sends an empty profile
     * map. Failures are logged and shown as a toast; success is only logged.
     */
    private void updateAvatar(String imagePath){
        HashMap<String,Object> profileMap = new HashMap<>();
        if(!TextUtils.isEmpty(imagePath)){
            profileMap.put("Tag_Profile_IM_Image", imagePath);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.logError(TAG,"modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil2.show("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.logInfo(TAG,"modifySelfProfile success");
            }
        });
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTip("");
        presenter = new RequestStore();
        presenter.addListener(this);
        // This preferences file holds "remember_username", "username", "remember_xieyi" and, after
        // IM login, "userSig".
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        serviceInfoTv = rootView.findViewById(R.id.service_info_tv);

        userNameEt = rootView.findViewById(R.id.user_name_et);
        deleteImg = rootView.findViewById(R.id.delete_img);
        passwordEt = rootView.findViewById(R.id.user_password_et);
        avatarImg = rootView.findViewById(R.id.img);
        agreementCheck = rootView.findViewById(R.id.check_xieyi);
        TextView registerXieyiTv = rootView.findViewById(R.id.register_xieyi);
        registerXieyiTv.setText(AgreementText.build(getContext()));
        registerXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextView forgetPswdTv = rootView.findViewById(R.id.forget_pswd);
        loginBtn = rootView.findViewById(R.id.login_btn);
        Button patientLoginBtn = rootView.findViewById(R.id.patient_login);
        TextView backBtn = findView(R.id.title_bar_back);
        rememberCheck = rootView.findViewById(R.id.remember);
        // Both flags default to false, so on first launch the user name is blank and neither box
        // is ticked.
        boolean isRemember = preferences.getBoolean("remember_username", false);
        boolean isRememberXieyi = preferences.getBoolean("remember_xieyi", false);
        if (isRemember) {
            // 将记住的账号设置到文本框中
            String username = preferences.getString("username", "");
            userNameEt.setText(username);
            rememberCheck.setChecked(true);
        }
        if(isRememberXieyi){
            agreementCheck.setChecked(true);
        }


        // Shows the clear-name button whenever the user name field is non-empty and hides it
        // otherwise.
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
        // A single watcher is attached to both fields, so editing either one re-evaluates the
        // button: it is enabled only when both fields are non-empty. The watchers are added after
        // the remembered name is restored, so that restore does not trigger them.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(userNameEt.getText()) ||
                        TextUtils.isEmpty(passwordEt.getText())) {
                    loginBtn.setEnabled(false);
                } else {
                    loginBtn.setEnabled(true);
                }
            }
        };
        userNameEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);


        // Every clickable view is routed to onClick, which branches on the view id.
        serviceInfoTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        patientLoginBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        rootView.findViewById(R.id.register_tv).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(this);

        // When this is null the server label keeps its text from the layout.
        selectedHospital = SystemInfoManager.getInstance().getCurrentSystemInfo();
        if (selectedHospital != null) {
            serviceInfoTv.setText(selectedHospital.getAppName());
        }

        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call by
        // itself.
        forgetPswdTv.setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setContent("请联系工程师修改密码，是否呼叫12300000000？");
            confirmDialog.setSureListener(v1 -> {
                String number = "12300000000";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            });
            confirmDialog.show();

        });
    }

    @Override
    public void onChanged(boolean isAuthorized) {
        super.onChanged(isAuthorized);
        if (isAuthorized) {
            finishActivity();
            ScreenLauncher.openScreenI(getContext());
            CodeHolder code = new CodeHolder(1);
            EventBus.getDefault().post(code);
        }
    }

    @Override
    public boolean onValueChanged(String key, Object data) {
        // A null payload shows no toast; an empty error message falls back to the generic "登录失败"
        // text.
        if (this.presenter.hasLogin(key)) {
            GenericResponse errorMissingService = (GenericResponse) data;
            if (errorMissingService != null) {
                String errorMessage = errorMissingService.getErrorMessage();
                ToastUtil2.show(TextUtils.isEmpty(errorMessage) ? "登录失败" : errorMessage);
            }
        } else {
            return super.onValueChanged(key, data);
        }
        return true;
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Paired with onKeyQueried, which dismisses the dialog shown here.
        if (this.presenter.hasLogin(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.hasLogin(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object data) {
        // Unlike the other callbacks, this one passes the key to the superclass even after
        // handling it. It expects selectedHospital to be non-null, because the log message reads
        // its app name.
        if (presenter.hasLogin(key)) {
            ToastUtil2.show(R.string.toast_login_success);
            String userId = UserManager.getInstance().getUserNickname();
            presenter.submitForm(userId + "登录到" + selectedHospital.getAppName() + "服务器", SystemInfoManager.getInstance().getSystemKey());
            // The nickname from UserManager serves as both the IM identifier and the input to the
            // signature.
            final String userSig = UserSigGenerator.generate(userId);
            Log.i(TAG, "onSuccess: userSig generated");
            TUIKit.login(userId, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The signature is saved only after the IM login succeeds, so a failed IM
                    // login leaves the earlier stored value unchanged.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("userSig", userSig);
                    editor.apply();
                    // Calls equals on the stored avatar, so it must be non-null; an empty avatar
                    // skips the profile update.
                    if (!UserManager.getInstance().getUserAvatar().equals("")) {
                        updateAvatar(UserManager.getInstance().getUserAvatar());
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "onError: 登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                }
            });
        }
        return super.onValueReplaced(key, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the openIndexScreen call in onClick. The result extra must be
        // an AppConfig, and the choice is persisted by its app id.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            selectedHospital = (AppConfig) data.getSerializableExtra("EXTRA_NAME_RESULT");
            serviceInfoTv.setText(selectedHospital.getAppName());
            SystemInfoManager.getInstance().saveChoice(selectedHospital.getAppId());
        }
    }

    @Override
    protected void setupTitleBar() {

    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The network check runs first, and the agreement checkbox is checked next; either
                // one failing stops the login with a toast.
                if(!App.isNetworkConnected(getContext())){
                    ToastUtil2.show("网络连接不可用或没有网络，请检查!");
                }else {
                if(agreementCheck.isChecked()) {
                    // Both values are trimmed, so "  bob " becomes "bob" and a whitespace-only
                    // entry counts as empty and is rejected.
                    String name = userNameEt.getText().toString().trim();
                    String password = passwordEt.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil2.show(R.string.login_input_name_tip_is_null);
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil2.show(R.string.login_input_password_tip_is_null);
                        return;
                    }
                    // The preferences are written before the login request is sent, so the
                    // remember and agreement choices persist even if the login fails.
                    SharedPreferences.Editor editor = preferences.edit();

                    if (rememberCheck.isChecked()) {
                        editor.putBoolean("remember_username", true);
                        editor.putString("username", name);
                    } else {
                        editor.remove("remember_username").remove("username");
                    }
                    if (agreementCheck.isChecked()) {
                        editor.putBoolean("remember_xieyi", true);
                    }else {
                        editor.remove("remember_xieyi");
                    }
                    editor.apply();
                    this.presenter.login(name, password);
                }else{
                    ToastUtil2.show("请先勾选同意用户协议和隐私政策");
                }
                }
                break;
            case R.id.title_bar_back:
                finishActivity();
                ScreenLauncher.openScreenI(getContext());
                break;
            case R.id.delete_img:
                userNameEt.setText("");
                break;
            case R.id.service_info_tv:
                // Opens the server picker with request code 1000; the choice comes back through
                // onActivityResult.
                ScreenLauncher.openIndexScreen(getContext(), 1000);
                break;
            case R.id.patient_login:
                ScreenLauncher.openScreenFa(getContext());
                // 打开患者登录后继续关闭当前页面
            case R.id.cancel_btn:
                finishActivity();
                break;
            case R.id.register_tv:
                ScreenLauncher.openScreenYa(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {

    }
}
