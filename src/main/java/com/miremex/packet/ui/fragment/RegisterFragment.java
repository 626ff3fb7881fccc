package com.miremex.packet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.AppConfig;
import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.manager.SystemInfoManager;
import app.notify.handlers.RequestStore;
import app.util.ToastUtil2;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.SecurityCodeText;
import com.miremex.packet.util.AgreementText;
import com.miremex.packet.util.ImageLoadUtils;
import com.miremex.packet.util.PhoneValidator;
import com.miremex.packet.util.TextConvertUtils;
import com.miremex.packet.util.upload.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragment extends TitleBarFragment implements View.OnClickListener {
    private EditText nameEt;
    private EditText accountEt;
    private EditText phoneEt;
    private EditText introducerIdEt;
    private EditText codeEt;

    private RequestStore presenter;
    private Button registerBtn;
    /**
     * Bound to the phone field in onViewInflated. Its getCode value is what the typed code is
     * compared against.
     */
    private SecurityCodeText securityCodeText;
    private CheckBox agreementCheck;
    private ImageView addImageView;
    /**
     * Set only from the image picker result. The register button refuses to submit while it is
     * empty.
     */
    private String imagePath;
    /**
     * The AppConfig returned from the index screen. Its name is shown and its id is saved as the
     * user's choice.
     */
    private AppConfig selectedServiceInfo;
    private TextView serviceInfoTv;
    private TextView titleBarBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTipRes(R.string.title_register);

        serviceInfoTv = view.findViewById(R.id.service_info_tv);
        titleBarBack = view.findViewById(R.id.title_bar_back);
        nameEt = view.findViewById(R.id.name_et);
        accountEt = view.findViewById(R.id.account_et);
        phoneEt = view.findViewById(R.id.phone_et);
        introducerIdEt = view.findViewById(R.id.introducer_id_et);
        codeEt = view.findViewById(R.id.code_et);
        TextView agreementTv1 = view.findViewById(R.id.register_xieyi);
        agreementCheck = view.findViewById(R.id.check_xieyi);
        securityCodeText = view.findViewById(R.id.code_sct);
        // Gives the code widget the phone field it works with.
        securityCodeText.setPhoneEt(phoneEt);
        CharSequence agreementText = AgreementText.build(getContext());
        agreementTv1.setText(agreementText);
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps.
        agreementTv1.setMovementMethod(LinkMovementMethod.getInstance());
        registerBtn = view.findViewById(R.id.register_btn);
        addImageView = view.findViewById(R.id.add_image_iv);
        addImageView.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        serviceInfoTv.setOnClickListener(this);
        titleBarBack.setOnClickListener(this);
        registerBtn.setText(R.string.btn_register);
        presenter = new RequestStore();
        presenter.addListener(this);
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // Both request keys share these handlers. On this callback the response's error message is
        // toasted.
        if (presenter.hasPatientInfo(key) || presenter.hasSecondaryVisitRecord(key)) {
            GenericResponse<Object> response = (GenericResponse<Object>) value;
            ToastUtil2.show(response.getErrorMessage());
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.hasPatientInfo(key) || presenter.hasSecondaryVisitRecord(key)) {
            // Either request shows the shared loading dialog here, and onKeyQueried dismisses it.
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.hasPatientInfo(key) || presenter.hasSecondaryVisitRecord(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Only the patient-info request gets a result dialog; the secondary key falls through to
        // the superclass.
        if (presenter.hasPatientInfo(key)) {
            GenericResponse<SimpleResponse> response = (GenericResponse<SimpleResponse>) value;
            SimpleResponse simpleResponse = response.getResult();
            // A missing SimpleResponse is treated as handled, and no dialog is shown.
            if (response == null || simpleResponse == null) {
                return true;
            }
            if (simpleResponse.isSuccess()) {
                SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("注 册 成 功");
                dialog.setContentText(simpleResponse.getResultString());
                dialog.setConfirmText("确定");
                // Confirming success dismisses the dialog and finishes the hosting activity, which
                // ends registration.
                dialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    finishActivity();
                });
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText("注 册 失 败");
                dialog.setContentText(simpleResponse.getResultString());
                dialog.setConfirmText("确定");
                // On failure the dialog only closes, leaving the form filled in for another
                // attempt.
                dialog.setConfirmClickListener(
                        SweetAlertDialog::dismiss);
                dialog.show();
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
    }


    @Override
    protected void loadData() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip both branches and the superclass call below.
        if (resultCode == Activity.RESULT_OK) {
            // 3000 matches the request code that showImagePicker passes to the picker.
            if (requestCode == 3000) {
                List<String> paths =
                        data.getStringArrayListExtra("result");
                // Only the first path is kept, and the picker returns at most one. An empty list
                // leaves imagePath unchanged.
                if (!paths.isEmpty()) {
                    String path = paths.get(0);
                    imagePath = path;
                    if (addImageView != null) {
                        ImageLoadUtils.loadImage(path, addImageView);
                    }
                }
            } else if (requestCode == 1000) {
                // 1000 matches the request code passed to ScreenLauncher.openIndexScreen; the
                // chosen AppConfig comes back under EXTRA_NAME_RESULT.
                selectedServiceInfo =
                        (AppConfig) data.getSerializableExtra("EXTRA_NAME_RESULT");
                serviceInfoTv.setText(selectedServiceInfo.getAppName());
                // The app id is stored through SystemInfoManager as well as shown in the view.
                SystemInfoManager.getInstance().saveChoice(selectedServiceInfo.getAppId());

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showImagePicker() {
        // The picker's image loader is set again on every call and uses Glide to display
        // thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path)
                        .into(imageView);
            }
        });
        ISListConfig.Builder builder = new ISListConfig.Builder();
        builder.multiSelect(false);
        builder.rememberSelected(false);
        builder.btnBgColor(0);
        builder.btnTextColor(-1);
        builder.statusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.backResId(R.drawable.btn_back);
        builder.title("选择图片");
        builder.titleColor(-1);
        builder.titleBgColor(getResources().getColor(R.color.colorPrimary));
        // The crop is fixed to a 1:1 aspect with 200 by 200 output. With multiSelect off and
        // maxNum 1, a single image comes back.
        builder.cropSize(1, 1, 200, 200);
        builder.needCrop(true);
        builder.needCamera(false);
        builder.maxNum(1);
        ISListConfig config = builder.build();
        // Request code 3000 sends the result to the first branch of onActivityResult.
        ISNav.getInstance().toListActivity(this, config, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finishActivity();
                break;
            case R.id.service_info_tv:
                ScreenLauncher.openIndexScreen(getContext(), 1000);
                break;
            case R.id.add_image_iv:
                showImagePicker();
                break;
            case R.id.register_btn:
                // Nothing is validated or sent until the agreement box is checked; otherwise only
                // the toast in the else branch appears.
                if (agreementCheck.isChecked()) {
                    String name = nameEt.getText().toString().trim();
                    String account = accountEt.getText().toString().trim();
                    String phone = phoneEt.getText().toString().trim();
                    String code = codeEt.getText().toString().trim();
                    String introducerId = introducerIdEt.getText().toString().trim();
                    // Checks stop at the first failure, each with its own toast, in this order:
                    // name present, account present, phone present, phone format, code present,
                    // code matching the widget, then an image chosen.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil2.show(R.string.register_input_name_tip_is_null);
                        return;
                    }
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil2.show(R.string.register_input_account_tip_is_null);
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil2.show(R.string.register_input_phone_tip_is_null);
                        return;
                    }
                    if (!PhoneValidator.isValidPhone(phone)) {
                        ToastUtil2.show("请输入正确的手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil2.show("验证码不能为空！");
                        return;
                    }
                    // The typed code is compared locally with the code held by the widget, so a
                    // mismatch stops here and is never submitted.
                    if (!code.equals(securityCodeText.getCode())) {
                        ToastUtil2.show("请输入正确的验证码！");
                        return;
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtil2.show("请上传法人身份证或营业执照！");
                        return;
                    }
                    // A blank introducer id is sent as "0", so an empty field still submits a
                    // value.
                    if (TextUtils.isEmpty(introducerId)) {
                        introducerId = "0";
                    }
                    // Remote images are submitted as they are; local ones are uploaded first
                    if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http://")) {
                        if (TextUtils.isEmpty(imagePath)) {
                            imagePath = "";
                        }
                        // A remote path goes straight to the store, and this method shows no
                        // loading dialog for it.
                        presenter.loadPatientInfo(name, account, phone, introducerId,
                                imagePath);
                        return;
                    }
                    // The dialog covers the upload; the error callback dismisses it.
                    showLoadingDialog();
                    ArrayList<String> fileList = new ArrayList<>();
                    fileList.add(imagePath);
                    // Copied into an effectively final local so the anonymous callback can capture
                    // the value that may have been reassigned above.
                    String finalIntroducerId = introducerId;
                    ImageUploader.upload(fileList, new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onError(String message) {
                            dismissLoadingDialog();
                            ToastUtil2.show("上传图片失败，请稍后重试！");
                        }

                        @Override
                        public void onSuccess(List<String> urls) {
                            // Only the first uploaded URL is used. It is expanded by
                            // TextConvertUtils.toFullImageUrl before submission.
                            presenter.loadPatientInfo(name, account, phone, finalIntroducerId,
                                    TextConvertUtils.toFullImageUrl(urls.get(0)));

                        }
                    });
                } else {
                    // Tapping register without the agreement checked only shows this reminder.
                    ToastUtil2.show("请先勾选同意用户协议和隐私政策再注册!");
                }

                break;
        }
    }
}
