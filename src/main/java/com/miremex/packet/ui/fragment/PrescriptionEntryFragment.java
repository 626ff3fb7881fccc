/*
 * Runs the prescription-entry screen for one patient visit. onViewInflated binds the views and the
 * two request handlers, then loadData asks for the drug list and eight lookup lists; each reply in
 * onValueReplaced replaces one list and calls checkDataReady, which hides the state layout once
 * all nine are non-empty. The drug list is narrowed to one fee category, taken from a passed-in
 * prescription or picked in a dialog, and categoryType then drives how rows are built and priced.
 * Rows are PrescriptionInputView children of prescriptionLayout, filled by search, by importing
 * the last prescription or by EventBus template events, which reuse a drugless row before
 * appending one. The done button turns the rows into an OrderDetail returned as the activity
 * result, and the save button builds a template string for the naming dialog.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.clinic.model.ChargeItem2;
import app.clinic.model.ChargeItemDose;
import app.clinic.model.CodeHolder;
import app.clinic.model.Dosage;
import app.clinic.model.DepartmentInfo;
import app.clinic.model.DrugItem;
import app.clinic.model.FeeCategory;
import app.clinic.model.FrequencyItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.OrderDetail;
import app.clinic.model.PatientProfile;
import app.clinic.model.PrescriptionRemark;
import app.clinic.model.RegisterResult;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.SimpleResponse;
import app.clinic.model.UsageItem;
import app.clinic.model.UsageMethod;
import app.clinic.model.UsageMethod2;
import app.clinic.model.VisitRecord;
import app.notify.handlers.StaffFilter;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.DrugAdapter;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.StoreroomDialog;
import app.util.KeyboardUtil;
import app.util.ToastUtil2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.FriedListView;
import com.miremex.packet.ui.widget.ImageItemView;
import com.miremex.packet.ui.widget.PrescriptionInputView;
import com.miremex.packet.util.TextConvertUtils;
import com.miremex.packet.util.upload.ImageUploader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方录入页面
 */
public class PrescriptionEntryFragment extends TitleBarFragment {

    /**
     * Read from the "EXTRA_NAME_PATIENT" argument and may be null; the header then shows bare
     * labels, and the medical-record and title-click screens receive it as it is.
     */
    private PatientProfile patient;
    /**
     * Supplies the patient and registration ids when an uploaded image is attached, and is passed
     * to the medical-record screen.
     */
    private RegistrationRecord registration;
    private TextView priceView;
    /**
     * Fee class id of the chosen category, 0 until one is chosen; every new row is built with the
     * value current at that moment, and 2 switches pricing to the whole-package rules and hides
     * the sheet-count layout.
     */
    private  int categoryType;
    private LinearLayout stickerLayout, imageLayout;
    /**
     * Rebuilt on each save click from the rows' data joined by '|', then read by the naming
     * dialog's OK button, so that dialog relies on the save handler having run first.
     */
    private StringBuilder templateData;
    private EditText diagnoseEt, symptomEt;
    private EditText useNumberEt;
    /**
     * useEt, methodEt and processEt show the usage method, dosage form and processing method names
     * that filterDrugsByCategory looks up from a passed-in prescription.
     */
    EditText remarkEt, useEt, methodEt, processEt;

    /**
     * Non-null when an existing prescription is being edited: its order id fixes the category, the
     * category button is hidden, and the done button returns result code 200 instead of RESULT_OK.
     */
    private OrderDetail prescription;

    /**
     * Registered with this fragment as listener; its replies come back through onValueChanged,
     * onValueReplaced, onKeyRemoved and onKeyQueried, told apart by the matches checks on the
     * session id.
     */
    private RequestHandler templatePresenter;

    /**
     * Second request handler for the lookup lists; like templatePresenter it reports to this
     * fragment and is matched by session id.
     */
    private StaffFilter dictPresenter;

    /**
     * Kept as a field because the dialog's own OK and Cancel lambdas dismiss it through this
     * reference.
     */
    private Dialog dialog;
    /**
     * 存放中草药煎法数据
     */
    private ArrayList<DepartmentInfo> friedList = new ArrayList<>();
    /**
     * 存放药品数据
     */
    private ArrayList<Medicine> drugList = new ArrayList<>();
    /**
     * 医嘱信息
     */
    private ArrayList<PrescriptionRemark> remarkList = new ArrayList<>();
    /**
     * 用药方式
     */
    private ArrayList<UsageItem> useList = new ArrayList<>();
    /**
     * 频次
     */
    private ArrayList<FrequencyItem> pinCiList = new ArrayList<>();
    /**
     * 用法
     */
    private ArrayList<UsageMethod2> yongfaList = new ArrayList<>();
    /**
     * 剂型
     */
    private ArrayList<Dosage> applyMethodList = new ArrayList<>();
    /**
     * 加工方法
     */
    private ArrayList<UsageMethod> processMethodList = new ArrayList<>();
    /**
     * 药品类别
     */
    private ArrayList<FeeCategory> categoryList = new ArrayList<>();

    /**
     * Disabled together with decoctionCb for category 2, and saved as the result's rank flag.
     */
    private CheckBox gaofanCb;
    private CheckBox youjiCb;
    /**
     * These three values go into every row of the output string and into the result's quantity,
     * stock and state, the same three fields filterDrugsByCategory reads back to pick the usage
     * method, dosage form and processing method names.
     */
    int sheetCount = 0;
    int unitCode = 0;
    int usageCode = 0;
    /**
     * 处方项目
     */
    private List<VisitRecord> prescriptionItems = new ArrayList<>();
    /**
     * 输出内容
     */
    private OrderDetail resultPrescription = new OrderDetail();
    /**
     * 总金额
     */
    private float totalPrice;
    /**
     * 选中的类别
     */
    private FeeCategory selectedCategory;
    /**
     * 病历按钮
     */
    private Button medicalRecordButton;
    /**
     * 是否代煎
     */
    private CheckBox decoctionCb;
    /**
     * 处方列表
     */
    private LinearLayout prescriptionLayout;
    /**
     * 选择药品的布局
     */
    private View drugLayout;
    /**
     * 药品输入框
     */
    private EditText drugEt;
    /**
     * 药品列表适配器
     */
    private DrugAdapter drugAdapter;
    /**
     * 正在输入的布局
     */
    private PrescriptionInputView pendingInputLayout;
    /**
     * 选择类别的按钮
     */
    private Button categoryButton;

