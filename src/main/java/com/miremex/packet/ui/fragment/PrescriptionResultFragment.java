/*
 * Shows a registration's checkout: patient contact fields, the diagnosis fee and one card per
 * prescription, with a running total. The patient, registration and optional first prescription
 * come from the arguments in onDataReady, and onViewInflated reads registration at once, so those
 * must be set first. Prescriptions are added or replaced from the prescription screen through
 * onActivityResult, and each change reruns updateTotal, which also rebuilds the item-code string
 * that the submit button sends. A successful submit swaps the submit button for a pay button; the
 * screen closes on a confirmed back, on the NOTIFY_CHANGE_CHARGE_SUCCESS key, or on an EventBus
 * CodeHolder with code 3.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ObjectStore;
import app.manager.UserManager;
import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.OrderDetail;
import app.clinic.model.PatientProfile;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.RegistrationRecord;
import app.notify.handlers.RequestHandler;
import app.ui.dialog.DialogHelper;

import app.util.ToastUtil2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.RecipeInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionResultFragment extends TitleBarFragment {

    /**
     * Request code shared by the new-prescription and modify launches; onActivityResult acts only
     * on this code.
     */
    private static final int REQ_CODE_CHUFANG = 173;

    private LinearLayout prescriptionLayout;
    private TextView titleBackTv;
    private TextView gaofanFeeTv, daijianFeeTv, drugFeeTv, totalFeeTv;
    private Button xinkaichufangBtn;
    private Button modifyDiagnoseFeeBtn;
    private Button saveAddressBtn;
    private Button notarizeBtn;
    private Button payBtn;
    private EditText telEt, addressEt, diagnoseFeeEt;
    private RequestHandler presenter;
    /**
     * Starts as an empty receipt so a fee change can be stored before submission; the order-code
     * response replaces it with the first returned receipt, which the pay dialog then receives.
     */
    private PaymentReceipt moneyHolder = new PaymentReceipt();
    private PatientProfile patient;
    private RegistrationRecord registration;
    private OrderDetail chufang;
    /**
     * Stays 0 until a receipt arrives, so until then the pay button only shows the failure
     * message.
     */
    private float paySum;
    /**
     * Item codes of the cards, rebuilt by updateTotal and sent unchanged by the submit button.
     */
    private StringBuilder dataIds = new StringBuilder();
    private String diagnoseFee;
    /**
     * Counts cards ever added and is passed to each new card; deleting a card does not lower it.
     */
    private int itemCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration_result;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        registration = (RegistrationRecord) getArguments().get("EXTRA_NAME_REGISTRATION");
        chufang = (OrderDetail) getArguments().get("EXTRA_NAME_CHUFANG");
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("确认结账信息");
        presenter = new RequestHandler();
        presenter.addListener(this);
        TextView nameTv = view.findViewById(R.id.patient_name_tv);
        telEt = view.findViewById(R.id.patient_tel_tv);
        titleBackTv = view.findViewById(R.id.title_bar_back);
        addressEt = view.findViewById(R.id.patient_address_et);
        diagnoseFeeEt = view.findViewById(R.id.diagnose_fee_et);
        xinkaichufangBtn = view.findViewById(R.id.xinkaichufang_bt);
        notarizeBtn = view.findViewById(R.id.notarize_btn);
        payBtn = view.findViewById(R.id.pay_btn);
        prescriptionLayout = view.findViewById(R.id.prescription_layout);
        saveAddressBtn = view.findViewById(R.id.save_address_btn);
        modifyDiagnoseFeeBtn = view.findViewById(R.id.modify_diagnose_fee_btn);
        gaofanFeeTv = view.findViewById(R.id.gaofan_fee_tv);
        daijianFeeTv = view.findViewById(R.id.daijian_fee_tv);
        drugFeeTv = view.findViewById(R.id.drug_fee_tv);
        totalFeeTv = view.findViewById(R.id.total_fee_tv);
        payBtn.setOnClickListener((v) -> {
            if (paySum > 0) {
                DialogHelper.showPayChoice(getContext(), moneyHolder);
            } else {
                ToastUtil2.a("获取收费金额失败,请重试!");
            }
        });

        nameTv.setText(registration.getPatientName());
        telEt.setText(registration.getPatientPhone());
        addressEt.setText(registration.getPatientAddress());
        // String.format with the default locale may write a comma as the decimal separator here,
        // which the parsing in updateTotal accounts for.
        diagnoseFeeEt.setText(String.format("%.2f", registration.getFeeDeposit()));
        // The first total is the registration deposit alone; updateTotal replaces it once a
        // prescription card exists.
        updateTotalFromRegistration();
        // Both buttons start disabled and are enabled by the text watchers below; those watchers
        // are added after the setText calls above, so the initial values do not enable them.
        saveAddressBtn.setEnabled(false);
        modifyDiagnoseFeeBtn.setEnabled(false);
        //返回上一页
        titleBackTv.setOnClickListener(v -> needsRefresh());
        //提交处方
        notarizeBtn.setOnClickListener((v) ->
                presenter.loadInsertPrescriptionDetail(registration.getPatientId() + "", registration.getRegistrationId() + "",
                        chufang.getItemSpec(), chufang.getItemUnit(), dataIds.toString()));
        //保存地址
        saveAddressBtn.setOnClickListener((v) -> {
            String address = addressEt.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtil2.a("请输入收药地址！");
                return;
            }
            // Sends the patient id as text, the phone as currently typed and the untrimmed
            // address, so an edited phone is saved along with the address.
            presenter.loadAlterPatientAddress(registration.getPatientId() + "", telEt.getText().toString(), address);
        });
        //修改诊金费
        modifyDiagnoseFeeBtn.setOnClickListener((v) -> {
            // Kept in the field and sent exactly as typed.
            diagnoseFee = diagnoseFeeEt.getText().toString();
            if (TextUtils.isEmpty(diagnoseFee)) {
                ToastUtil2.a("请输入诊金费！");
                return;
            }
            presenter.loadAlterZhenjin(registration.getRegistrationId() + "",
                    UserManager.getInstance().getUserType() + "", diagnoseFee);
        });

        //监听改变
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit enables saving, even one that restores the original text.
                saveAddressBtn.setEnabled(true);
            }
        });
        diagnoseFeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when onValueReplaced writes the confirmed fee back into the field,
                // which enables this button again.
                modifyDiagnoseFeeBtn.setEnabled(true);
            }
        });

        // Opens the prescription screen with no prescription; its result arrives in
        // onActivityResult with RESULT_OK and is appended as a new card.
        xinkaichufangBtn.setOnClickListener((v) ->
                ScreenLauncher.openPrescription(getContext(), patient, registration, null, REQ_CODE_CHUFANG));

        // A prescription passed in the arguments becomes the first card, and updateTotal then
        // replaces the deposit-only total.
        if (chufang != null) {
            addPrescription(chufang);
            updateTotal();
        }
    }

    private void addPrescription(OrderDetail chufang) {
        // Incremented before the card is built, so the first card is numbered 1.
        ++itemCount;
        RecipeInputLayout layout = createPrescriptionView(chufang);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass and does nothing else.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private RecipeInputLayout createPrescriptionView(OrderDetail chufang) {
        RecipeInputLayout layout = new RecipeInputLayout<>(getContext(), itemCount, chufang);

        // Rank 1 adds the (膏方) suffix to the card title; any other rank shows the name alone.
        layout.setChufang_no(chufang.getRank() == 1 ? chufang.getItemName() + "  (膏方)" : chufang.getItemName());
        layout.setData(chufang.getItems());
        layout.setJiShu("剂数: " + chufang.getSortOrder());
        // Example: an amount of 45.5 is shown as 小计: 45.50元.
        layout.setprice(String.format("小计: %.2f元", chufang.getAmount()));

        layout.setOnRecipeInputLayoutClickListener(new RecipeInputLayout.OnRecipeInputLayoutClickListener() {
            @Override
            public void onDeleteClick() {
                SweetAlertDialog dialog = new SweetAlertDialog(getContext());
                dialog.setConfirmClickListener((sweetAlertDialog) -> {
                    // Removing the card before recalculating drops its amount from the total and
                    // its code from dataIds.
                    layout.removeFromParent();
                    updateTotal();
                    sweetAlertDialog.dismiss();
                });
                dialog.setConfirmText("确认");
                dialog.setTitleText("请注意!");
                dialog.setContentText("删除处方后无法恢复,是否确认删除?");
                dialog.setCancelClickListener((sweetAlertDialog) -> sweetAlertDialog.dismiss());
                dialog.setCancelText("取消");
                dialog.show();
            }

            @Override
            public void onModifyClick() {
                // Only one card's data may carry the selected flag, so every card is cleared
                // before this one is marked; onActivityResult uses the flag to find the card to
                // replace.
                for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                    View child = prescriptionLayout.getChildAt(i);
                    if (child instanceof RecipeInputLayout && ((RecipeInputLayout) child).getData() != null) {
                        ((RecipeInputLayout) child).getData().setSelected(false);
                    }
                }
                layout.getData().setSelected(true);
                ScreenLauncher.openPrescription(getContext(), patient, registration, layout.getData(), REQ_CODE_CHUFANG);
            }
        });

        prescriptionLayout.addView(layout);
        return layout;
    }


    @SuppressLint("DefaultLocale")
    private void updateTotal() {
        float drugFee = 0.0f;
        float diagnoseFee;
        float total;

        List<Float> amounts = new ArrayList<>();

        // dataIds is emptied and refilled in child order with the codes joined with no separator;
        // for codes A1 and B2 it becomes A1B2.
        dataIds.delete(0, dataIds.length());
        for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
            View child = prescriptionLayout.getChildAt(i);
            if (child instanceof RecipeInputLayout) {
                RecipeInputLayout layout = (RecipeInputLayout) child;
                // A card without data stops the whole update: the total text is left as it was and
                // dataIds holds only the codes appended before it.
                if (layout.getData() == null) {
                    return;
                }
                amounts.add(layout.getData().getAmount());
                dataIds.append(layout.getData().getItemCode());
            }
        }

        for (Float amount :
                amounts) {
            drugFee += amount;
        }

        // A comma decimal separator in the fee field is read as a point; empty or non-numeric
        // text counts as 0.
        try {
            diagnoseFee = Float.parseFloat(diagnoseFeeEt.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            diagnoseFee = 0.0f;
        }
        // Example: cards of 45.5 and 30.0 with fee text 10,5 give 75.5 + 10.5 = 86.0, shown as
        // 总金额: 86.00.
        total = drugFee + diagnoseFee;

        totalFeeTv.setText(String.format("总金额: %.2f", total));
    }

    @SuppressLint("DefaultLocale")
    private void updateTotalFromRegistration() {
        totalFeeTv.setText(String.format("总金额：%.2f元", registration.getFeeDeposit()));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean needsRefresh() {
        // Also runs when the title bar back view is tapped. Confirming deletes the preferences
        // file named after the registration id and closes the activity; cancelling keeps the
        // screen open, and the method returns true either way.
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示!");
        dialog.setContentText("确定放弃该处方吗?放弃后处方将全部删除!");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener((sweetAlertDialog) -> sweetAlertDialog.dismiss());
        dialog.setConfirmClickListener((sweetAlertDialog) -> {
            sweetAlertDialog.dismiss();
            ObjectStore.deletePrefs(getContext(), registration.getRegistrationId() + ".xml");
            finishActivity();
        });
        dialog.show();
        return true;
    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // Covers both the fee change and the address save; their successes are handled in
        // onValueReplaced.
        if (presenter.matchesChargeRegion(key) || presenter.matchesChargeAccount(key)) {
            ToastUtil2.a("修改失败，请稍后重试！");
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // The submit request, matched by matchesOrderCode, shares the loading dialog with the two
        // edit requests.
        if (presenter.matchesChargeRegion(key) || presenter.matchesChargeAccount(key) || presenter.matchesOrderCode(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        // Finishes on this key whatever value it carries.
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key)) {
            finishActivity();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesChargeRegion(key) || presenter.matchesChargeAccount(key) || presenter.matchesOrderCode(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    /**
     * 结果
     */
    @SuppressLint("DefaultLocale")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        // The address-save response (matchesChargeAccount) is only marked handled; a fee-change
        // response stores the new fee in moneyHolder, writes it back to the field and recomputes
        // the total.
        if (presenter.matchesChargeRegion(key) || presenter.matchesChargeAccount(key)) {
            if (presenter.matchesChargeRegion(key)) {
                GenericResponse<PaymentReceipt> data = (GenericResponse<PaymentReceipt>) value;
                if (data.getResult().isSuccess()) {
                    ToastUtil2.a("修改成功！");
                    moneyHolder.setDepositFee(data.getResult().getDepositFee());
                    diagnoseFeeEt.setText(String.format("%.2f", data.getResult().getDepositFee()));
                    updateTotal();
                } else {
                    ToastUtil2.a("修改诊金失败,请重试!");
                }
            }
            return true;
        } else if (presenter.matchesOrderCode(key)) {
            // Only the first receipt is used; an empty list leaves the submit button in place so
            // the user can try again.
            GenericResponse<List<PaymentReceipt>> data = (GenericResponse<List<PaymentReceipt>>) value;
            if (data.getResult().size() > 0) {
                moneyHolder = data.getResult().get(0);
                moneyHolder.setPrintCount(registration.getPatientId());
                // Once paySum is above 0, the pay button opens the payment choice instead of the
                // failure message.
                paySum = moneyHolder.getMoneySum();
                // After submission the screen is locked for new work: pay replaces submit, and new
                // prescriptions and fee changes are disabled.
                payBtn.setVisibility(View.VISIBLE);
                notarizeBtn.setVisibility(View.GONE);
                xinkaichufangBtn.setEnabled(false);
                modifyDiagnoseFeeBtn.setEnabled(false);
                diagnoseFeeEt.setFocusable(false);
                ToastUtil2.a("处方已提交,请选择收费方式");
                // Deletes this registration's preferences file, as the back confirmation does.
                ObjectStore.deletePrefs(getContext(), registration.getRegistrationId() + ".xml");
            } else {
                ToastUtil2.a("提交处方失败,请重试!");
            }
        }
        // The order-code branch, unlike the others, returns whatever the base class returns.
        return super.onValueReplaced(key, value);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code reruns updateTotal, including a cancelled one.
        if (requestCode == REQ_CODE_CHUFANG) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK carries a new prescription, appended as a new card.
                addPrescription((OrderDetail) data.getSerializableExtra("EXTRA_NAME_RESULT"));
            } else if (resultCode == 200) {
                // Result code 200 carries an edited prescription that replaces the card whose data
                // is selected; the replacement is appended at the end, so the edited prescription
                // moves to the last position.
                OrderDetail chufang = (OrderDetail) data.getSerializableExtra("EXTRA_NAME_RESULT");
                List<OrderDetail> chufangs = new ArrayList<>();
                for (int i = 0; i < prescriptionLayout.getChildCount(); i++) {
                    View child = prescriptionLayout.getChildAt(i);
                    if (child instanceof RecipeInputLayout) {
                        RecipeInputLayout layout = (RecipeInputLayout) child;
                        if (layout.getData() == null) {
                            return;
                        }
                        chufangs.add(layout.getData());
                        if (layout.getData().isSelected()) {
                            chufangs.set(chufangs.size() - 1, chufang);
                            // Clearing the flag keeps the appended card from matching again when
                            // the loop reaches it.
                            chufang.setSelected(false);
                            layout.removeFromParent();
                            addPrescription(chufang);
                        }
                    }
                }
            }
            updateTotal();
        }

    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEventBus(CodeHolder code) {
        // Code 3 closes the screen; other codes are ignored.
        if (code.getCode() == 3) {
            finishActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to the time the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
