/*
 * Runs the prescription entry screen for one patient registration. Nine lookup lists arrive
 * through two presenter objects that call back into onValueReplaced. A category chosen in a dialog
 * then narrows the drug list and sets how prices are computed. The doctor fills
 * PrescriptionInputView rows in prescriptionLayout, and updatePrice recomputes the total whenever
 * a row or the count changes. Submit checks every row, packs them into one OrderDetail and hands
 * it to the prescription list screen. Rows can also be filled from the patient's last prescription
 * or from EventBus events, and images uploaded from the header are recorded against the
 * registration.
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
import app.clinic.model.DepartmentInfo;
import app.clinic.model.Dosage;
import app.clinic.model.DrugItem;
import app.clinic.model.FeeCategory;
import app.clinic.model.FrequencyItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.MedicalRecord;
import app.clinic.model.OrderDetail;
import app.clinic.model.PatientProfile;
import app.clinic.model.PrescriptionRemark;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.SimpleResponse;
import app.clinic.model.UsageItem;
import app.clinic.model.UsageMethod;
import app.clinic.model.UsageMethod2;
import app.clinic.model.VisitRecord;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.DrugAdapter;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.StoreroomDialog;
import app.util.ObjectStore;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开处方界面
 */
public class PrescriptionEntryFragment2 extends TitleBarFragment {

    /**
     * Read from the fragment arguments; when null, the header is filled from registration instead.
     */
    private PatientProfile patient;
    private RegistrationRecord registration;
    /**
     * The checked state of these three boxes is sent as "1" or "0" flags on submit; the first two
     * are disabled while category is 2.
     */
    private CheckBox daijianCheckBox;
    private CheckBox gaofanCheckBox;
    private CheckBox youjiCheckBox;

    /**
     * Both presenters report back to this fragment, which matches each callback key against them
     * to tell which request answered.
     */
    private RequestHandler recipePresenter;
    private StaffFilter listPresenter;

    /**
     * Row that last opened the drug search overlay; a tap in the drug list assigns the drug to
     * this row and to no other.
     */
    private PrescriptionInputView focusedItem;

    /**
     * prescriptionLayout holds the prescription rows in order, and imageLayout holds at most four
     * image slots, with its tag storing the next slot code.
     */
    private LinearLayout prescriptionLayout, imageLayout, tieshuLayout;
    private EditText drugSearchEt;
    private EditText useNumberEt;
    EditText remarkEt, chufangUseEt, chufangJianfaEt, chufangJiagongEt;
    private EditText diagnoseEt, symptomEt;
    private TextView priceTv;
    /**
     * Overlay holding the drug search box and list; while it is visible, the back action only
     * hides it.
     */
    private View drugLayout;
    private DrugAdapter drugAdapter;

    private Dialog templateDialog;
    /**
     * Built by the save button from every row's data and read later by the template dialog's save
     * action, so it must be built before that dialog is shown.
     */
    private StringBuilder prescriptionData;
    /**
     * All three stay 0 in this class, and are written both into every row's request string and
     * into the OrderDetail on submit.
     */
    int tieshuNum = 0, dosageFlag = 0, extraCount = 0;

    /**
     * Each list is cleared and refilled whenever its lookup response arrives; checkDataReady waits
     * until all nine are non-empty.
     */
    private ArrayList<DepartmentInfo> friedList = new ArrayList<>();
    /**
     * After a category is chosen, this holds only the drugs whose cls equals that category's fee
     * class id.
     */
    private ArrayList<Medicine> drugList = new ArrayList<>();
    private ArrayList<PrescriptionRemark> remarkList = new ArrayList<>();
    private ArrayList<UsageItem> useList = new ArrayList<>();
    private ArrayList<FrequencyItem> pinciList = new ArrayList<>();
    private ArrayList<UsageMethod2> chufangUseList = new ArrayList<>();
    private ArrayList<Dosage> jianfaList = new ArrayList<>();
    private ArrayList<UsageMethod> jiagongList = new ArrayList<>();
    private ArrayList<FeeCategory> categoryList = new ArrayList<>();

    /**
     * Fee class id of the chosen category, 0 until the category dialog returns a selection; 2
     * switches both pricing and the visible controls.
     */
    private int category;
    private FeeCategory selectedCategory;

    /**
     * Last total from updatePrice, sent as the order amount on submit.
     */
    private float totalPrice;

    /**
     * Filled during submit's second pass and cleared afterwards, both when a duplicate drug aborts
     * the submit and after the list screen is opened.
     */
    private List<VisitRecord> prescriptionItems = new ArrayList<>();

