/*
 * Edits the staff record passed in EXTRA_NAME_STAFF, or creates one when none is passed, and saves
 * it through a StaffFilter. Three lists (roles, departments and job titles) are requested on load
 * and collected in fields. fillForm waits until all three are non-empty, then copies the staff
 * values into the form and hides the state layout. Submitting validates the form, copies it into a
 * UserAccount, uploads the avatar and signature paths through ImageUploader and, on success, sends
 * the account to the filter. The save outcome arrives in onValueReplaced or onValueChanged, and
 * picked images return through onActivityResult under request codes 3000 and 4000.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.clinic.model.Department;
import app.clinic.model.GenericResponse;
import app.clinic.model.JobTitleInfo;
import app.clinic.model.RoleInfo;
import app.clinic.model.SimpleResponse;
import app.clinic.model.UserAccount;
import app.notify.handlers.StaffFilter;
import app.ui.dialog.DialogHelper;
import app.util.ToastUtil2;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.miremex.packet.util.TextConvertUtils;
import com.miremex.packet.util.upload.ImageUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增和修改员工信息的界面
 */
public class StaffModifyFragment extends TitleBarFragment {
    private ImageView iconView;
    private ImageView signView;
    private EditText nameEdit;
    private EditText accountEdit;
    private EditText telEdit;
    private EditText minuteEdit;
    private EditText featureEdit;
    private EditText introEdit;
    private RadioGroup sexGroup;
    /**
     * Each of these three views keeps its chosen list item in its tag, and the submit handler
     * reads the ids back from those tags.
     */
    TextView roleView;
    TextView departmentView;
    TextView titleView2;

    private StaffFilter presenter;
    private UserAccount staff;
    /**
     * These hold picked local paths or the stored URLs from the staff record; submit turns null
     * into an empty string before upload.
     */
    private String iconUrl, signUrl;

    /**
     * Filled by the list responses, each of which appends with addAll rather than replacing.
     */
    private ArrayList<RoleInfo> roles = new ArrayList<>();
    private ArrayList<Department> departments = new ArrayList<>();
    private ArrayList<JobTitleInfo> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staff_modify;
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();

        // A missing entry leaves staff null, which the rest of the class treats as adding a new
        // employee.
        staff = (UserAccount) getArguments().get("EXTRA_NAME_STAFF");
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTitle(this.staff == null ? "新增员工信息" : "修改员工信息");

        presenter = new StaffFilter();
        presenter.addListener(this);

        iconView = view.findViewById(R.id.fragment_staff_modify_icon_iv);
        signView = view.findViewById(R.id.qianming_img);
        nameEdit = view.findViewById(R.id.fragment_staff_modify_name_et);
        accountEdit = view.findViewById(R.id.fragment_staff_modify_account_et);
        telEdit = view.findViewById(R.id.fragment_staff_modify_tel_et);
        minuteEdit = view.findViewById(R.id.fragment_staff_modify_minute_et);
        featureEdit = view.findViewById(R.id.fragment_staff_modify_feature_et);
        introEdit = view.findViewById(R.id.fragment_staff_modify_intro_et);
        sexGroup = view.findViewById(R.id.fragment_staff_modify_sex_rg);
        roleView = view.findViewById(R.id.fragment_staff_modify_role_tv);
        departmentView = view.findViewById(R.id.fragment_staff_modify_department_tv);
        titleView2 = view.findViewById(R.id.fragment_staff_modify_zhicheng_tv);

        // The two request codes let onActivityResult tell the avatar pick from the signature pick.
        iconView.setOnClickListener(v -> pickImage(3000));
        signView.setOnClickListener(v -> pickImage(4000));

        // Pickers show whatever the lists hold at click time, so before the loads arrive they are
        // empty.
        roleView.setOnClickListener(v -> DialogHelper.showItemPicker11(getContext(), roles, new ProjectPickerBinder(this)));

        departmentView.setOnClickListener(v -> DialogHelper.showItemPicker5(getContext(), departments, new ItemPickerBinder(this)));

        titleView2.setOnClickListener(v -> DialogHelper.showItemPicker14(getContext(), titles, new NameItemBinder(this)));

        view.findViewById(R.id.fragment_staff_modify_submit_btn).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String account = accountEdit.getText().toString().trim();
            String tel = telEdit.getText().toString().trim();
            String role = roleView.getText().toString().trim();
            String department = departmentView.getText().toString().trim();
            String title = titleView2.getText().toString().trim();

