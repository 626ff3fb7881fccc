/*
 * Form screen that edits a staff profile's branch details and six images, then submits them
 * through a RequestStore. onDataReady reads the StaffProfile from the arguments, falling back to
 * the current user from UserManager, along with a flag for the password tip; onViewInflated copies
 * that profile into the fields and image views. Tapping one of the six image views records its id
 * and opens ImagePicker, and onActivityResult routes the first picked path back to that slot. On
 * submit the form is validated, only images whose path differs from the stored profile are
 * uploaded through ImageUploader, and the resulting URLs replace their slots before
 * loadVisitRecord sends everything. RequestStore callbacks then show or hide the loading dialog,
 * show toasts, and close the activity on success.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.clinic.model.StaffProfile;
import app.manager.UserManager;
import app.notify.handlers.RequestStore;

import app.util.ToastUtil2;
import app.common.picker.core.ImagePicker;
import app.common.picker.core.loader.ImageLoader;
import app.common.picker.core.config.ImagePickerConfig;
import com.bumptech.glide.Glide;

import com.miremex.packet.R;
import com.miremex.packet.util.EmailUtils;
import com.miremex.packet.util.ImageLoadUtils;
import com.miremex.packet.util.PhoneValidator;
import com.miremex.packet.util.TextConvertUtils;
import com.miremex.packet.util.upload.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class CompleteInfoFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * Read from the EXTRA_NAME_VALUE argument; it decides whether the password tip is visible and
     * is passed as the last argument of loadVisitRecord.
     */
    private boolean showPasswordTip;
    /**
     * Profile being edited, taken from the EXTRA_NAME_USER argument or else the current user; its
     * picture fields are the baseline that decides which images need uploading.
     */
    private StaffProfile userInfo;
    private EditText nameEt;
    private EditText accountEt;
    private EditText phoneEt;
    private EditText introducerIdEt;
    private EditText outpatientAddressEt;
    private EditText outpatientPhoneEt;
    private EditText outpatientIntroEt;
    private EditText emailEt;
    /**
     * Created at the end of onViewInflated with this fragment registered as its listener, so the
     * callback overrides below receive its key events.
     */
    private RequestStore presenter;
    /**
     * Each of the six image path fields holds either a stored URL copied from userInfo or a local
     * path picked in this screen; at submit time only paths that differ from the stored ones are
     * uploaded.
     */
    private String payWxImagePath;
    private String payAlpayImagePath;
    /**
     * Id of the image view tapped last; onActivityResult uses it to pick which of the six slots
     * gets the chosen image, so a single request code (3000) serves all six.
     */
    private int clickedImageId;
    private ImageView addImageIv;
    private ImageView addLogo1Iv;
    private ImageView addLogo2Iv;
    private ImageView addLogo3Iv;
    private ImageView addPayWxIv;
    private ImageView addPayAlpayIv;
    private String image1Path;
    private String logo1Path;
    private String logo2Path;
    private String logo3Path;

    /**
     * Installs a Glide-backed image loader on the ImagePicker singleton before each launch, then
     * starts the picker with a one-column grid, no camera, no crop, no GIFs and preview turned on.
     */
    private void openImagePicker() {
        ImagePicker.getInstance().setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        ImagePickerConfig.Builder builder = new ImagePickerConfig.Builder();
        builder.setShowCamera(false);
        builder.setCrop(false);
        builder.setSelectMode(0);
        builder.setMaxCount(-1);
        builder.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.setBackIcon(R.drawable.btn_back);
        builder.setTitle("选择图片");
        builder.setTitleColor(Color.BLACK);
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setCropSize(2, 1, 200, 200);
        builder.setShowGif(false);
        builder.setPreview(true);
        builder.setGridColumns(1);
        ImagePickerConfig imagePickerConfig = builder.build();
        // the result arrives in onActivityResult with request code 3000
        ImagePicker.getInstance().start(this, imagePickerConfig, 3000);
    }

    /**
     * Binds every view, hides the introducer field, shows the login id and branch info sections,
     * and when a profile is present fills the text fields and loads each stored picture, using the
     * add-image drawable as placeholder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("完善门诊部信息");
        TextView passwordTipTv = view.findViewById(R.id.password_tip_tv);
        nameEt = view.findViewById(R.id.name_et);
        accountEt = view.findViewById(R.id.account_et);
        phoneEt = view.findViewById(R.id.phone_et);
        introducerIdEt = view.findViewById(R.id.introducer_id_et);
        outpatientAddressEt = view.findViewById(R.id.outpatient_address_et);
        outpatientPhoneEt = view.findViewById(R.id.outpatient_phone_et);
        outpatientIntroEt = view.findViewById(R.id.outpatient_intro_et);
        emailEt = view.findViewById(R.id.email_et);
        EditText resetCodeEt = view.findViewById(R.id.login_id_et);
        View resetCodeLayout = view.findViewById(R.id.login_id_layout);
        View outpatientInfoLayout = view.findViewById(R.id.more_info_layout);
        View introducerIdLayout = view.findViewById(R.id.introducer_id_layout);
        Button registerBtn = view.findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
        addImageIv = view.findViewById(R.id.add_image_iv);
        addImageIv.setOnClickListener(this);

        addLogo1Iv = view.findViewById(R.id.add_logo_1_iv);
        addLogo1Iv.setOnClickListener(this);
        addLogo2Iv = view.findViewById(R.id.add_logo_2_iv);
        addLogo2Iv.setOnClickListener(this);
        addLogo3Iv = view.findViewById(R.id.add_logo_3_iv);
        addLogo3Iv.setOnClickListener(this);
        addPayWxIv = view.findViewById(R.id.add_pay_wx_iv);
        addPayWxIv.setOnClickListener(this);
        addPayAlpayIv = view.findViewById(R.id.add_pay_alpay_iv);
        addPayAlpayIv.setOnClickListener(this);

        introducerIdLayout.setVisibility(View.GONE);
        resetCodeLayout.setVisibility(View.VISIBLE);
        outpatientInfoLayout.setVisibility(View.VISIBLE);
        registerBtn.setText(R.string.btn_submit);
        passwordTipTv.setVisibility(showPasswordTip ? View.VISIBLE : View.GONE);
        if (userInfo != null) {
            passwordTipTv.setText(userInfo.getResultString());
            // Appending "" turns the login id into text whatever its type, e.g. an id of 1024
            // becomes "1024".
            resetCodeEt.setText(userInfo.getLoginId() + "");
            nameEt.setText(userInfo.getBranchName());
            accountEt.setText(userInfo.getName());
            phoneEt.setText(userInfo.getAdminTel());
            emailEt.setText(userInfo.getAdminEmail());
            outpatientAddressEt.setText(userInfo.getBranchAddress());
            outpatientPhoneEt.setText(userInfo.getBranchAppointmentTel());
            outpatientIntroEt.setText(userInfo.getBranchIntro());
            // Seeding the path fields with the stored URLs makes them equal to storedImages at
            // submit time, so images the user did not change are not uploaded again.
            image1Path = userInfo.getPic0();
            logo1Path = userInfo.getPic1();
            logo2Path = userInfo.getPic2();
            logo3Path = userInfo.getPic3();
            payWxImagePath = userInfo.getPicWeixin();
            payAlpayImagePath = userInfo.getPicZhifubao();
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPic0(), addImageIv, R.drawable.ic_add_img);
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPic1(), addLogo1Iv, R.drawable.ic_add_img);
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPic2(), addLogo2Iv, R.drawable.ic_add_img);
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPic3(), addLogo3Iv, R.drawable.ic_add_img);
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPicWeixin(), addPayWxIv, R.drawable.ic_add_img);
            ImageLoadUtils.loadImageWithPlaceholder(userInfo.getPicZhifubao(), addPayAlpayIv, R.drawable.ic_add_img);
        }
        // The store is created only after the fields are bound, and this fragment becomes its
        // listener.
        presenter = new RequestStore();
        presenter.addListener(this);
    }

    /**
     * No title bar setup is done here; the title text comes from setTip in onViewInflated.
     */
    @Override
    protected void setupTitleBar() {

    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For either visit-record key the value is a GenericResponse and its error message is
        // shown; returning true marks the key as handled, so super is not reached.
        if (presenter.hasVisitRecord(key) || presenter.hasSecondaryVisitRecord(key)) {
            GenericResponse response = (GenericResponse) value;
            ToastUtil2.showToast(response.getErrorMessage());
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the secondary visit-record key a loading dialog is shown; onKeyQueried dismisses it
        // for the same key.
        if (presenter.hasSecondaryVisitRecord(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.hasSecondaryVisitRecord(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // The response result is cast to StaffProfile. A non-null result has its message shown,
        // and the activity closes only when isSuccess is true; a null result gets a fixed retry
        // toast.
        if (presenter.hasSecondaryVisitRecord(key)) {
            GenericResponse response = (GenericResponse) value;
            SimpleResponse result = ((StaffProfile) response.getResult());
            if (result != null) {
                ToastUtil2.showToast(result.getResultString());
                if (result.isSuccess()) {
                    finishActivity();
                }
            } else {
                ToastUtil2.showToast("参数错误, 请稍后再试!");
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complete_info;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Both arguments are read here, so the fragment needs arguments set or getArguments() is
        // null and this line throws. When no profile was passed, the signed-in user from
        // UserManager is used instead.
        showPasswordTip = getArguments().getBoolean("EXTRA_NAME_VALUE");
        userInfo = (StaffProfile) getArguments().get("EXTRA_NAME_USER");
        if (userInfo == null) {
            userInfo = UserManager.getInstance().getUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results are handled, and super is called only in that case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3000:
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    // Only the first returned path is used; an empty list leaves every slot
                    // unchanged.
                    if (!pathList.isEmpty()) {
                        String path = pathList.get(0);
                        ImageView selectedImageView = null;
                        // The remembered view id selects both the view to refresh and the path
                        // field to update; an id outside the six leaves selectedImageView null, so
                        // nothing changes.
                        switch (clickedImageId) {
                            case R.id.add_image_iv:
                                selectedImageView = addImageIv;
                                image1Path = path;
                                break;
                            case R.id.add_logo_1_iv:
                                selectedImageView = addLogo1Iv;
                                logo1Path = path;
                                break;
                            case R.id.add_logo_2_iv:
                                selectedImageView = addLogo2Iv;
                                logo2Path = path;
                                break;
                            case R.id.add_logo_3_iv:
                                selectedImageView = addLogo3Iv;
                                logo3Path = path;
                                break;
                            case R.id.add_pay_wx_iv:
                                selectedImageView = addPayWxIv;
                                payWxImagePath = path;
                                break;
                            case R.id.add_pay_alpay_iv:
                                selectedImageView = addPayAlpayIv;
                                payAlpayImagePath = path;
                                break;
                        }
                        if (selectedImageView != null) {
                            ImageLoadUtils.loadImage(path, selectedImageView);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // All six image views share one branch; the register button validates the form and submits
        // it.
        switch (view.getId()) {
            case R.id.add_image_iv:
            case R.id.add_logo_1_iv:
            case R.id.add_logo_2_iv:
            case R.id.add_logo_3_iv:
            case R.id.add_pay_wx_iv:
            case R.id.add_pay_alpay_iv:
                // The id must be saved before the picker opens because the result comes back
                // later, through onActivityResult.
                clickedImageId = view.getId();
                openImagePicker();
                break;
            case R.id.register_btn:
                String name = nameEt.getText().toString().trim();
                String account = accountEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String introducerId = introducerIdEt.getText().toString().trim();
                // Checks run in this order: name, account, phone present, phone format, then
                // email. The first failure shows its toast and breaks out of the switch without
                // submitting.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil2.showToast(R.string.register_input_name_tip_is_null);
                    break;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtil2.showToast(R.string.register_input_account_tip_is_null);
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil2.showToast(R.string.register_input_phone_tip_is_null);
                    break;
                }
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastUtil2.showToast("请输入正确的手机号码！");
                    break;
                }
                // Email is optional: an empty value passes, and a non-empty one must pass
                // EmailUtils.isValidEmail.
                if (!email.isEmpty() && !EmailUtils.isValidEmail(email)) {
                    ToastUtil2.showToast("请输入正确的邮箱地址！");
                    break;
                }
                // The introducer field is hidden in onViewInflated, and an empty value is sent as
                // "0".
                if (TextUtils.isEmpty(introducerId)) {
                    introducerId = "0";
                }
                String outpatientAddress = outpatientAddressEt.getText().toString().trim();
                String outpatientPhone = outpatientPhoneEt.getText().toString().trim();
                String outpatientIntro = outpatientIntroEt.getText().toString().trim();
                int userType = UserManager.getInstance().getUserType();
                // Slot order 0 to 5 is image1Path, logo1Path, logo2Path, logo3Path,
                // payWxImagePath, payAlpayImagePath, the same order loadVisitRecord receives them
                // in; the array is final because the upload callback writes URLs into it.
                final String[] images = {image1Path, logo1Path, logo2Path, logo3Path, payWxImagePath, payAlpayImagePath};
                // With no profile every stored entry is null, so each non-empty path counts as
                // changed.
                String[] storedImages = userInfo == null ? new String[images.length] : new String[]{userInfo.getPic0(),
                        userInfo.getPic1(), userInfo.getPic2(), userInfo.getPic3(), userInfo.getPicWeixin(), userInfo.getPicZhifubao()};
                ArrayList<String> imagePaths = new ArrayList<>();
                final ArrayList<Integer> localIndexes = new ArrayList<>();
                // Collects the slots whose path is non-empty and differs from the stored value;
                // e.g. if only logo2Path was picked anew, imagePaths holds that one path and
                // localIndexes holds 2.
                for (int i = 0; i < images.length; i++) {
                    if (!TextUtils.isEmpty(images[i]) && !images[i].equals(storedImages[i])) {
                        imagePaths.add(images[i]);
                        localIndexes.add(i);
                    }
                }
                // With nothing new to upload, the current paths (stored URLs or empty values) are
                // sent as they are.
                if (imagePaths.isEmpty()) {
                    presenter.loadVisitRecord(userType + "", name, account, phone, introducerId, image1Path, logo1Path, logo2Path,
                            logo3Path, payWxImagePath, payAlpayImagePath, outpatientAddress, outpatientPhone, email,
                            outpatientIntro, showPasswordTip);
                } else {
                    // introducerId is reassigned above, so it is copied into a final local that
                    // the anonymous callback can capture.
                    final String finalIntroducerId = introducerId;
                    // onError dismisses this dialog; the success branch does not dismiss it here.
                    showLoadingDialog();
                    ImageUploader.upload(imagePaths, new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onSuccess(List<String> urlList) {
                            // urlList is taken to be in the same order as imagePaths, so entry i
                            // belongs to slot localIndexes.get(i). With localIndexes [2], the
                            // first URL, made full by toFullImageUrl, replaces images[2] while the
                            // other slots keep their stored URLs.
                            for (int i = 0; i < localIndexes.size(); i++) {
                                images[localIndexes.get(i)] = TextConvertUtils.toFullImageUrl(urlList.get(i));
                            }
                            presenter.loadVisitRecord(userType + "", name, account, phone, finalIntroducerId, images[0],
                                    images[1], images[2], images[3],
                                    images[4], images[5], outpatientAddress,
                                    outpatientPhone, email, outpatientIntro, showPasswordTip);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // On upload failure nothing is submitted; the dialog closes and a
                            // retry toast is shown.
                            dismissLoadingDialog();
                            ToastUtil2.showToast("上传图片失败，请稍后重试！");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Nothing to load here; the screen's data comes from the arguments read in onDataReady.
     */
    @Override
    protected void loadData() {
    }
}