    /**
     * 检查数据是否加载完成
     */
    private void checkDataReady() {
        // The row step runs before the readiness checks, so it happens on a call while a
        // category is set, no prescription was passed in and no row exists yet.
        if (categoryType != 0){
            // With a category set and no passed-in prescription, this adds the first empty row
            // only when the list is still empty, so repeated readiness checks never stack up extra
            // rows.
            if (prescription == null && prescriptionLayout.getChildCount() == 0) {
                // 添加一行处方
                addPrescriptionRow();
            }
        }
        // Each of the nine lists is filled by its own reply, and they can arrive in any order, so
        // the first empty list stops the check; the state layout stays until the last reply comes
        // in, and a category with no drugs keeps drugList empty and the layout shown.
        if (friedList.isEmpty()) {
            return;
        }
        if (drugList.isEmpty()) {
            return;
        }
        if (remarkList.isEmpty()) {
            return;
        }
        if (useList.isEmpty()) {
            return;
        }
        if (pinCiList.isEmpty()) {
            return;
        }
        if (categoryList.isEmpty()) {
            return;
        }
        if (yongfaList.isEmpty()) {
            return;
        }
        if (applyMethodList.isEmpty()) {
            return;
        }
        if (processMethodList.isEmpty()) {
            return;
        }
        // Runs only once every list is non-empty, replacing the state that loadData and
        // onValueChanged put up while the lists were loading.
        hideStateLayout();
    }