            // Checks stop at the first empty field, so one tap shows at most one toast; account,
            // minutes, specialty and introduction are not required.
            if (TextUtils.isEmpty(name)) {
                ToastUtil2.show("请输入姓名！");
                return;
            }
            if (TextUtils.isEmpty(tel)) {
                ToastUtil2.show("请输入手机号！");
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ToastUtil2.show("请选择职称！");
                return;
            }
            if (TextUtils.isEmpty(department)) {
                ToastUtil2.show("请选择科室！");
                return;
            }
            if (TextUtils.isEmpty(role)) {
                ToastUtil2.show("请选择角色！");
                return;
            }

            // The checked radio button's own label text becomes the saved sex value.
            int sexId = sexGroup.getCheckedRadioButtonId();
            RadioButton genderBtn = view.findViewById(sexId);
            String sex = genderBtn.getText().toString();
            // fillForm sets each of these tags together with the text of the matching entry, and
            // the ids sent to the server come from them.
            Department dept = (Department) departmentView.getTag();
            int deptId = dept.getDeptId();
            RoleInfo roleInfo = (RoleInfo) roleView.getTag();
            int roleId = roleInfo.getRoleId();
            JobTitleInfo titleInfo = (JobTitleInfo) titleView2.getTag();
            int titleId = titleInfo.getJobTitleId();
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = "";
            }
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "";
            }
            // Index 0 is the avatar and index 1 the signature; onSuccess reads the uploaded
            // results back by the same positions.
            ArrayList<String> sourceList = new ArrayList<>();
            sourceList.add(iconUrl);
            sourceList.add(signUrl);
            // Without an incoming record a fresh UserAccount is built, which later makes the save
            // a create.
            if (staff == null) {
                staff = new UserAccount();
            }
            staff.setUserName(name);
            staff.setLoginName(account);
            staff.setSex(sex);
            staff.setTelephone(tel);
            staff.setDeptId(deptId);
            staff.setRoleId(roleId);
            staff.setTitleId(titleId);
            // A blank or non-numeric minutes field leaves the previous consult minutes in place
            // instead of blocking the save.
            try {
                staff.setConsultMinutes(Integer.parseInt(minuteEdit.getText().toString().trim()));
            } catch (Exception e) {
                // do nothing
            }
            staff.setSpecialty(featureEdit.getText().toString().trim());
            staff.setIntroduction(introEdit.getText().toString().trim());
            // The loading dialog stays up through the upload and the save; it is dismissed in
            // onError or when onKeyQueried receives the save key.
            showLoadingDialog();
            ImageUploader.uploadImages(sourceList, new ImageUploader.ImageUploadCallback() {

                @Override
                public void onSuccess(List<String> resultList) {
                    // Both returned paths are turned into full image URLs before the account is
                    // handed to the filter.
                    staff.setPhotoUrl(TextConvertUtils.toFullImageUrl(resultList.get(0)));
                    staff.setSignaturePicUrl(TextConvertUtils.toFullImageUrl(resultList.get(1)));
                    presenter.loadModifyStaffKey(staff);
                }

                @Override
                public void onError(String t) {
                    dismissLoadingDialog();
                    ToastUtil2.show("上传图片失败，请稍后重试！");
                }
            });
        });

        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A failed list load shows the loading state. A failed save shows the server's error
        // message.
        if (presenter.matchGenderLabel(key) || presenter.matchHireDate(key)
                || presenter.matchIntroduction(key)) {
            showLoadingState();
            return true;
        } else if (presenter.matchModifyStaffKey(key)) {
            // Any GenericResponse is accepted here, since only its error message is shown.
            GenericResponse<?> result = (GenericResponse<?>) value;
            ToastUtil2.show(result.getErrorMessage());
            return true;
        }

        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Only the save request owns the loading dialog, so only its key dismisses it.
        if (presenter.matchModifyStaffKey(key)) {
            dismissLoadingDialog();
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchGenderLabel(key)) {
            GenericResponse<ArrayList<RoleInfo>> result =
                    (GenericResponse<ArrayList<RoleInfo>>) value;
            // Each list response appends, then calls fillForm, which returns early until the other
            // two lists have arrived, so the three responses may come in any order.
            roles.addAll(result.getResult());
            fillForm();
            return true;
        } else if (presenter.matchHireDate(key)) {
            GenericResponse<ArrayList<Department>> result =
                    (GenericResponse<ArrayList<Department>>) value;
            departments.addAll(result.getResult());
            fillForm();
            return true;
        } else if (presenter.matchIntroduction(key)) {
            GenericResponse<ArrayList<JobTitleInfo>> result =
                    (GenericResponse<ArrayList<JobTitleInfo>>) value;
            titles.addAll(result.getResult());
            fillForm();
            return true;
        } else if (presenter.matchModifyStaffKey(key)) {
            // A userId above zero marks an edit: success is assumed and the screen closes without
            // reading the response. For a new record the SimpleResponse decides whether to close,
            // and its message is shown either way.
            if (staff != null && staff.getUserId() > 0) {
                ToastUtil2.show("修改员工信息成功！");
                finishActivity();
            } else {
                GenericResponse<SimpleResponse> result =
                        (GenericResponse<SimpleResponse>) value;
                SimpleResponse saveResult = result.getResult();
                if (saveResult.isSuccess()) {
                    finishActivity();
                }
                ToastUtil2.show(saveResult.getResultString());
            }
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns paths in the result extra; an empty list leaves the current image
            // and path untouched.
            if (requestCode == 3000) {
                // 头像选择
                ArrayList<String> list = data.getStringArrayListExtra("result");
                if (list.isEmpty()) {
                    return;
                }
                iconUrl = list.get(0);
                ImageLoadUtils.loadImage(iconUrl, iconView);
            } else if (requestCode == 4000) {
                // 签名选择
                ArrayList<String> list = data.getStringArrayListExtra("result");
                if (list.isEmpty()) {
                    return;
                }
                signUrl = list.get(0);
                ImageLoadUtils.loadImage(signUrl, signView);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillForm() {
        // The form is filled only once roles, departments and titles are all non-empty; in add
        // mode this just hides the state layout.
        if (roles.isEmpty()) {
            return;
        }
        if (departments.isEmpty()) {
            return;
        }
        if (titles.isEmpty()) {
            return;
        }

        if (staff != null) {
            ImageLoadUtils.loadImage(staff.getPhotoUrl(), iconView);
            ImageLoadUtils.loadImage(staff.getSignaturePicUrl(), signView);
            iconUrl = staff.getPhotoUrl();
            signUrl = staff.getSignaturePicUrl();
            nameEdit.setText(staff.getUserName());
            accountEdit.setText(staff.getLoginName());
            telEdit.setText(staff.getTelephone());
            // Appending an empty string shows the minutes as text, 0 included.
            minuteEdit.setText(staff.getConsultMinutes() + "");
            featureEdit.setText(staff.getSpecialty());
            introEdit.setText(staff.getIntroduction());
            // Any value other than exactly 男, null included, selects the women button.
            sexGroup.check("男".equals(staff.getSex()) ? R.id.sex_man_rb : R.id.sex_women_rb);
            // Each loop finds the entry whose id equals the staff's and stores it as both the
            // view's text and its tag; with no match the view stays empty and submit asks for a
            // selection.
            for (RoleInfo role : roles) {
                if (role.getRoleId() == staff.getRoleId()) {
                    roleView.setText(role.getRoleName());
                    roleView.setTag(role);
                    break;
                }
            }
            for (Department department : departments) {
                if (department.getDeptId() == staff.getDeptId()) {
                    departmentView.setText(department.getDeptName());
                    departmentView.setTag(department);
                    break;
                }
            }
            for (JobTitleInfo title : titles) {
                if (title.getJobTitleId() == staff.getTitleId()) {
                    titleView2.setText(title.getJobTitleName());
                    titleView2.setTag(title);
                    break;
                }
            }
        }
        hideStateLayout();
    }

    @Override
    protected void loadData() {
        // All three list loads send an empty argument; the error state set right after stays until
        // fillForm hides it once all three lists are in.
        presenter.loadGenderLabel("");
        presenter.loadHireDate("");
        presenter.loadIntroduction("");
        showErrorState();
    }

    private void pickImage(int requestCode) {
        // The picker library is given the Glide-based loader below each time, before it opens.
        ISNav.getInstance().init(new ImagePickerCallbackListener());

        // 图片选择器配置
        ISListConfig.Builder builder = new ISListConfig.Builder();
        // Single selection with a maximum of one, cropped 1:1 to 200 by 200, with camera capture
        // offered.
        builder.multiSelect(false);
        builder.rememberSelected(false);
        builder.btnBgColor(0);
        builder.btnTextColor(-1);
        builder.statusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.backResId(R.drawable.btn_back);
        builder.title("选择图片");
        builder.titleColor(Color.WHITE);
        builder.titleBgColor(getResources().getColor(R.color.colorPrimary));
        builder.cropSize(1, 1, 200, 200);
        builder.needCrop(true);
        builder.needCamera(true);
        builder.maxNum(1);
        ISListConfig imagePickerConfig = builder.build();
        ISNav.getInstance().toListActivity(this, imagePickerConfig, requestCode);
    }

    static class ImagePickerCallbackListener implements ImageLoader {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide loads the picker's path straight into the given view.
            com.bumptech.glide.Glide.with(context).load(path).into(imageView);
        }
    }
}
