/*
 * Creates or edits an outbound stock voucher. loadData requests the drug list, storage locations,
 * voucher types and a fourth list, plus the voucher's item rows when editing. Each reply is stored
 * in its own list and then refreshVoucherView is called, which fills the form only once every
 * needed list is non-empty. The submit button joins each DrugInputView row into one string and
 * saves it through loadDeptCode. The save reply offers a confirm dialog that calls setStatusFirst
 * with the returned voucher number, and that reply closes the screen. Replies are routed by
 * testing the key against the presenters' match methods.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.SimpleResponse;
import app.clinic.model.StockItemRecord;
import app.clinic.model.StockVoucher;
import app.clinic.model.StorageLocation;
import app.clinic.model.VoucherInfo;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.StaffFilter;
import app.notify.handlers.StatusHandler;
import app.ui.adapter.DrugAdapter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.StoreSelectDialog;
import app.util.KeyboardUtil;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.DrugInputView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VoucherOutboundFragment extends TitleBarFragment {
    private RequestHandler presenter;
    private StaffFilter voucherPresenter;
    private StatusHandler drugPresenter;

    private EditText invoiceEt;
    private TextView categoryTv;
    private EditText remarkEt;

    private TextView typeTv;
    private EditText drugSearchEt;
    private ListView drugListView;
    private LinearLayout drugsLayout;
    private View drugSearchPanel;

    /**
     * The row whose drug name was last tapped; the drug list click writes its choice into this
     * row.
     */
    private DrugInputView currentDrugInput;

    private DrugAdapter drugAdapter;
    /**
     * The drug list from the server, narrowed in place by keepDrugsOf once a location is known.
     */
    private ArrayList<Medicine> drugs = new ArrayList<>();

    private ArrayList<StorageLocation> categories = new ArrayList<>();
    private StorageLocation selectedCategory;

    private ArrayList<VoucherInfo> batches = new ArrayList<>();

    private ArrayList<StockItemRecord> drugEntries = new ArrayList<>();

    /**
     * Null for a new voucher; set from the arguments in onDataReady, and the tip, loadData and
     * submit code choose between create and edit by testing it.
     */
    private StockVoucher voucher;

    /**
     * Each new row is appended to drugsLayout; tapping its name resets the search box and list to
     * all drugs, so an earlier search never carries over to another row.
     */
    private DrugInputView addDrugRow() {
        final DrugInputView inputView = new DrugInputView(getContext());
        inputView.setOnDrugInputLayoutListener(new DrugInputView.DrugInputListener() {
            @Override
            public void onNameClick() {
                drugSearchEt.setText("");
                drugAdapter.setDrugs(drugs);
                currentDrugInput = inputView;
                drugSearchPanel.setVisibility(View.VISIBLE);
                // Focus and keyboard are posted so they run after the panel has become visible.
                drugSearchEt.post(() -> {
                    drugSearchEt.requestFocus();
                    KeyboardUtil.showKeyboard(getActivity(), drugSearchEt);
                });

            }

            @Override
            public void onNumberChanged() {

            }
        });
        drugsLayout.addView(inputView);
        return inputView;
    }

    /**
     * Narrows drugs in place to those whose cls equals the storage location's kufangId.
     */
    private void keepDrugsOf(StorageLocation location) {
        ArrayList<Medicine> filters = new ArrayList<>();
        for (Medicine medicine : drugs) {
            if (medicine.getCls() == location.getKufangId()) {
                filters.add(medicine);
            }
        }
        drugs.clear();
        drugs.addAll(filters);
    }

    @SuppressLint("DefaultLocale")
    private void refreshVoucherView() {
        // Returns until the drugs, locations and types are all non-empty, and when editing also
        // the voucher's item rows. Each reply calls this method, so whichever arrives last does
        // the filling.
        if (drugs.isEmpty()) {
            return;
        }
        if (categories.isEmpty()) {
            return;
        }
        if (batches.isEmpty()) {
            return;
        }
        if (voucher != null && drugEntries.isEmpty()) {
            return;
        }
        // voucher type 9 is the outbound voucher
        for (final VoucherInfo info : batches) {
            if (info.getVoucherId() == 9) {
                typeTv.setText(info.getVoucherName());
                break;
            }
        }
        if (voucher != null) {
            keepDrugsOf(selectedCategory);
            invoiceEt.setText(voucher.getFapiaoNo());
            remarkEt.setText(voucher.getRemark());
        }

        // Each saved item fills the first row that has no drug yet, or a new row when none is
        // free; e.g. two items with one empty starting row fill that row and add one more.
        for (StockItemRecord record : drugEntries) {
            DrugInputView inputView = null;
            for (int i = 0; i < drugsLayout.getChildCount(); i++) {
                View view = drugsLayout.getChildAt(i);
                if (view instanceof DrugInputView && !((DrugInputView) view).hasDrug()) {
                    inputView = ((DrugInputView) view);
                    break;
                }
            }
            if (inputView == null) {
                inputView = addDrugRow();
            }
            // No break here, so if several drugs share the id the last one wins.
            for (Medicine medicine : drugs) {
                if (medicine.getId() == record.getCodeItemId()) {
                    inputView.setDrug(medicine);
                }
            }
            inputView.setNum(record.getCodeItemCount()+"");
            // Price is shown with two decimals, e.g. 12.5 becomes "12.50".
            inputView.setPrice(String.format("%.2f", record.getRukuPrice()));
        }
        // Clears the state layout that loadData put up, which only happens once every guard above
        // has passed.
        hideStateLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher_chuku;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        if (voucher != null) {
            setTip("修改出库单据");
        } else {
            setTip("新增出库单据");
        }
        // All three presenters must exist before loadData runs at the end of this method, since it
        // calls each of them.
        voucherPresenter = new StaffFilter();
        voucherPresenter.addListener(this);
        presenter = new RequestHandler();
        presenter.addListener(this);
        drugPresenter = new StatusHandler();
        drugPresenter.addListener(this);
        invoiceEt = view.findViewById(R.id.fragment_voucher_modify_fapiao_et);
        remarkEt = view.findViewById(R.id.fragment_voucher_modify_remark_et);

        drugsLayout = view.findViewById(R.id.drugs_layout);
        // One empty row is always present before any data arrives.
        addDrugRow();
        view.findViewById(R.id.add_drug_input_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final DrugInputView drugInputView = addDrugRow();
                // clickName waits for the first layout pass of the new row; removing the listener
                // first makes it run only once.
                drugInputView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        drugInputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        drugInputView.clickName();
                    }
                });
            }
        });

        categoryTv = view.findViewById(R.id.fragment_voucher_modify_category_tv);
        typeTv = view.findViewById(R.id.fragment_voucher_modify_type_tv);

        drugSearchPanel = view.findViewById(R.id.drug_layout);
        drugSearchEt = view.findViewById(R.id.drug_et);
        drugListView = view.findViewById(R.id.drug_lv);
        drugAdapter = new DrugAdapter(getContext());
        drugListView.setAdapter(drugAdapter);
        drugListView.setOnItemClickListener((parent, v, position, id) -> {
            // Clicks are ignored until some row's name has been tapped.
            if (currentDrugInput != null) {
                currentDrugInput.setDrug(drugAdapter.getItem(position));
                drugSearchPanel.setVisibility(View.GONE);
            }
        });
        drugSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                ArrayList<Medicine> results = new ArrayList<>();
                if (!TextUtils.isEmpty(keyword)) {
                    for (Medicine medicine : drugs) {
                        // An empty keyword lists all drugs; otherwise the name must contain the
                        // keyword as typed, or the py field must contain it upper-cased, e.g. "ab"
                        // matches py "XABY".
                        if (medicine.getName().contains(keyword) || (medicine.getPy() != null && medicine.getPy().contains(keyword.toUpperCase()))) {
                            results.add(medicine);
                        }
                    }
                } else {
                    results.addAll(drugs);
                }
                drugAdapter.setDrugs(results);
            }
        });
        view.findViewById(R.id.fragment_vocher_modify_submit_btn).setOnClickListener(v -> {
            String fapiao = invoiceEt.getText().toString().trim();
            String remark = remarkEt.getText().toString().trim();
            StringBuilder builder = new StringBuilder();
            // Every row must yield data; one empty row stops the submit silently. Each row is
            // followed by "|", e.g. rows "a" and "b" give "a|b|".
            for (int i = 0; i < drugsLayout.getChildCount(); i++) {
                View view1 = drugsLayout.getChildAt(i);
                if (view1 instanceof DrugInputView) {
                    String data = ((DrugInputView)view1).getData();
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    builder.append(data);
                    builder.append("|");
                }
            }
            // An empty code is sent for a new voucher, the existing number when editing.
            String code = voucher != null ? voucher.getVoucherNo() : "";
            // selectedCategory comes from the location dialog or from the location matching the
            // voucher, and it is read here without a check.
            voucherPresenter.loadDeptCode(0, code, fapiao, remark, builder.toString(), selectedCategory.getKufangId(), 9);
        });
        loadData();
    }


    @Override
    public boolean onValueChanged(String key, Object value) {
        // A failed load of any list shows the loading state. A failed save shows the response's
        // error message, or a fixed text when there is no response.
        if (presenter.matchesOrderSource(key) || voucherPresenter.matchMobileNumber(key) || voucherPresenter.matchNationality(key) || voucherPresenter.matchKeyword(key) || drugPresenter.matchesStatusThird(key)) {
            showLoadingState();
            return true;
        }else if (voucherPresenter.matchDeptCode(key)) {
            GenericResponse response = (GenericResponse) value;
            ToastUtil2.show(response != null ? response.getErrorMessage() : "请求失败，请稍后重试！");
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // The save and confirm requests both open the loading dialog here and close it in
        // onKeyQueried.
        if (voucherPresenter.matchDeptCode(key)) {
            showLoadingDialog();
            return true;
        }
        if (drugPresenter.matchesStatusFirst(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (voucherPresenter.matchDeptCode(key)) {
            dismissLoadingDialog();
            return true;
        }
        if (drugPresenter.matchesStatusFirst(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesOrderSource(key)) {
            GenericResponse response = (GenericResponse) value;
            drugs.clear();
            drugs.addAll((Collection<Medicine>) response.getResult());
            // When the location was chosen before the drugs arrived, the fresh list is narrowed
            // again here.
            if (selectedCategory != null) {
                keepDrugsOf(selectedCategory);
            }

            refreshVoucherView();
            return true;
        } else if (voucherPresenter.matchMobileNumber(key)) {
            GenericResponse response = (GenericResponse) value;
            categories.clear();
            categories.addAll((Collection<StorageLocation>) response.getResult());

            // When editing, the location is taken from the voucher's kufangCls; for a new voucher
            // the user picks it, and cancelling that dialog closes the screen.
            if (voucher != null) {
                for (StorageLocation sl : categories) {
                    if (sl.getKufangId() == voucher.getKufangCls()) {
                        selectedCategory = sl;
                        categoryTv.setText(sl.getKufangName());
                        break;
                    }
                }
            } else {
                new StoreSelectDialog(getContext(), categories, new StoreSelectDialog.OnStoreSelectListener() {
                    @Override
                    public void onSelected(StorageLocation sl) {
                        selectedCategory = sl;
                        categoryTv.setText(sl.getKufangName());
                        //更新药品列表
                        keepDrugsOf(selectedCategory);
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                }).show();
            }
            // Runs immediately, before the user has picked a location in the dialog.
            refreshVoucherView();
            return true;
        } else if (voucherPresenter.matchKeyword(key)) {
            GenericResponse response = (GenericResponse) value;
            batches.clear();
            batches.addAll((Collection<VoucherInfo>) response.getResult());

            refreshVoucherView();
            return true;
        } else if (drugPresenter.matchesStatusThird(key)) {
            GenericResponse response = (GenericResponse) value;
            drugEntries.clear();
            drugEntries.addAll((Collection<StockItemRecord>) response.getResult());

            refreshVoucherView();
            return true;
        } else if (voucherPresenter.matchDeptCode(key)) {
            GenericResponse response = (GenericResponse) value;
            StockVoucher record = (StockVoucher) response.getResult();
            // The reply is cast straight to StockVoucher and read without a null check.
            ToastUtil2.show(record.getResultString());

            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setContent("是否确认单据？");
            confirmDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming uses the number returned by the save, so a newly created voucher
                    // is confirmed under its server-assigned number.
                    drugPresenter.setStatusFirst(record.getVoucherNo());
                }
            });
            // Cancelling closes the screen with the voucher saved but not confirmed.
            confirmDialog.setCancelListener(v -> finishActivity());
            confirmDialog.show();
            return true;
        } else if (drugPresenter.matchesStatusFirst(key)) {
            GenericResponse response = (GenericResponse) value;
            List<SimpleResponse> items = (List<SimpleResponse>) response.getResult();
            // Only the first message is shown, and the screen closes whether or not a message came
            // back.
            if (items != null && items.size() > 0) {
                ToastUtil2.show(items.get(0).getResultString());
            }
            finishActivity();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public boolean needsRefresh() {
        // When the drug search panel is open this closes it and the keyboard and reports the call
        // as handled; otherwise the base class decides.
        if (drugSearchPanel != null && drugSearchPanel.getVisibility() == View.VISIBLE) {
            drugSearchPanel.setVisibility(View.GONE);

            KeyboardUtil.hideKeyboard(getActivity());
            return true;
        }
        return super.needsRefresh();
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
        // Every exit, including each cancel path, posts an empty StockVoucher event after the
        // screen is finished.
        EventBus.getDefault().post(new StockVoucher());
    }

    @Override
    protected void setupTitleBar() {

    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        voucher = (StockVoucher) getArguments().get("EXTRA_NAME_VOUCHER");
    }

    @Override
    protected void loadData() {
        // Requests are sent together and may return in any order, which is why refreshVoucherView
        // checks every list.
        presenter.loadCodeItemList();
        voucherPresenter.loadMobileNumber("");
        voucherPresenter.loadKeyword("");
        voucherPresenter.loadNationality("");
        if (voucher != null) {
            // The voucher's item rows are only requested when editing, matching the guard in
            // refreshVoucherView that waits for them only then.
            drugPresenter.setStatusThird(voucher.getVoucherNo());
        }
        // The error state shown here stays up until refreshVoucherView has everything and calls
        // hideStateLayout.
        showErrorState();
    }
}