    /**
     * 更新价格
     */
    @SuppressLint("DefaultLocale")
    private void updatePrice() {
        // A blank or non-numeric sheet count makes parseInt throw; the catch then leaves both
        // totalPrice and the price text at their previous values.
        try {
            int useCount = Integer.parseInt(useNumberEt.getText().toString().trim());
            totalPrice = 0;
            // A count of zero or less keeps the total at 0, so the view shows 0.00.
            if (useCount > 0) {
                for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                    View item = prescriptionLayout.getChildAt(i);
                    if (item instanceof PrescriptionInputView) {
                        PrescriptionInputView input = (PrescriptionInputView) item;
                        if (input.getDrug() != null) {
                            float rowStart = totalPrice;
                            // Outside category 2 a row costs unit price times per-dose amount, and
                            // the sum is later multiplied by the sheet count: price 0.5 and amount
                            // 10 give 5, and with 3 sheets the total is 15.
                            if (categoryType != 2){
                                totalPrice += input.getDrug().getPrice() * input.getUnit();
                            }else {
                                // 查询该药品是否可拆零
                                if (input.getDrug().getChailingFlag()!=1){
                                    // 不可拆零
                                    if (input.getBigUnit()>0){
                                        // A drug that cannot be split is sold in whole packages;
                                        // an explicit big-unit count is priced directly at the
                                        // package sale price.
                                        totalPrice += input.getBigUnit() * input.getDrug().getXiaoshouSumPrice();
                                    }else {
                                        // With no big-unit count, the small-unit quantity is
                                        // divided by the storeroom conversion rate and Math.ceil
                                        // rounds the package count up before pricing.
                                        double count = input.getNum() / input.getDrug().getKufangZhuanhuanlv();
                                        totalPrice += Math.ceil(count) * input.getDrug().getXiaoshouSumPrice();
                                    }
                                }else {
                                    // A splittable drug is priced per small unit: unit price times
                                    // quantity.
                                    totalPrice += input.getDrug().getPrice() * input.getNum();
                                }
                            }
                            // 如果自备为1
                            if (input.getZiBei()==1){
                                // This takes back only this row's price from the running total.
                                totalPrice = rowStart;
                            }
                        }
                    }
                }
                // 更新金额
                totalPrice *= useCount;
            }
            // Formats to two decimals, so a total of 15 shows as 价格：15.00元.
            priceView.setText(String.format("价格：%.2f元", totalPrice));
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows a centered dialog four fifths of the screen wide asking for a template name; OK reads
     * the current diagnosis, symptom, sheet count, remark and checkbox states together with
     * templateData and sends them through templatePresenter, and Cancel only closes it.
     */
    private void showSaveTemplateDialog() {
        // 保存成模板
        dialog = new Dialog(getContext(), R.style.DialogCentre);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.template_dialog, null);
        final EditText templateDataEt = root.findViewById(R.id.template_name);
        final Button btnOk = root.findViewById(R.id.save_btn);
        final Button btnCancel = root.findViewById(R.id.cancel);
        btnOk.setOnClickListener(view -> {
            String diagnose = diagnoseEt.getText().toString().trim();
            String templateName = templateDataEt.getText().toString().trim();
            String symptom = symptomEt.getText().toString().trim();
            String useNumber = useNumberEt.getText().toString().trim();
            String templateuse = remarkEt.getText().toString().trim();

            // An empty name shows a toast and leaves the dialog open so the user can type one.
            if (templateName.trim().equals("")) {
                ToastUtil2.show("请输入模板名称！");
                return;
            }
            // The checkboxes become "0" or "1" strings, matching the flags the done button writes.
            String decoction = "0";
            String gaofan = "0";
            if (decoctionCb.isChecked()){ decoction = "1";}
            if (gaofanCb.isChecked()){ gaofan = "1" ;}

            // templateData must already hold the rows joined by the save button; the fixed "1" and
            // 0 arguments are sent unchanged on every save.
            templatePresenter.loadInsertPrescriptionTemp(
                    diagnose,
                    symptom,
                    "1",
                    templateName,
                    "1",
                    "1",
                    templateData.toString(),
                    useNumber,
                    gaofan,
                    decoction,
                    templateuse,
                    0);

            // Closes right after the request is issued; the outcome only shows later as a toast
            // from a reply.
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Four fifths of the screen width, for example 864 pixels on a 1080-pixel-wide screen.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 4 / 5);
        // Measuring with unspecified specs gives the content's natural height, which becomes the
        // window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 选择煎法
     */
    private void showFriedPicker(PrescriptionInputView layout) {
        // The picker writes the chosen decoction method into the row passed in, the one whose use
        // click opened it.
        DialogHelper.showItemPicker7(getContext(), friedList, new FriedListView.ItemListener<DepartmentInfo>() {

            @Override
            public String getItemText(DepartmentInfo item) {
                return null;
            }

            @Override
            public void onItemSelected(DepartmentInfo item) {
                layout.setFried(item);
            }
        });
    }

    /**
     * 选择类别
     */
    @SuppressLint("SetTextI18n")
    private void filterDrugsByCategory(int cls) {
        // Keeps only drugs whose class equals the category; drugList is replaced in place, so the
        // full list comes back only when the drug reply arrives again.
        ArrayList<Medicine> filteredDrugs = new ArrayList<>();
        for (Medicine drug : drugList) {
            if (drug.getCls() == cls) {
                filteredDrugs.add(drug);
            }
        }

        // Set before checkDataReady and before any row is added below, so new rows get this
        // category.
        categoryType = cls;
        // 更新列表
        drugList.clear();
        drugList.addAll(filteredDrugs);
        // Only called with a passed-in prescription, so the row step in checkDataReady adds
        // nothing here; the rows come from the item loop below.
        checkDataReady();
        // 如果是成药
        decoctionCb.setChecked(false);
        // Category 2 hides the sheet-count layout and disables decoction and the gaofan option;
        // decoction was unchecked just above so it cannot stay on.
        if (categoryType == 2) {
            stickerLayout.setVisibility(View.INVISIBLE);
            decoctionCb.setEnabled(false);
            gaofanCb.setEnabled(false);
        } else {
            stickerLayout.setVisibility(View.VISIBLE);
            // This default is replaced at once by the prescription's sheet count below.
            useNumberEt.setText("1");
            decoctionCb.setEnabled(true);
            gaofanCb.setEnabled(true);
        }
        // Reads back what the done button stored: item remark, sort order as sheet count, seqNo as
        // decoction, rank as gaofan and total count as mailing, each flag checked only when it
        // equals 1.
        remarkEt .setText(prescription.getItemRemark());
        useNumberEt .setText(prescription.getSortOrder()+"");
        if (prescription.getSeqNo() == 1){
            decoctionCb.setChecked(true);
        }
        if (prescription.getRank() == 1){
            gaofanCb.setChecked(true);
        }
        if (prescription.getTotalCount() == 1){
            youjiCb.setChecked(true);
        }

        // Quantity holds the usage method id; if the usage, dosage or processing list has not
        // arrived before the drug reply, nothing matches and the field stays empty.
        for (UsageMethod2 useMethod2 : yongfaList){
            if (useMethod2.getYongfaId() == prescription.getQuantity()){
                useEt .setText(useMethod2.getYongfaName());
            }
        }

        for (Dosage dosage : applyMethodList){
            if (dosage.getDosageId() == prescription.getStock()){
                methodEt .setText(dosage.getDosageName());
            }
        }

        for (UsageMethod usageMethod : processMethodList){
            if (usageMethod.getUsageId() == prescription.getState()){
                processEt .setText(usageMethod.getUsageName());
            }
        }

        // Each saved item goes into the first row still lacking a drug, or into a newly added row.
        for (VisitRecord visitRecord : prescription.getItems()) {
            // 查找还没有药品的一行
            PrescriptionInputView input = null;
            // The scan covers child indexes below the item count; getChildAt returns null past the
            // last child, which fails instanceof, so a fresh row is appended in that case.
            for (int i = 0; i < prescription.getItems().size(); i++) {
                View item = prescriptionLayout.getChildAt(i);
                if (item instanceof PrescriptionInputView
                        && !((PrescriptionInputView) item).hasDrug()) {
                    input = (PrescriptionInputView) item;
                    break;
                }
            }
            if (input == null){
                input = addPrescriptionRow();
            }
            // 设置药品
            for (Medicine drug : drugList) {
                // Matched by id against the category-filtered list; a drug outside the category
                // leaves the row without a drug, and the next item reuses that same row.
                if (drug.getId() == visitRecord.getPrimaryRecord().getId()) {
                    input.setDrug(drug);
                    break;
                }
            }
            // 煎法
            if (visitRecord.getChargeInfo()!= null) {
                for (DepartmentInfo fried : friedList) {
                    if (fried.getDepartmentId() == visitRecord.getChargeInfo().getDepartmentId()) {
                        input.setFried(fried);
                        break;
                    }
                }
            }
            // 用药方式
            if (prescription.getOrderId() == 2){
                // 成药
                if (visitRecord.getInsuranceInfo() != null){
                    for (UsageItem use : useList) {
                        if (use.getYongfaId() == visitRecord.getInsuranceInfo().getYongfaId()) {
                            input.setUse(use);
                            break;
                        }
                    }
                }
                // 频次
                if (visitRecord.getDoctorInfo() != null) {
                    for (FrequencyItem pinCi : pinCiList) {
                        if (pinCi.getPinciId() == visitRecord.getDoctorInfo().getPinciId()) {
                            input.setPinCi(pinCi);
                            break;
                        }
                    }
                }
                input.setBigUnit(visitRecord.getVisitId());
                input.setCount(visitRecord.getRatio());
                input.setDay(visitRecord.getStatus());
                input.setZiBei(visitRecord.getSequence());
            }
            // Every category restores the quantity from the ratio field.
            input.setNum(visitRecord.getRatio());

        }
    }

    /**
     * 添加图片
     */
    private void addImageItem() {
        // At most four image slots ever exist; further calls do nothing.
        if (imageLayout.getChildCount() < 4) {
            final ImageItemView imageItem = new ImageItemView(getContext());
            imageItem.setOnImageItemListener(new ImageItemView.ImageItemListener() {
                @Override
                public void onAddClick() {
                    imageItem.pickImage(PrescriptionEntryFragment.this);
                }

                @Override
                public void onDeleteClick(ImageItemView view) {
                    // The last remaining slot is cleared rather than removed, so at least one slot
                    // stays on screen.
                    if (imageLayout.getChildCount() == 1) {
                        // 只有一个就清空就可以了
                        view.clearImage();
                    } else {
                        // 移除当前的图片
                        imageLayout.removeView(view);
                        // 检查还有没有空的
                        for (int i = 0; i < imageLayout.getChildCount(); i++) {
                            // Every child is cast to ImageItemView, which relies on imageLayout
                            // holding only image slots.
                            ImageItemView imageItemView = (ImageItemView) imageLayout.getChildAt(i);
                            if (!imageItemView.hasImage()) {
                                // 有空的不需要增加
                                return;
                            }
                        }
                        // 增加一个
                        addImageItem();
                    }
                }

                @Override
                public void onImageSelected(String path) {
                    // 增加一个
                    addImageItem();
                    // 上传
                    ImageUploader.upload(path, new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onSuccess(List<String> images) {
                            // Only the first returned path is used, turned into a full URL and
                            // attached to this registration; upload errors are ignored.
                            templatePresenter
                                    .loadDoctorInsertPic(registration.getPatientId(),
                                            registration.getRegistrationId(),
                                            TextConvertUtils.toFullImageUrl(images.get(0)));
                        }

                        @Override
                        public void onError(String message) {
                            // 暂时不做处理
                        }
                    });
                }
            });

            // 设置code
            int code = 0;
            // The layout's tag counts every slot ever created and is never decremented, so after
            // three creations the next slot gets code 3 even if earlier slots were removed.
            if (imageLayout.getTag() != null) {
                code = (int) imageLayout.getTag();
            }
            imageLayout.setTag(code + 1);
            imageItem.setCode(code);
            imageLayout.addView(imageItem);
        }
    }

    /**
     * 添加一行
     */
    private PrescriptionInputView addPrescriptionRow() {
        // The row gets the lists of decoction methods, usage and frequency that are loaded at this
        // moment, and the current categoryType.
        final PrescriptionInputView layout = new PrescriptionInputView(getContext(), categoryType);
        layout.setFrieds(friedList);
        layout.setUses(useList);
        layout.setPinCis(pinCiList);
        layout.setOnPrescriptionInputLayoutListener(new PrescriptionInputView.PrescriptionInputListener() {
            @Override
            public void onNameClick() {
                // 开启单项选择
                drugEt.setText("");
                // The search list starts from the whole category-filtered drug list, and
                // pendingInputLayout records which row the picked drug goes to.
                drugAdapter.setDrugs(drugList);
                pendingInputLayout = layout;
                // 输入搜索
                drugLayout.setVisibility(View.VISIBLE);
                // Posting delays focus and the keyboard until after the current message, once the
                // search layout made visible above has been applied.
                drugEt.post(() -> {
                    //设置EditText的焦点可用
                    drugEt.requestFocus();
                    // 弹出输入法
                    KeyboardUtil.showKeyboard(getActivity(), drugEt);
                });
            }

            @Override
            public void onNumberChanged() {
                // 更新价格
                updatePrice();
            }

            @Override
            public void onPriceChanged() {
            }

            @Override
            public void onUseClick() {
            	// This callback hides the keyboard and opens the decoction picker for this row.
            	KeyboardUtil.hideKeyboard(getActivity());
                // 选择煎法
                showFriedPicker(layout);
            }

            @Override
            public void onDeleteClick() {
                // Deleting a row changes the total, so the price is recomputed over the remaining
                // rows.
                updatePrice();
            }
        });

        prescriptionLayout.addView(layout);
        return layout;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        // Order matters here: views are bound and presenters created before loadData runs at the
        // end, because the replies write into these views and lists.
        super.onViewInflated(view);
        setTip("处方录入");
        TextView patNameTv = view.findViewById(R.id.pat_name);
        TextView patSexTv = view.findViewById(R.id.pat_sex);
        TextView dengjiTimeTv = view.findViewById(R.id.dengji_time);
        TextView shouyaoAddressTv = view.findViewById(R.id.shouyao_address);
        TextView patTelTv = view.findViewById(R.id.pat_tel);
        TextView ageView = view.findViewById(R.id.pat_age);
        ImageView imgPatInfo = view.findViewById(R.id.pat_head_img);
        priceView = view.findViewById(R.id.price_tv); // 价格
        stickerLayout = view.findViewById(R.id.tieshu_layout); // 帖数
        imageLayout = view.findViewById(R.id.image_layout); // 图片
        TextView back = view.findViewById(R.id.title_bar_back);
        diagnoseEt = view.findViewById(R.id.diagnose_et); // 诊断
        symptomEt = view.findViewById(R.id.symptom_et); // 症状
        useNumberEt = view.findViewById(R.id.use_number_et); // 数量
        remarkEt = view.findViewById(R.id.remark_et);
        useEt = view.findViewById(R.id.chufang_use_ET);
        methodEt = view.findViewById(R.id.chufang_jianfa_ET);
        processEt = view.findViewById(R.id.chufang_jiagong_ET);
        categoryButton = view.findViewById(R.id.leibie); // 类别
        decoctionCb = view.findViewById(R.id.daijian_cb); // 代煎
        gaofanCb = view.findViewById(R.id.gaofan_cb);
        youjiCb = view.findViewById(R.id.youji_cb); // 邮寄
        medicalRecordButton = view.findViewById(R.id.bingli_bt); // 病历
        prescriptionLayout = view.findViewById(R.id.prescription_layout); // 处方列表

        // 增加一个照片
        addImageItem();

        // Both handlers are created with this fragment as listener before any request is made.
        templatePresenter = new RequestHandler();
        templatePresenter.addListener(this);
        dictPresenter = new StaffFilter();
        dictPresenter.addListener(this);
        // Sex picks the icon and the label color; a missing phone number hides its field.
        if (patient != null) {
            if (patient.isMale()) {
                imgPatInfo.setImageResource(R.drawable.ic_patient_man);
                patSexTv.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.common_green));
            } else {
                imgPatInfo.setImageResource(R.drawable.ic_patient_woman);
                patSexTv.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.common_orange));
            }
            patNameTv.setText(patient.getPatientName());
            patSexTv.setText(patient.getPatientSex());
            ageView.setText("年龄：" + patient.getPatientAge());
            dengjiTimeTv.setText("登记时间：" + patient.getRegisterTime());
            shouyaoAddressTv.setText("收药地址：" + patient.getHomeAddress());
            if (!TextUtils.isEmpty(patient.getPatientTel())) {
                patTelTv.setText(patient.getPatientTel());
                patTelTv.setVisibility(View.VISIBLE);
            } else {
                patTelTv.setVisibility(View.GONE);
            }
        } else {
            patNameTv.setText("");
            patSexTv.setText("");
            ageView.setText("年龄：");
            dengjiTimeTv.setText("登记时间：");
            shouyaoAddressTv.setText("收药地址：");
            patTelTv.setVisibility(View.GONE);

        }

        // Opens the electronic medical record screen with the current patient and registration.
        view.findViewById(R.id.bingli_bt).setOnClickListener(v -> {
            // 跳转电子病历
            ScreenLauncher.openRegistrationText(getContext(), patient, registration, "", "", 0);
        });

        // 添加处方录入
        view.findViewById(R.id.add_prescription_input_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row is not laid out yet, so clickName waits for the first global layout;
                // the listener removes itself so the drug search opens only once.
                final PrescriptionInputView layout = addPrescriptionRow();
                layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 弹出药品选择
                        layout.clickName();
                    }
                });
            }
        });

        // 导入上一张处方
        view.findViewById(R.id.last_recipe).setOnClickListener(v -> {
            // The last prescription is imported only while at most one row exists, so imported
            // drugs do not mix with ones already entered.
            if (prescriptionLayout.getChildCount() <= 1) {
                templatePresenter.loadPrescriptionDetail(patient.getPatientId()+"");
            } else {
                ToastUtil2.show("请清除所有药品栏再导入！");
            }
        });

        // 帖数更新
        useNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 更新价格
                updatePrice();
            }
        });


        // 药品搜索
        drugLayout = view.findViewById(R.id.drug_layout);
        drugEt = view.findViewById(R.id.drug_et);
        ListView mListView = view.findViewById(R.id.drug_lv);
        drugAdapter = new DrugAdapter(getContext());
        mListView.setAdapter(drugAdapter);
        // A tap puts the chosen drug into the row that opened the search and closes the search
        // layout.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            if (pendingInputLayout != null) {
                pendingInputLayout.setDrug(drugAdapter.getItem(position));
                drugLayout.setVisibility(View.GONE);
            }
        });
        drugEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A drug matches when its name contains the text or its getPy() value contains the
                // text in upper case, so typing "ab" matches a value containing "AB"; an empty
                // filter lists the whole drugList.
                String filter = s.toString();
                ArrayList<Medicine> newList = new ArrayList<>();
                if (!TextUtils.isEmpty(filter)) {
                    for (Medicine drug : drugList) {
                        if (drug.getName().contains(filter) ||
                                drug.getPy() != null && drug.getPy().contains(filter.toUpperCase())) {
                            newList.add(drug);
                            // 更新价格
                            updatePrice();
                        }
                    }
                } else {
                    newList.addAll(drugList);
                }
                drugAdapter.setDrugs(newList);
            }
        });

        // 获取模板
        view.findViewById(R.id.get_temp_btn).setOnClickListener(v -> ScreenLauncher.openFlag(getContext(),true));

        // Back first closes an open drug search and hides the keyboard; otherwise it asks before
        // abandoning the prescription, the same flow needsRefresh uses.
        back.setOnClickListener(v -> {
            if (drugLayout != null && drugLayout.getVisibility() == View.VISIBLE) {
                drugLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(getActivity());
            } else {
                final SweetAlertDialog dialog = new SweetAlertDialog(getContext());
                dialog.setTitleText("提示!");
                dialog.setContentText("确定放弃该处方吗?");
                dialog.setConfirmText("确定");
                dialog.setCancelText("取消");
                dialog.setCancelClickListener(kAlertDialog -> dialog.dismiss());
                dialog.setConfirmClickListener(kAlertDialog -> {
                    kAlertDialog.dismiss();
                    finishActivity();
                });
                dialog.show();
            }
        });

        // 选择类别
        categoryButton.setOnClickListener(v -> {
            // Re-choosing a category is allowed only while at most one row exists; the lookups are
            // requested again and the sheet count is reset to 1.
            if (prescriptionLayout.getChildCount() <= 1) {
                templatePresenter.loadCodeItemList();
                dictPresenter.loadJoinDate("");
                // 设置默认帖数为1
                useNumberEt.setText("1");
            } else {
                ToastUtil2.show("请清除全部药品后在重新选择类别！");
            }
        });

        // 添加完成
        view.findViewById(R.id.done_btn).setOnClickListener(v -> {
            // 检查数据
            String diagnose = diagnoseEt.getText().toString().trim();
            // The three checkboxes become "0" or "1" flags, later parsed into the result's seqNo,
            // rank and totalCount.
            String symptom = symptomEt.getText().toString().trim();
            String decoction = "0";
            String gaofan ="0";
            String youji ="0";
            if (decoctionCb.isChecked()){ decoction = "1";}
            if (gaofanCb.isChecked()){ gaofan = "1" ;}
            if (youjiCb.isChecked()){ youji = "1";}
            int useCount;
            // An empty sheet count shows a toast and falls through as 0, which the check below
            // then rejects.
            if (useNumberEt.getText().toString().equals("")){
                ToastUtil2.show("请输入贴数!");
                 useCount = 0;
            }else {
                useCount = Integer.parseInt(useNumberEt.getText().toString().trim());
            }

            String remark = remarkEt.getText().toString().trim();
            if (remark.equals("") ){
             }
            // Nothing is built unless at least one sheet is given.
            if (useCount <= 0) {
                ToastUtil2.show("请输入贴数!");
                return;
            }

            // 增加到出参
            StringBuilder info = new StringBuilder();

           List<Integer> drugids = new ArrayList<>();
            // 遍历处方列表
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View item = prescriptionLayout.getChildAt(i);
                if (item instanceof PrescriptionInputView) {
                    PrescriptionInputView inputLayout = (PrescriptionInputView) item;
                    if (inputLayout.getDrug() == null) {
                        ToastUtil2.show("请选择药品!");
                        return;
                    }
                    // 检查价格
                    if (inputLayout.getPrice() <= 0) {
                        ToastUtil2.show("请输入药品单价!");
                        return;
                    }
                    if (inputLayout.getUnit() <= 0) {
                        ToastUtil2.show("请输入药品每次用量!");
                        return;
                    }
                }
            }
            // 遍历处方列表
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View item = prescriptionLayout.getChildAt(i);
                if (item instanceof PrescriptionInputView) {
                    PrescriptionInputView inputLayout = (PrescriptionInputView) item;
                    int id = inputLayout.getDrug().getId();
                    // Row values map onto VisitRecord fields: amount to ratio, usage to insurance
                    // info, frequency to doctor info, decoction to charge info, days to status,
                    // self-supplied to sequence, big unit to visit id; filterDrugsByCategory reads
                    // these back.
                    VisitRecord visitRecord = new VisitRecord();
                    visitRecord.setPrimaryRecord(inputLayout.getDrug());
                    visitRecord.setRatio(inputLayout.getUnit());
                    visitRecord.setInsuranceInfo(inputLayout.getUse());
                    visitRecord.setDoctorInfo(inputLayout.getPinci());
                    visitRecord.setChargeInfo(inputLayout.getFried());
                    visitRecord.setStatus(inputLayout.getDays());
                    visitRecord.setSequence(inputLayout.getZiBei());
                    visitRecord.setVisitId(inputLayout.getBigUnit());
                    prescriptionItems.add(visitRecord);
                    // 增加到处方项目
                    drugids.add(id);

                    // Each row contributes its own data followed by twelve comma-separated
                    // prescription-wide values, and the rows are joined with a trailing '|' each.
                    String singleInfo = inputLayout.getData() + "," +
                            useCount + "," +
                            remark + "," +
                            0 + "," +
                            0 + "," +
                            gaofan  + "," +
                            sheetCount + "," +
                            unitCode + "," +
                            usageCode + "," +
                            youji + "," +
                            0 + "," +
                            0 + "," +
                            0;
                    if (TextUtils.isEmpty(singleInfo)) {
                        return;
                    }
                    // 增加
                    info.append(singleInfo).append("|");
                }
            }

            // 排除重复的药品
            Set<Integer> drugsetids = new HashSet<>(drugids);
            if(drugids.size() != drugsetids.size()) {
                ToastUtil2.show("处方存在重复的药品！");
                prescriptionItems.clear();
                return;
            }
            // Empty when the layout holds no rows at all, since validation only runs over existing
            // rows.
            if (prescriptionItems.isEmpty()) {
                ToastUtil2.show("请选择药品!");
                return;
            }

            // 确定好数据
            resultPrescription.setOrderId(categoryType);
            resultPrescription.setItemCode(info.toString());
            resultPrescription.setSeqNo(Integer.parseInt(decoction));
            resultPrescription.setRank(Integer.parseInt(gaofan));
            resultPrescription.setTotalCount(Integer.parseInt(youji));
            resultPrescription.setSortOrder(useCount);
            resultPrescription.setItems(prescriptionItems);
            resultPrescription.setItemRemark(remark);
            resultPrescription.setItemUnit(symptom);
            resultPrescription.setItemSpec(diagnose);
            resultPrescription.setQuantity(sheetCount);
            resultPrescription.setStock(unitCode);
            resultPrescription.setState(usageCode);
            resultPrescription.setAmount(totalPrice);
            // The result's name is the fee class name of the first row's drug.
            resultPrescription.setItemName(prescriptionItems.get(0).getPrimaryRecord().getFeeClsName());
            // 输出结果
            if (prescription!=null){
                Intent intent = new Intent();
                intent.putExtra("EXTRA_NAME_RESULT", resultPrescription);
                ((Activity) getContext()).setResult(200, intent);
            }else{
                Intent intent = new Intent();
                intent.putExtra("EXTRA_NAME_RESULT", resultPrescription);
                ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
            }
            finishActivity();
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> finishActivity());

        // The template needs a sheet count; a row whose data comes back empty aborts without
        // opening the dialog.
        view.findViewById(R.id.save_btn).setOnClickListener(v -> {

            if (useNumberEt.getText().toString().trim().equals("")){
                ToastUtil2.show("请输入贴数！");
                return;
            }
            // 保存到模板
            templateData = new StringBuilder();
            // 遍历处方列表
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View item = prescriptionLayout.getChildAt(i);
                if (item instanceof PrescriptionInputView) {
                    PrescriptionInputView inputLayout = (PrescriptionInputView) item;
                    String singleInfo = inputLayout.getData();
                    if (TextUtils.isEmpty(singleInfo)) {
                        return;
                    }
                    //增加
                    templateData.append(singleInfo).append("|");
                }
            }
            //显示保存对话框
            showSaveTemplateDialog();
        });

        // Each picker shows one loaded lookup list and gets a binder built with this fragment.
        findView(R.id.remark_choice_iv).setOnClickListener(v ->
                DialogHelper.showItemPicker10(getContext(),
                        remarkList, new DiagnosisPickerBinder(this)));

        findView(R.id.chufang_use_img).setOnClickListener(v ->
                DialogHelper.showItemPicker3(getContext(),
                        yongfaList, new ValuePickerBinder(this)));

        findView(R.id.chufang_jianfa_img).setOnClickListener(v ->
                DialogHelper.showItemPicker2(getContext(),
                        applyMethodList, new TextItemBinder2(this)));

        findView(R.id.chufang_jiagong_img).setOnClickListener(v ->
                DialogHelper.showItemPicker(getContext(),
                        processMethodList, new OptionSelectListener(this)));
        setTitle("历史处方");
        // Requests start only after every view and listener above exists.
        loadData();
    }

    @Override
    public boolean onValueChanged(String dataSessionId, Object data) {
        // Order-summary value changes show their error message; changes on the lookup sessions put
        // up the loading state that checkDataReady later hides.
        if (templatePresenter.matchesOrderSummary(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            ToastUtil2.show(genericResponse.getErrorMessage());
            return true;
        } else if (templatePresenter.matchesOrderSource(dataSessionId)
                || templatePresenter.matchesOrderTag(dataSessionId)
                || dictPresenter.matchPoliticalStatus(dataSessionId)
                || dictPresenter.matchQualification(dataSessionId)
                || dictPresenter.matchMaritalStatus(dataSessionId)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(dataSessionId, data);
    }

    @Override
    public boolean onKeyRemoved(String dataSessionId) {
        // A loading dialog covers these requests while their keys are removed; onKeyQueried
        // dismisses it.
        if (templatePresenter.matchesOrderSummary(dataSessionId)
                || templatePresenter.matchesChargeTag(dataSessionId)
                || templatePresenter.matchesOrderSummary(dataSessionId)
                || templatePresenter.matchesChargeTerm(dataSessionId)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(dataSessionId);
    }

    @Override
    public boolean onKeyQueried(String dataSessionId) {
        // Counterpart of onKeyRemoved: the same sessions dismiss the loading dialog.
        if (templatePresenter.matchesOrderSummary(dataSessionId)
                || templatePresenter.matchesChargeTag(dataSessionId)
                || templatePresenter.matchesOrderSummary(dataSessionId)
                || templatePresenter.matchesChargeTerm(dataSessionId)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(dataSessionId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean onValueReplaced(String dataSessionId, Object data) {
        // 加载药品
        if (templatePresenter.matchesOrderSource(dataSessionId)) {
            // With a passed-in prescription the drugs are filtered and the rows restored at once;
            // otherwise the list stays whole until the category dialog's selection filters it.
            GenericResponse genericResponse = (GenericResponse) data;
            drugList.clear();
            drugList.addAll((Collection<? extends Medicine>) genericResponse.getResult());
            if (prescription != null) {// 跳转过来默认类别
                filterDrugsByCategory(prescription.getOrderId());
            }
            return true;
        } else if (templatePresenter.matchesOrderTag(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            // This and the following lookup replies each replace one list and then check whether
            // all nine lists are loaded.
            friedList.clear();
            friedList.addAll((Collection<? extends DepartmentInfo>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchPoliticalStatus(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            remarkList.clear();
            remarkList.addAll((Collection<? extends PrescriptionRemark>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchQualification(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            useList.clear();
            useList.addAll((Collection<? extends UsageItem>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchMaritalStatus(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            pinCiList.clear();
            pinCiList.addAll((Collection<? extends FrequencyItem>) genericResponse.getResult());
            checkDataReady();
            return true;
        }  else if (dictPresenter.matchGender(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            yongfaList.clear();
            yongfaList.addAll((Collection<? extends UsageMethod2>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchDept(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            applyMethodList.clear();
            applyMethodList.addAll((Collection<? extends Dosage>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchNote(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            processMethodList.clear();
            processMethodList.addAll((Collection<? extends UsageMethod>) genericResponse.getResult());
            checkDataReady();
            return true;
        } else if (dictPresenter.matchJoinDate(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            categoryList.clear();
            categoryList.addAll((Collection<? extends FeeCategory>) genericResponse.getResult());
            // Without a passed-in prescription the category button is shown and the category
            // dialog opens; with one the category is fixed, so the button is hidden.
            if (prescription == null) {
                categoryButton.setVisibility(View.VISIBLE);
                // 显示药品类别对话框
                StoreroomDialog dialog = new StoreroomDialog(getContext(), categoryList,
                        new StoreroomDialog.StoreroomListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelect(FeeCategory category) {
                                // Same filtering and checkbox rules as filterDrugsByCategory,
                                // without restoring any saved prescription.
                                selectedCategory = category;
                                ArrayList<Medicine> filteredDrugs = new ArrayList<>();
                                for (Medicine drug : drugList) {
                                    if (drug.getCls() == selectedCategory.getFeeClassId()) {
                                        filteredDrugs.add(drug);
                                    }
                                }

                                categoryType = selectedCategory.getFeeClassId();
                                // 更新列表
                                drugList.clear();
                                drugList.addAll(filteredDrugs);
                                // Since no prescription was passed in, this adds the first empty
                                // row when none exists yet, provided the chosen fee class id is
                                // not 0.
                                checkDataReady();
                                // 如果是成药
                                decoctionCb.setChecked(false);
                                if (categoryType == 2) {
                                    stickerLayout.setVisibility(View.INVISIBLE);
                                    decoctionCb.setEnabled(false);
                                    gaofanCb.setEnabled(false);

                                } else {
                                    stickerLayout.setVisibility(View.VISIBLE);
                                    useNumberEt.setText("1");
                                    decoctionCb.setEnabled(true);
                                    gaofanCb.setEnabled(true);

                                }
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling the category choice closes the whole screen, because
                                // rows cannot be priced without a category.
                                finishActivity();
                            }
                        });
                dialog.show();
            } else {
                categoryButton.setVisibility(View.INVISIBLE);
            }
            return true;
        } else if (templatePresenter.matchesOrderSummary(dataSessionId)) {
            GenericResponse genericResponse = (GenericResponse) data;
            RegisterResult registerResult = (RegisterResult) genericResponse.getResult();
            return true;
        } else if (templatePresenter.matchesChargeTag(dataSessionId)) { //保存至模板
            GenericResponse genericResponse = (GenericResponse) data;
            SimpleResponse response = (SimpleResponse) genericResponse.getResult();
            // Only a non-null successful response shows the saved toast; failures stay silent.
            if (response != null && response.isSuccess()) {
                ToastUtil2.show("模板保存成功！");
            }
            return true;
        } else if (templatePresenter.matchesChargeTerm(dataSessionId)) {
            // This branch has no return of its own, so after handling the reply it still falls
            // through to super.
            GenericResponse genericResponse = (GenericResponse) data;
            List<ChargeItemDose> doseList = (List<ChargeItemDose>) genericResponse.getResult();

            if (doseList.size() > 0) {


                // Rows are filled only when the first entry's status is "T"; each dose takes a
                // drugless row and sets the sheet count, so the last dose's count wins.
                if (doseList.get(0).getStatus().equals("T")) {
                    for (ChargeItemDose pre : doseList) {
                        // 查找还没有药品的一行
                        PrescriptionInputView input = null;
                        for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                            View item = prescriptionLayout.getChildAt(i);
                            if (item instanceof PrescriptionInputView
                                    && !((PrescriptionInputView) item).hasDrug()) {
                                input = (PrescriptionInputView) item;
                                break;
                            }
                        }
                        if (input == null) {
                            input = addPrescriptionRow();
                        }
                        // 设置药品
                        for (Medicine drug : drugList) {
                            if (drug.getId() == pre.getItemId()) {
                                input.setDrug(drug);
                                break;
                            }
                        }
                        input.setNum((float) pre.getUsagePerTime());
                        useNumberEt.setText(pre.getDoseCount() + "");
                    }
                }

            } else {
                // An empty list means this patient has no previous prescription to import.
                ToastUtil2.show("没有找到此病人的上次处方");
            }
        }
        return super.onValueReplaced(dataSessionId, data);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEventBus(CodeHolder event) {
        // Event code 3 closes the screen; other codes are ignored.
        if (event.getCode() == 3) {
            finishActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Reads the patient, registration and optional prescription to edit from the fragment
        // arguments.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        registration = (RegistrationRecord) getArguments().get("EXTRA_NAME_REGISTRATION");
        prescription = (OrderDetail) getArguments().get("EXTRA_NAME_CHUFANG");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before the image layout exists; otherwise it is forwarded to every
        // image slot to handle.
        if (imageLayout == null) {
            return;
        }
        for (int i = 0; i < imageLayout.getChildCount(); i++) {
            View child = imageLayout.getChildAt(i);
            if (child instanceof ImageItemView) {
                ImageItemView imageItem = (ImageItemView) child;
                imageItem.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach, so template events reach this fragment
        // only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedTemp(List<DrugItem> drugItems) {
        if (drugItems == null) {
            return;
        }

        for (DrugItem item : drugItems) {
            // 查找还没有药品的一行
            PrescriptionInputView input = null;
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View temp = prescriptionLayout.getChildAt(i);
                if (temp instanceof PrescriptionInputView
                        && !((PrescriptionInputView) temp).hasDrug()) {
                    input = (PrescriptionInputView) temp;
                    break;
                }
            }
            if (input == null) {
                input = addPrescriptionRow();
            }
            // 设置药品
            for (Medicine drug : drugList) {
                if (drug.getId() == item.getItemId()) {
                    input.setDrug(drug);
                    break;
                }
            }
            // 煎法
            for (DepartmentInfo fried : friedList) {
                if (fried.getDepartmentId() == item.getTemplateDecoctionId()) {
                    input.setFried(fried);
                    break;
                }
            }
            // 数量
            input.setNum(item.getItemCount());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedchufang(List<ChargeItem2> chargeItem2List) {
        if (chargeItem2List == null) {
            return;
        }

        for (ChargeItem2 singleChargeItem2 : chargeItem2List) {
            // 查找还没有药品的一行
            PrescriptionInputView input = null;
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View temp = prescriptionLayout.getChildAt(i);
                if (temp instanceof PrescriptionInputView
                        && !((PrescriptionInputView) temp).hasDrug()) {
                    input = (PrescriptionInputView) temp;
                    break;
                }
            }
            if (input == null) {
                input = addPrescriptionRow();
            }
            // 设置药品
            for (Medicine drug : drugList) {
                if (drug.getId() == singleChargeItem2.getItemId()) {
                    input.setDrug(drug);
                    break;
                }
            }
            // 煎法
            for (DepartmentInfo fried : friedList) {
                if (fried.getDepartmentId() == singleChargeItem2.getDecoctionId()) {
                    input.setFried(fried);
                    break;
                }
            }
            // 数量
            input.setNum(singleChargeItem2.getDosage());
        }
    }

    @Override
    protected void loadData() {
        // Requests the drug list and all eight lookups, then shows the error state, which stays
        // until checkDataReady finds every list filled.
        templatePresenter.loadCodeItemList();
        templatePresenter.loadJianfa();
        dictPresenter.loadMaritalStatus("");
        dictPresenter.loadGender("");
        dictPresenter.loadQualification("");
        dictPresenter.loadJoinDate("");
        dictPresenter.loadNote("");
        dictPresenter.loadPoliticalStatus("");
        dictPresenter.loadDept("");
        showErrorState();
    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    public boolean needsRefresh() {
        // Mirrors the title-bar back button and always reports the event handled.
        if (drugLayout != null && drugLayout.getVisibility() == View.VISIBLE) {
            drugLayout.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(getActivity());
        } else {
            final SweetAlertDialog dialog = new SweetAlertDialog(getContext());
            dialog.setTitleText("提示!");
            dialog.setContentText("确定放弃该处方吗?");
            dialog.setConfirmText("确定");
            dialog.setCancelText("取消");
            dialog.setCancelClickListener(kAlertDialog -> dialog.dismiss());
            dialog.setConfirmClickListener(kAlertDialog -> {
                kAlertDialog.dismiss();
                finishActivity();
            });
            dialog.show();
        }
        return true;
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        // A title click opens the patient's record screen with the current patient.
        ScreenLauncher.openTitledPatientFlag(getContext(), "病历信息", patient,true);
    }
}