    /**
     * A single OrderDetail instance that each submit overwrites field by field before passing it
     * on.
     */
    private OrderDetail prescription = new OrderDetail();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration;
    }

    /**
     * Arguments must be present, because getArguments() is used without a null check; the two
     * values are cast to their model types.
     */
    @Override
    protected void onDataReady() {
        super.onDataReady();
        // 从bundle中取出数据
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        registration = (RegistrationRecord) getArguments().get("EXTRA_NAME_REGISTRATION");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // 标题栏
        setTip("处方录入");

        // 患者信息
        TextView patNameTv = view.findViewById(R.id.pat_name);
        TextView patSexTv = view.findViewById(R.id.pat_sex);
        TextView dengjiTimeTv = view.findViewById(R.id.dengji_time);
        TextView shouyaoAddressTv = view.findViewById(R.id.shouyao_address);
        TextView patTelTv = view.findViewById(R.id.pat_tel);
        TextView patAgeTv = view.findViewById(R.id.pat_age);
        TextView patPidTv = view.findViewById(R.id.pat_pid);
        ImageView headIv = view.findViewById(R.id.pat_head_img);

        priceTv = view.findViewById(R.id.price_tv);
        tieshuLayout = view.findViewById(R.id.tieshu_layout);
        imageLayout = view.findViewById(R.id.image_layout);

        // 左上角提示, 点击返回, 返回键同理
        TextView backView = view.findViewById(R.id.title_bar_back);
        // 诊断
        diagnoseEt = view.findViewById(R.id.diagnose_et);
        // 病因
        symptomEt = view.findViewById(R.id.symptom_et);
        // 贴数
        useNumberEt = view.findViewById(R.id.use_number_et);
        //备注
        remarkEt = view.findViewById(R.id.remark_et);
        //煎法
        chufangUseEt = view.findViewById(R.id.chufang_use_ET);
        chufangJianfaEt = view.findViewById(R.id.chufang_jianfa_ET);
        chufangJiagongEt = view.findViewById(R.id.chufang_jiagong_ET);
        //类别
        Button leibieBtn = view.findViewById(R.id.leibie);

        // 代煎
        daijianCheckBox = view.findViewById(R.id.daijian_cb);
        // 高贩
        gaofanCheckBox = view.findViewById(R.id.gaofan_cb);
        // 有机
        youjiCheckBox = view.findViewById(R.id.youji_cb);

        // 处方录入项目布局
        prescriptionLayout = view.findViewById(R.id.prescription_layout);
        // 头部先添加1个空的图片上传布局
        addImageItem();

        // 初始化数据
        recipePresenter = new RequestHandler();
        recipePresenter.addListener(this);
        listPresenter = new StaffFilter();
        listPresenter.addListener(this);

        if (patient != null) {
            // 填充头部数据
            if (patient.isMale()) {
                headIv.setImageResource(R.drawable.ic_patient_man);
                patSexTv.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.common_green));
            } else {
                headIv.setImageResource(R.drawable.ic_patient_woman);
                patSexTv.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.common_orange));
            }
            patNameTv.setText(patient.getPatientName());
            patSexTv.setText(patient.getPatientSex());
            patAgeTv.setText("年龄：" + patient.getPatientAge());
            patPidTv.setText("(pid:  " + patient.getPatientId() + ")");
            dengjiTimeTv.setText("登记时间：" + patient.getRegisterTime());
            shouyaoAddressTv.setText("收药地址：" + patient.getHomeAddress());
            // The phone line is shown only when the patient has a non-empty number; otherwise it
            // is hidden.
            int telVisibility = View.GONE;
            if (!TextUtils.isEmpty(patient.getPatientTel())) {
                telVisibility = View.VISIBLE;
                patTelTv.setText(patient.getPatientTel());
            }
            patTelTv.setVisibility(telVisibility);
        } else {
            // 填充头部数据
            patNameTv.setText(registration.getPatientName());
            patSexTv.setText("");
            patAgeTv.setText("年龄：");
            dengjiTimeTv.setText("登记时间：");
            shouyaoAddressTv.setText("收药地址：");
            patTelTv.setVisibility(View.GONE);
        }

        // 录入病历
        View bingliBtn = view.findViewById(R.id.bingli_bt);
        // Opens the record editor prefilled with the current diagnosis and symptom; the 12345
        // request code is matched in onActivityResult, which writes the returned record back into
        // both fields.
        bingliBtn.setOnClickListener(v -> ScreenLauncher.openRegistrationText(getContext(),
                        patient, registration, diagnoseEt.getText().toString().trim(), symptomEt.getText().toString().trim(),
                        12345));

        // 添加一栏空的处方
        view.findViewById(R.id.add_prescription_input_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 添加条目
                final PrescriptionInputView inputView = addPrescriptionItem();

                // 获取控件执行完布局之后的回调
                ViewTreeObserver vto = inputView.getViewTreeObserver();
                // The listener removes itself on its first call, so clickName runs exactly once
                // per added row, after the row has a size on screen.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 取消该监听
                        inputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 模拟点击Name
                        inputView.clickName();
                    }
                });
            }
        });
        // 上次处方
        view.findViewById(R.id.last_recipe).setOnClickListener(v -> {
            // Import is allowed only while at most one row exists; the answer is handled in the
            // matchesChargeTerm branch of onValueReplaced.
            if (prescriptionLayout.getChildCount() > 1)
                ToastUtil2.showToast("请清除所有药品栏再导入！");
            else
                recipePresenter.loadPrescriptionDetail(patient.getPatientId() + "");
        });

        // 贴数监听，每次发生变化时，需要更新价格
        useNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the count is empty or not a number, the parse inside updatePrice throws, the
                // exception is swallowed and the price text keeps its previous value.
                updatePrice();
            }
        });

        // 药品 - 带搜索框的listView
        drugLayout = view.findViewById(R.id.drug_layout);
        drugSearchEt = view.findViewById(R.id.drug_et);
        ListView drugLv = view.findViewById(R.id.drug_lv);
        drugAdapter = new DrugAdapter(getContext());
        drugLv.setAdapter(drugAdapter);
        // 列表项点击
        drugLv.setOnItemClickListener((parent, v2, position, id) -> {
            if (focusedItem != null) {
                focusedItem.setDrug(drugAdapter.getItem(position));
                drugLayout.setVisibility(View.GONE);
            }
        });

        // 搜索框的内容变化
        drugSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A drug matches if its name contains the key, or if its py value contains the key
                // in upper case; for example the key "ab" matches a py value containing "AB".
                String key = s.toString();
                ArrayList<Medicine> filterList = new ArrayList<>();
                if (!TextUtils.isEmpty(key)) {
                    for (Medicine drug : drugList) {
                        if (drug.getName().contains(key)
                                || (drug.getPy() != null && drug.getPy().contains(key.toUpperCase()))) {
                            filterList.add(drug);// 将过滤后新的数据集添加到集合
                            updatePrice();
                        }
                    }
                } else {
                    // An empty key restores the full, category-filtered drug list.
                    filterList.addAll(drugList);
                }
                drugAdapter.setDrugs(filterList);
            }
        });

        // 临时数据
        view.findViewById(R.id.get_temp_btn).setOnClickListener(v -> ScreenLauncher.openFlag(getContext(), true));

        // The title back view goes through the same confirmation as the back key.
        backView.setOnClickListener(v -> needsRefresh());

        // The category can only be chosen again while at most one row exists; the reload reopens
        // the category dialog when the list arrives, and the count is reset to 1.
        leibieBtn.setOnClickListener(v -> {
            if (prescriptionLayout.getChildCount() > 1) {
                ToastUtil2.showToast("请清除全部药品后在再重新选择类别！");
            } else {
                recipePresenter.loadCodeItemList();
                listPresenter.loadJoinDate("");
                useNumberEt.setText("1");
            }
        });
        // 提交
        view.findViewById(R.id.done_btn).setOnClickListener(v -> {

            String diagnose = diagnoseEt.getText().toString().trim();
            String symptom = symptomEt.getText().toString().trim();
            //本次使用代煎
            String daijian = daijianCheckBox.isChecked() ? "1" : "0";
            //本次处方是高反
            String gaofan = gaofanCheckBox.isChecked() ? "1" : "0";
            //本次处方是有机
            String youji = youjiCheckBox.isChecked() ? "1" : "0";
            //备注
            String remark = remarkEt.getText().toString().trim();
            //整个处方开对应的贴数
            int useNumber = 0;
            // An empty count leaves useNumber at 0, so the check below shows the toast a second
            // time and returns.
            if (!useNumberEt.getText().toString().equals("")) {
                useNumber = Integer.parseInt(useNumberEt.getText().toString().trim());
            } else {
                ToastUtil2.showToast("请输入贴数!");
            }
            if (useNumber <= 0) {
                ToastUtil2.showToast("请输入贴数!");
                return;
            }

            StringBuilder sb = new StringBuilder();
            String str;
            List<Integer> drugIDList = new ArrayList<>();

            //检测处方填写的正确性
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View child = prescriptionLayout.getChildAt(i);
                if (child instanceof PrescriptionInputView) {
                    PrescriptionInputView singleDrug = (PrescriptionInputView) child;

                    /*判断药品是否选择*/
                    if (singleDrug.getDrug() == null) {
                        ToastUtil2.showToast("请选择药品!");
                        return;
                    }
                    /*判断药品每次用量是否已经输入*/
                    float number = singleDrug.getUnit();
                    if (number <= 0) {
                        ToastUtil2.showToast("请输入药品每次用量!");
                        return;
                    }

                }

            }
            //生成请求字符串,包含了所有的处方信息
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View child = prescriptionLayout.getChildAt(i);
                if (child instanceof PrescriptionInputView) {
                    // 拿到输入控件
                    PrescriptionInputView singleDrug = (PrescriptionInputView) child;
                    // 药品编码，充当一个key
                    int drugID = singleDrug.getDrug().getId();

                    VisitRecord item = new VisitRecord();
                    item.setPrimaryRecord(singleDrug.getDrug());//药品
                    item.setRatio(singleDrug.getUnit());//每次剂量
                    item.setInsuranceInfo(singleDrug.getUse());
                    item.setDoctorInfo(singleDrug.getPinci());
                    item.setChargeInfo(singleDrug.getFried());
                    item.setStatus(singleDrug.getDays());
                    item.setSequence(singleDrug.getZiBei());
                    item.setVisitId(singleDrug.getBigUnit());
                    prescriptionItems.add(item);

                    drugIDList.add(drugID);// 加入，等待检测
                    //查看单个处方
                    str = singleDrug.getData() + "," + useNumber + "," + remark + ",0,0," + gaofan + "," + tieshuNum + "," + dosageFlag + "," + extraCount + "," + youji + ",0,0,0";
                    if (TextUtils.isEmpty(str)) {
                        return;
                    } else {
                        sb.append(str + "|");//每一味药以|分隔
                    }
                }
            }
            // Duplicates are found by comparing sizes; for example ids [5, 7, 5] give a set of
            // size 2 against a list of 3, so the submit stops and the items added in this pass are
            // discarded.
            HashSet<Integer> h = new HashSet<>(drugIDList);
            if (drugIDList.size() != h.size()) {
                ToastUtil2.showToast("处方存在重复的药品！");
                prescriptionItems.clear();
                return;
            }

            // The checkbox flags are parsed back from "1" or "0" into ints, and the item name
            // comes from the chosen category.
            prescription.setSelected(false);
            prescription.setOrderId(category);
            prescription.setItemCode(sb.toString());
            prescription.setSeqNo(Integer.parseInt(daijian));
            prescription.setRank(Integer.parseInt(gaofan));
            prescription.setTotalCount(Integer.parseInt(youji));
            prescription.setSortOrder(useNumber);
            prescription.setItems(prescriptionItems);
            prescription.setItemRemark(remark);
            prescription.setItemUnit(symptom);
            prescription.setItemSpec(diagnose);
            prescription.setQuantity(tieshuNum);
            prescription.setStock(dosageFlag);
            prescription.setState(extraCount);
            prescription.setAmount(totalPrice);
            prescription.setItemName(selectedCategory.getFeeClassName());

            // The list screen receives the filled order, after which the item list is cleared and
            // this screen closes.
            ScreenLauncher.openPrescriptionList(getContext(), patient, registration, prescription, false, prescriptionItems);
            prescriptionItems.clear();
            finishActivity();
        });

        // 取消
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> finishActivity());

        // 保存模板
        view.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // A template needs a count; if any row returns empty data the dialog is not shown at
            // all.
            if (useNumberEt.getText().toString().trim().equals("")) {
                ToastUtil2.showToast("请输入贴数！");
            } else {
                prescriptionData = new StringBuilder();
                for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                    View child = prescriptionLayout.getChildAt(i);
                    if (child instanceof PrescriptionInputView) {
                        // 拿到输入控件
                        PrescriptionInputView singleDrug = (PrescriptionInputView) child;
                        // 获取单味药的处方描述
                        String str = singleDrug.getData();
                        if (TextUtils.isEmpty(str)) {
                            return;
                        } else {
                            prescriptionData.append(str + "|");//每一味药以|分隔
                        }
                    }
                }
                // 显示模板保存窗口
                showSaveTemplateDialog();
            }
        });

        // Each picker gets its lookup list and a binder built with this fragment, which handles
        // the chosen item.
        findView(R.id.remark_choice_iv).setOnClickListener(v -> {
            DialogHelper.showItemPicker10(getContext(), remarkList, new TextItemBinder(this));

        });

        findView(R.id.chufang_use_img).setOnClickListener(v -> {
            DialogHelper.showItemPicker3(getContext(), chufangUseList, new ValueItemBinder(this));
        });

        findView(R.id.chufang_jianfa_img).setOnClickListener(v -> {
            DialogHelper.showItemPicker2(getContext(), jianfaList, new DoctorItemBinder(this));
        });

        findView(R.id.chufang_jiagong_img).setOnClickListener(v -> {
            DialogHelper.showItemPicker(getContext(), jiagongList, new PatientItemBinder(this));
        });

        setTitle("历史处方");
        // 加载信息
        loadData();
    }

    /**
     * Called whenever a lookup list arrives. Once a category is chosen (category != 0), a first
     * empty prescription row is appended when no row exists yet, before the readiness checks. The state layout is
     * hidden only when all nine lists are non-empty. An empty server result for any one of them
     * leaves the layout showing.
     */
    private void checkDataReady() {
        // This runs before the emptiness checks, so choosing a category adds the first empty row
        // even while some lookup lists are still empty.
        if (category != 0 && prescriptionLayout.getChildCount() == 0) {
            addPrescriptionItem();
        }
        if (friedList.isEmpty())
            return;
        if (drugList.isEmpty())
            return;
        if (remarkList.isEmpty())
            return;
        if (useList.isEmpty())
            return;
        if (pinciList.isEmpty())
            return;
        if (categoryList.isEmpty())
            return;
        if (chufangUseList.isEmpty())
            return;
        if (jianfaList.isEmpty())
            return;
        if (jiagongList.isEmpty())
            return;

        hideStateLayout();
    }

    /**
     * Recomputes totalPrice from every row that has a drug, multiplies it by the count, and shows
     * the result with two decimals; any exception leaves the price text unchanged.
     */
    @SuppressLint("DefaultLocale")
    private void updatePrice() {
        try {
            // Any count of 0 or less leaves the total at 0, shown as "0.00".
            int number = Integer.parseInt(useNumberEt.getText().toString().trim());
            totalPrice = 0;
            if (number > 0) {
                for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                    View child = prescriptionLayout.getChildAt(i);
                    if (child instanceof PrescriptionInputView) {
                        // 拿到输入控件
                        PrescriptionInputView inputView = (PrescriptionInputView) child;
                        if (inputView.getDrug() != null) {
                            float rowStart = totalPrice;
                            if (category != 2) {
                                // 每样药单价 * 每样药单次用量 - 累加总价格
                                totalPrice += inputView.getPrice() * inputView.getUnit();
                            } else if (inputView.getDrug().getChailingFlag() == 1) {
                                // In category 2, a drug whose chailing flag is 1 is priced by the
                                // row's num rather than by its unit.
                                totalPrice += inputView.getPrice() * inputView.getNum();
                            } else {
                                // Otherwise a positive big-unit amount is charged at the drug's
                                // xiaoshou sum price per big unit.
                                if (inputView.getBigUnit() > 0) {
                                    double a = inputView.getDrug().getXiaoshouSumPrice();
                                    double b = inputView.getBigUnit();
                                    totalPrice += a * b;
                                } else {
                                    // Without a big-unit amount, num is divided by the drug's
                                    // kufang rate and the quotient is rounded up, so a quotient of
                                    // 2.5 is charged as 3 units.
                                    double a = inputView.getNum() / inputView.getDrug().getKufangZhuanhuanlv();
                                    double shu = Math.ceil(a);
                                    totalPrice += shu * inputView.getDrug().getXiaoshouSumPrice();
                                }
                            }
                            // A ZiBei value of 1 removes only this row's own amount. Rows before
                            // and after it still count.
                            if (inputView.getZiBei() == 1) {
                                totalPrice = rowStart;
                            }
                        }
                    }
                }
                // 乘以规定的份数
                totalPrice *= number;
            }

            // 格式化输出
            priceTv.setText(String.format("价格：%.2f元", totalPrice));
        } catch (Exception e) {
        }
    }

    /**
     * For the submit key, the server's error message is shown as a toast; for the lookup keys, the
     * loading state is shown. Returning true marks the key as handled here.
     */
    @Override
    public boolean onValueChanged(String key, Object value) {
        if (recipePresenter.matchesOrderSummary(key)) {
            ToastUtil2.showToast(((GenericResponse<?>) value).getErrorMessage());
            return true;
        } else if (recipePresenter.matchesOrderSource(key)
                || recipePresenter.matchesOrderTag(key)
                || listPresenter.matchPoliticalStatus(key)
                || listPresenter.matchQualification(key)
                || listPresenter.matchMaritalStatus(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A loading dialog is shown for the submit, template and last-prescription requests, and
        // onKeyQueried closes it for the same keys.
        if (recipePresenter.matchesOrderSummary(key)
                || recipePresenter.matchesChargeTag(key)
                || recipePresenter.matchesOrderSummary(key)
                || recipePresenter.matchesChargeTerm(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (recipePresenter.matchesOrderSummary(key)
                || recipePresenter.matchesChargeTag(key)
                || recipePresenter.matchesOrderSummary(key)
                || recipePresenter.matchesChargeTerm(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    /**
     * Routes every successful response by key: each lookup list is replaced and readiness
     * rechecked, while the category, submit, template and last-prescription results get their own
     * handling.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (recipePresenter.matchesOrderSource(key)) {
            // The drug list branch also calls checkDataReady(), so readiness does not depend on a
            // later list arriving after drugList is filled.
            GenericResponse<?> result = (GenericResponse<?>) value;
            // The raw Collection cast adds the response items unchecked; their element type is
            // assumed to match the list.
            drugList.clear();
            drugList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (recipePresenter.matchesOrderTag(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            friedList.clear();
            friedList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchPoliticalStatus(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            remarkList.clear();
            remarkList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchQualification(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            useList.clear();
            useList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchMaritalStatus(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            pinciList.clear();
            pinciList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchGender(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            chufangUseList.clear();
            chufangUseList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchDept(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            jianfaList.clear();
            jianfaList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchNote(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            jiagongList.clear();
            jiagongList.addAll((Collection) result.getResult());
            checkDataReady();
            return true;
        } else if (listPresenter.matchJoinDate(key)) {
            GenericResponse<?> result = (GenericResponse<?>) value;
            categoryList.clear();
            categoryList.addAll((Collection) result.getResult());
            // A category dialog opens every time the category list arrives, including after the
            // leibie button reloads it.
            new StoreroomDialog(getContext(), categoryList, new StoreroomDialog.StoreroomListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSelect(FeeCategory storeroomInfo) {
                    selectedCategory = storeroomInfo;
                    // drugList is replaced by only the drugs of the chosen class, so the search
                    // and the imports see only this category.
                    List<Medicine> arrayList = new ArrayList<>();
                    for (Medicine medicine : drugList) {
                        if (medicine.getCls() == selectedCategory.getFeeClassId()) {
                            arrayList.add(medicine);
                        }
                    }
                    category = selectedCategory.getFeeClassId();
                    drugList.clear();
                    drugList.addAll(arrayList);
                    // category is set before checkDataReady, so the first row it adds is created
                    // with the chosen category.
                    checkDataReady();
                    daijianCheckBox.setChecked(false);
                    if (category == 2) {
                        // INVISIBLE keeps the count row's space in the layout, and the count is
                        // left as it was.
                        tieshuLayout.setVisibility(View.INVISIBLE);
                        daijianCheckBox.setEnabled(false);
                        gaofanCheckBox.setEnabled(false);
                    } else {
                        tieshuLayout.setVisibility(View.VISIBLE);
                        useNumberEt.setText("1");
                        daijianCheckBox.setEnabled(true);
                        gaofanCheckBox.setEnabled(true);
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling the category closes the screen, because a prescription cannot be
                    // entered without one.
                    finishActivity();
                }
            }).show();
            return true;
        } else if (recipePresenter.matchesOrderSummary(key)) {
            SimpleResponse response = (SimpleResponse) ((GenericResponse<?>) value).getResult();
            if (response != null) {

                // Only a failed submit is reported, in an error dialog with the server text; a
                // null result gives a generic toast.
                if (!response.isSuccess()) {
                    // 弹窗提示
                    SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText("提交失败!");
                    dialog.setContentText(response.getResultString());
                    dialog.setConfirmText("确定");
                    dialog.show();
                    return true;
                }
            } else {
                // 未知错误
                ToastUtil2.showToast("请求失败，请稍后重试！");
            }
            return true;
        } else if (recipePresenter.matchesChargeTag(key)) {
            SimpleResponse response = (SimpleResponse) ((GenericResponse<?>) value).getResult();
            if (response != null) {
                // Only success is announced; a failure or a null result passes silently.
                if (response.isSuccess()) {
                    ToastUtil2.showToast("模板保存成功！");
                }
            }
            return true;
        } else if (recipePresenter.matchesChargeTerm(key)) {
            List<ChargeItemDose> responses = (List<ChargeItemDose>) ((GenericResponse<?>) value).getResult();
            if (responses != null && !responses.isEmpty()) {
                // The status of the first element decides for the whole list; only "T" imports
                // anything.
                if (responses.get(0).getStatus().equals("T")) {
                    // Each dose fills the first row that has no drug, or appends a new one; the
                    // drug is matched by id in the current drugList, and the count field ends with
                    // the last dose's count.
                    for (ChargeItemDose response : responses) {
                        // 找到第一个还没有药品的处方栏
                        PrescriptionInputView prescriptionInputView = null;
                        for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                            View child = prescriptionLayout.getChildAt(i);
                            if (child instanceof PrescriptionInputView) {
                                PrescriptionInputView candidate = (PrescriptionInputView) child;
                                if (!candidate.hasDrug()) {
                                    prescriptionInputView = candidate;
                                    break;
                                }
                            }
                        }
                        if (prescriptionInputView == null) {
                            prescriptionInputView = addPrescriptionItem();
                        }
                        for (Medicine medicine : drugList) {
                            if (medicine.getId() == response.getItemId()) {
                                prescriptionInputView.setDrug(medicine);
                                break;
                            }
                        }
                        prescriptionInputView.setNum((float) response.getUsagePerTime());
                        useNumberEt.setText("" + response.getDoseCount());
                    }
                }
            } else {
                ToastUtil2.showToast("没有找到此病人的上次处方");
            }
        }
        // This branch does not return early, so last-prescription results also reach the
        // superclass.
        return super.onValueReplaced(key, value);
    }

    // 显示模板保存窗口
    private void showSaveTemplateDialog() {
        // 弹出对话框
        templateDialog = new Dialog(getContext(), R.style.DialogCentre);
        // The dialog is 4/5 of the screen wide, and measure(0, 0) sizes its height to the inflated
        // content.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.template_dialog, null);
        // 获取界面元素
        EditText nameEt = root.findViewById(R.id.template_name);
        Button saveBtn = root.findViewById(R.id.save_btn);
        Button cancelBtn = root.findViewById(R.id.cancel);

        // 触发事件: 保存按钮
        saveBtn.setOnClickListener(v -> {

            String diagnose = diagnoseEt.getText().toString().trim();
            String templateName = nameEt.getText().toString().trim();
            String symptom = symptomEt.getText().toString().trim();
            //整个处方开对应的贴数
            String useNumber = useNumberEt.getText().toString().trim();
            //备注
            String remark = remarkEt.getText().toString().trim();

            if (templateName.trim().equals("")) {
                ToastUtil2.showToast("请输入模板名称！");
            } else {
                //本次使用代煎
                String daijian = daijianCheckBox.isChecked() ? "1" : "0";
                //本次使用高反
                String gaofan = gaofanCheckBox.isChecked() ? "1" : "0";
                // The typed name is sent as typed. prescriptionData must already be built by the
                // save button.
                recipePresenter.loadInsertPrescriptionTemp(diagnose, symptom, "1", templateName
                        , "1", "1", prescriptionData.toString(),
                        useNumber, gaofan, daijian, remark, 0);
                templateDialog.dismiss();
            }
        });

        // 触发事件: 取消按钮
        cancelBtn.setOnClickListener(v -> templateDialog.dismiss());


        templateDialog.setContentView(root);
        Window dialogWindow = templateDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        templateDialog.show();
    }

    // 用法 - 带搜索框的listView
    private void showFriedPicker(final PrescriptionInputView inputView) {
        DialogHelper.showItemPicker7(getContext(), friedList, new FriedListView.ItemListener<DepartmentInfo>() {
            @Override
            public String getItemText(DepartmentInfo departmentInfo) {
                return null;
            }

            @Override
            public void onItemSelected(DepartmentInfo friedInfo) {
                inputView.setFried(friedInfo);// 选择了用法
            }

        });

    }

    // 添加一个图片ImageItemView
    private void addImageItem() {
        // 最多4张图片，如果小于4则增加一项
        if (imageLayout.getChildCount() < 4) {

            final ImageItemView imageItemView = new ImageItemView(getContext());
            imageItemView.setOnImageItemListener(new ImageItemView.ImageItemListener() {
                @Override
                public void onAddClick() {
                    // 选择图片
                    imageItemView.pickImage(PrescriptionEntryFragment2.this);
                }

                @Override
                public void onImageSelected(String filePath) {
                    // 图片选择完毕，增加一项
                    addImageItem();
                    // 上传图片
                    ImageUploader.upload(filePath, new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onError(String message) {
                            ToastUtil2.showToast("图片上传失败！");
                        }

                        @Override
                        public void onSuccess(List<String> fileIds) {
                            // 保存图片信息
                            recipePresenter.loadDoctorInsertPic(registration.getPatientId(), registration.getRegistrationId(),
                                    TextConvertUtils.toFullImageUrl(fileIds.get(0)));
                        }
                    });
                }

                @Override
                public void onDeleteClick(ImageItemView currentView) {
                    // 只有一个图片，删除清空
                    if (imageLayout.getChildCount() == 1) {
                        currentView.clearImage();
                    } else {
                        // 删除一项
                        imageLayout.removeView(currentView);
                        // 依次检测每一项是否有图片
                        for (int i = 0; i < imageLayout.getChildCount(); i++) {
                            if (!((ImageItemView) imageLayout.getChildAt(i)).hasImage()) {
                                return;
                            }
                        }
                        addImageItem();
                    }
                }
            });

            // Codes come from a counter kept in the layout's tag and are never reused; slots
            // created in turn get 0, 1, 2 and so on, even after deletions.
            int code = 0;   // 编码
            if (imageLayout.getTag() != null) {
                code = (Integer) imageLayout.getTag();
            }
            imageLayout.setTag(code + 1);
            imageItemView.setCode(code);
            imageLayout.addView(imageItemView);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to all image slots before the record editor's request code is
        // checked.
        if (imageLayout != null) {
            for (int i = 0; i < imageLayout.getChildCount(); i++) {
                View child = imageLayout.getChildAt(i);
                if (child instanceof ImageItemView) {
                    ((ImageItemView) child).onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // 病历返回
        if (requestCode == 12345) {
            // On RESULT_OK, data carries the MedicalRecord under "EXTRA_NAME_RESULT"; its
            // diagnosis and chief complaint replace the two fields.
            if (resultCode == Activity.RESULT_OK) {
                MedicalRecord medicalRecord = (MedicalRecord) data.getSerializableExtra("EXTRA_NAME_RESULT");
                diagnoseEt.setText(medicalRecord.getTcmDiagnosis1());
                symptomEt.setText(medicalRecord.getChiefComplaint());

            }
        }
    }

    /**
     * Creates a row with the current category and the shared fried, use and pinci lists, wires its
     * callbacks and appends it to prescriptionLayout.
     */
    private PrescriptionInputView addPrescriptionItem() {
        // 添加条目
        final PrescriptionInputView inputView = new PrescriptionInputView(getContext(), category);
        inputView.setFrieds(friedList);// 设置用法数据源
        inputView.setUses(useList);// 设置用药说明数据源
        inputView.setPinCis(pinciList);// 设置频次数据源
        inputView.setOnPrescriptionInputLayoutListener(new PrescriptionInputView.PrescriptionInputListener() {

            @Override
            public void onNameClick() {
                // 清空关键字
                drugSearchEt.setText("");
                // The search starts from the full category list each time, and the row becomes the
                // target for the next drug tap.
                drugAdapter.setDrugs(drugList); // 加载数据源
                // 当前控件
                focusedItem = inputView;
                // 显示listView
                drugLayout.setVisibility(View.VISIBLE);
                // 获取焦点
                drugSearchEt.post(() -> {
                    // 获取焦点
                    drugSearchEt.requestFocus();
                    // 显示软键盘
                    KeyboardUtil.showKeyboard(getActivity(), drugSearchEt);
                });
            }

            @Override
            public void onPriceChanged() {
                updatePrice();
            }

            @Override
            public void onUseClick() {
                KeyboardUtil.hideKeyboard(getActivity());
                showFriedPicker(inputView);
            }

            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onNumberChanged() {
                updatePrice();
            }
        });
        prescriptionLayout.addView(inputView);
        return inputView;
    }

    @Override
    protected void loadData() {
        recipePresenter.loadJianfa();
        recipePresenter.loadCodeItemList();
        listPresenter.loadQualification("");
        listPresenter.loadGender("");
        listPresenter.loadPoliticalStatus("");
        listPresenter.loadJoinDate("");
        listPresenter.loadDept("");
        listPresenter.loadNote("");
        listPresenter.loadMaritalStatus("");
        // 现默认隐藏，直到所有的租数据加载成功
        showErrorState();
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        ScreenLauncher.openTitledPatientFlag(getContext(), "病历信息", patient, true);
    }

    /**
     * The first back action only closes the drug overlay; otherwise a confirmation runs, and on
     * confirm the stored prefs file named after the registration id is deleted and the screen
     * closes.
     */
    @Override
    public boolean needsRefresh() {
        if (drugLayout != null && drugLayout.getVisibility() == View.VISIBLE) {
            // 隐藏listView
            drugLayout.setVisibility(View.GONE);
            // 隐藏软键盘
            KeyboardUtil.hideKeyboard(getActivity());
            // 必须要返回true，否则可能会结束当前页面
            return true;
        }
        // 询问是否结束
        SweetAlertDialog dialog = new SweetAlertDialog(getContext());
        dialog.setTitleText("提示!");
        dialog.setContentText("确定放弃该处方吗?");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(SweetAlertDialog::dismiss);
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            // 删除登记bundle信息
            ObjectStore.deletePrefs(getContext(), registration.getRegistrationId() + ".xml");
            finishActivity();
        });
        dialog.show();
        return true;    // 必须要返回true，否则可能会结束当前页面
    }

    /**
     * EventBus接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEventBus(CodeHolder codeHolder) {
        // 判断信息
        if (codeHolder.getCode() == 3) {
            // 关闭登记界面
            finishActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach keeps the EventBus handlers active
        // only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedTemp(List<DrugItem> o) {
        if (o == null) {
            return;
        }
        for (DrugItem item : o) {
            // 找到第一个还没有药品的处方栏
            PrescriptionInputView prescriptionInputView = null;
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View child = prescriptionLayout.getChildAt(i);
                if (child instanceof PrescriptionInputView) {
                    PrescriptionInputView candidate = (PrescriptionInputView) child;
                    if (!candidate.hasDrug()) {
                        prescriptionInputView = candidate;
                        break;
                    }
                }
            }
            if (prescriptionInputView == null) {
                prescriptionInputView = addPrescriptionItem();
            }
            for (Medicine medicine : drugList) {
                if (medicine.getId() == item.getItemId()) {
                    prescriptionInputView.setDrug(medicine);
                    break;
                }
            }
            for (DepartmentInfo drugInfo : friedList) {
                if (drugInfo.getDepartmentId() == item.getTemplateDecoctionId()) {
                    prescriptionInputView.setFried(drugInfo);
                    break;
                }
            }
            prescriptionInputView.setNum(item.getItemCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedchufang(List<ChargeItem2> o) {
        if (o == null) {
            return;
        }
        for (ChargeItem2 item : o) {
            // 找到第一个还没有药品的处方栏
            PrescriptionInputView prescriptionInputView = null;
            for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                View child = prescriptionLayout.getChildAt(i);
                if (child instanceof PrescriptionInputView) {
                    PrescriptionInputView candidate = (PrescriptionInputView) child;
                    if (!candidate.hasDrug()) {
                        prescriptionInputView = candidate;
                        break;
                    }
                }
            }
            if (prescriptionInputView == null) {
                prescriptionInputView = addPrescriptionItem();
            }
            for (Medicine medicine : drugList) {
                if (medicine.getId() == item.getItemId()) {
                    prescriptionInputView.setDrug(medicine);
                    break;
                }
            }
            for (DepartmentInfo drugInfo : friedList) {
                if (drugInfo.getDepartmentId() == item.getDecoctionId()) {
                    prescriptionInputView.setFried(drugInfo);
                    break;
                }
            }
            prescriptionInputView.setNum(item.getDosage());
        }
    }
}
