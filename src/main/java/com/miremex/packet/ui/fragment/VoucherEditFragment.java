/*
 * Builds the form for a new or existing stock-in voucher from several lists loaded in parallel,
 * then submits it. loadData requests the drugs, stores, suppliers and voucher types, plus the
 * voucher's items when editing. Each reply refills its list and calls fillForm, which waits until
 * every needed list has arrived and then fills the header and one DrugInputView row per item.
 * Tapping a row's name opens a searchable overlay list shared by all rows. Submit joins the rows'
 * data and sends it with the supplier, store, invoice and remark. A successful reply asks whether
 * to confirm the voucher, and the confirm reply closes the activity, which then posts a
 * StockVoucher event.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import app.clinic.model.Supplier;
import app.clinic.model.VoucherInfo;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.StaffFilter;
import app.notify.handlers.StatusHandler;
import app.ui.adapter.DrugAdapter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.StoreSelectDialog;
import app.util.KeyboardUtil;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.DrugInputView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改库存单据Fragment
 */

public class VoucherEditFragment extends TitleBarFragment {
    private StaffFilter staffFilter;
    private StatusHandler statusHandler;
    private RequestHandler requestHandler;

    /**
     * Holds the drug list from the server, narrowed in place to one store's drugs by keepDrugsOf.
     * The picker, the search and fillForm all read this same list.
     */
    private ArrayList<Medicine> drugs = new ArrayList<>();
    /**
     * Null means a new voucher. It is set from the arguments in onDataReady.
     */
    private StockVoucher voucher;
    private EditText invoiceEt, remarkEt;
    private LinearLayout drugsLayout;
    private TextView categoryTv, typeTv;
    /**
     * The selected store. Submit reads its id, so it must be set first: by the store dialog for a
     * new voucher, or by matching kufangCls when editing.
     */
    private StorageLocation category;
    private ArrayList<StorageLocation> categories = new ArrayList<>();
    /**
     * Its tag holds the chosen Supplier, which submit reads back.
     */
    TextView providerTv;
    private ArrayList<Supplier> providers = new ArrayList<>();
    /**
     * Voucher type entries. fillForm shows the name of the entry whose id is 6.
     */
    private ArrayList<VoucherInfo> configItems = new ArrayList<>();
    /**
     * The existing items of the voucher being edited. fillForm turns each one into a row.
     */
    private ArrayList<StockItemRecord> voucherItems = new ArrayList<>();
    @Override
    protected void setupTitleBar() {
    }

    /**
     * The row whose name was tapped last. A pick from the overlay list is written into this row.
     */
    private DrugInputView currentDrugInput;
    /**
     * The overlay that holds the search field and drug list. needsRefresh closes it when it is
     * open.
     */
    private View drugLayout;
    private EditText drugEt;
    private ListView drugLv;
    private DrugAdapter drugAdapter;

    /**
     * Each new row is appended at the end of drugsLayout and wired to open the shared picker.
     */
    private DrugInputView addDrugInput(){
        final DrugInputView drugInputView = new DrugInputView(getContext());
        drugInputView.setOnDrugInputLayoutListener(new DrugInputView.DrugInputListener() {
            @Override
            public void onNameClick() {
                // The search is cleared and the list reset to all current drugs, so each pick
                // starts from the full store list.
                drugEt.setText("");
                drugAdapter.setDrugs(drugs);
                currentDrugInput = drugInputView;
                drugLayout.setVisibility(View.VISIBLE);
                // Posting delays focus and the keyboard until after the overlay has become
                // visible.
                drugEt.post(() -> {
                    drugEt.requestFocus();
                    KeyboardUtil.showSoftInput(getActivity(), drugEt);
                });
            }

            @Override
            public void onNumberChanged() {

            }
        });
        drugsLayout.addView(drugInputView);
        return drugInputView;
    }

    @SuppressLint("DefaultLocale")
    private void fillForm(){
        // Every list reply calls this method. It returns early until drugs, stores, suppliers and
        // types are all present, plus the items when editing, so the last needed reply does the
        // filling. For example, if suppliers arrive last, their reply fills the form.
        if (drugs.isEmpty()){
            return;
        }
        if (categories.isEmpty()){
            return;
        }
        if (providers.isEmpty()){
            return;
        }
        if (configItems.isEmpty()){
            return;
        }
        if (voucher != null){
            if (voucherItems.isEmpty()){
                return;
            }
        }
        for (VoucherInfo voucherInfo : configItems){
            // Only the type with id 6 is shown, which matches the 6 that submit sends.
            if (voucherInfo.getVoucherId() == 6){
                typeTv.setText(voucherInfo.getVoucherName());
                break;
            }
        }

        // When editing, the drugs are first narrowed to the voucher's store, then the supplier is
        // found by id. The invoice number and remark are copied into the form.
        if (voucher != null) {
            keepDrugsOf(category);
            for (Supplier provider : providers) {
                if (provider.getSupplierId() == voucher.getGongyingshangId()) {
                    providerTv.setText(provider.getSupplierName());
                    providerTv.setTag(provider);
                    break;
                }
            }
            invoiceEt.setText(voucher.getFapiaoNo());
            remarkEt.setText(voucher.getRemark());
        }

        // Each item fills the first empty row, and setting a drug appends a new empty row. For
        // example, two items fill the initial row and one added row, and leave a third row blank.
        for (StockItemRecord newVoucherItem : voucherItems) {
            // first input row that has no drug yet
            DrugInputView it = null;
            for (int i = 0; i < drugsLayout.getChildCount(); i ++) {
                final View child = drugsLayout.getChildAt(i);
                if (child instanceof DrugInputView){
                    DrugInputView input = (DrugInputView)child;
                    if (!input.hasDrug()) {
                        it = input;
                        break;
                    }
                }
            }
            if (newVoucherItem == null)  {
                it = addDrugInput();
            }
            for (Medicine medicine : drugs) {
                if (medicine.getId() == newVoucherItem.getCodeItemId()){
                    it.setDrug(medicine);
                    addDrugInput();
                }
            }
            it.setNum("" + newVoucherItem.getCodeItemCount());
            // The price is formatted with two decimals in the default locale, so 12.5 becomes
            // 12.50.
            it.setPrice(String .format("%.2f", newVoucherItem.getRukuPrice()));
        }
        // Removes the state layout that loadData put up, which uncovers the filled form.
        hideStateLayout();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The tip depends on voucher, which is only set in onDataReady, so that method must have
        // run before this one.
        if (voucher != null) {
            setTip("修改入库单据");
        } else {
            setTip("新增入库单据");
        }
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);

        requestHandler = new RequestHandler();
        requestHandler.addListener(this);

        statusHandler = new StatusHandler();
        statusHandler.addListener(this);

        invoiceEt =view.findViewById(R.id.fragment_voucher_modify_fapiao_et);
        remarkEt = view.findViewById(R.id.fragment_voucher_modify_remark_et);

        drugsLayout = view.findViewById(R.id.drugs_layout);
        // The form starts with one empty row.
        addDrugInput();
        view.findViewById(R.id.add_drug_input_iv).setOnClickListener(v -> {
            final DrugInputView inputView = addDrugInput();
            // The new row is clicked only after it has been laid out. The listener removes itself
            // first because global layout events fire again on every later layout.
            inputView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    inputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    inputView.clickName();
                }
            });
        });

        categoryTv = view.findViewById(R.id.fragment_voucher_modify_category_tv);
        typeTv = view.findViewById(R.id.fragment_voucher_modify_type_tv);
        providerTv = view.findViewById(R.id.fragment_voucher_modify_provider_tv);
        providerTv.setOnClickListener(v -> {
            DialogHelper.showItemPicker9(getContext(), providers, new TagItemBinder3(VoucherEditFragment.this));
        });

        drugLayout = view.findViewById(R.id.drug_layout);
        drugEt = view.findViewById(R.id.drug_et);
        drugLv = view.findViewById(R.id.drug_lv);
        drugAdapter = new DrugAdapter(getContext());
        drugLv.setAdapter(drugAdapter);
        // A pick made while no row is current is ignored and leaves the overlay open.
        drugLv.setOnItemClickListener((parent, view1, position, id) -> {
            if (currentDrugInput != null) {
                currentDrugInput.setDrug(drugAdapter.getItem(position));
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
                String keyword = s.toString();
                final List<Medicine> result = new ArrayList<>();
                // Names must contain the keyword exactly as typed, while py is matched against the
                // upper-cased keyword. For example, "ab" matches py "ABC", but a name must contain
                // "ab" itself. Empty text shows every drug.
                if (!TextUtils.isEmpty(keyword)){
                    String upCaseKeyword = keyword.toUpperCase();
                    for(Medicine r : drugs) {
                        if(r.getName().contains(keyword) || (r.getPy() != null &&
                                r.getPy().contains(upCaseKeyword))) {
                            result.add(r);
                        }
                    }
                } else {
                    result.addAll(drugs);
                }
                drugAdapter.setDrugs(result);
            }
        });

        view.findViewById(R.id.fragment_vocher_modify_submit_btn).setOnClickListener(v -> {
            String fapiao = invoiceEt.getText().toString().trim();
            String remark = remarkEt.getText().toString().trim();
            // The check reads the shown text. The Supplier itself comes from the tag, which is set
            // by the picker or by fillForm.
            if (TextUtils.isEmpty(providerTv.getText().toString().trim())) {
                ToastUtil2.show("请选择供应商！");
                return;
            }
            Supplier supplier = (Supplier) providerTv.getTag();

            StringBuilder drugBuilder = new StringBuilder();
            // 检查药品数据是否完整
            for (int i = 0; i < drugsLayout.getChildCount(); ++ i) {
                View child = drugsLayout.getChildAt(i);
                if (child instanceof DrugInputView) {
                    // Rows with no drug are skipped.
                    if (!((DrugInputView) child).hasDrug()) {
                        continue;
                    }
                    String data = ((DrugInputView) child).getData();
                    // The first row with a drug but no data stops the submit without a message.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    else {
                        drugBuilder.append(data);
                        drugBuilder.append("|");
                    }
                }
            }
            // With no row holding a drug, the click sends nothing and shows no message.
            if (drugBuilder.length() == 0) {
                return;
            }
            // A new voucher sends an empty voucher number; editing sends the existing one.
            String xsd = "";
            if (voucher != null) {
                xsd = voucher.getVoucherNo();
            }
            // Each row's data is followed by "|", so rows with data d1 and d2 give "d1|d2|". The
            // store id comes from category, and 6 is passed as it is.
            staffFilter.loadAddressFilter(supplier.getSupplierId(), xsd, fapiao, remark, drugBuilder.toString(), category.getKufangId(), 6);
        });
        loadData();
    }

    @Override
    public boolean onValueChanged(String tag, Object result) {
        // A failure on any of the five list requests replaces the form with the loading state.
        if (requestHandler.matchesOrderSource(tag) || staffFilter.matchMobileNumber(tag) || staffFilter.matchNationality(tag) || staffFilter.matchKeyword(tag) || statusHandler.matchesStatusThird(tag) ) {
            showLoadingState();
            return true;
        }
        // A failed submit shows the response's error message, or a fixed message when there is no
        // response.
        if(staffFilter.matchAddressFilter(tag)){
            GenericResponse response = (GenericResponse) result;
            ToastUtil2.show(response!=null?response.getErrorMessage():"请求失败，请稍后重试！");
            return true;
        }
        return super.onValueChanged(tag, result);
    }

    @Override
    public boolean onKeyRemoved(String tag) {
        // Submit and confirm requests show a loading dialog while they run, and onKeyQueried
        // dismisses it.
        if (staffFilter.matchAddressFilter(tag)) {
            showLoadingDialog();
            return true;
        }
        if (statusHandler.matchesStatusFirst(tag)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(tag);
    }

    @Override
    public boolean onKeyQueried(String tag) {
        if (staffFilter.matchAddressFilter(tag)) {
            dismissLoadingDialog();
            return true;
        }
        if (statusHandler.matchesStatusFirst(tag)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(tag);
    }

    /**
     * Keeps only drugs whose cls equals the store's id. The shared list is replaced in place, so
     * the picker and search only see these drugs.
     */
    private void keepDrugsOf(StorageLocation store) {
        // The copy is built before drugs is cleared, because the loop reads from drugs.
        ArrayList<Medicine> myDrugs = new ArrayList<>();
        for (Medicine drug : drugs) {
            if (drug.getCls() == store.getKufangId()) {
                myDrugs.add(drug);
            }
        }
        drugs.clear();
        drugs.addAll(myDrugs);
    }

    @Override
    public boolean onValueReplaced(String tag, Object result) {
        if (requestHandler.matchesOrderSource(tag)) {
            @SuppressWarnings("unchecked")
            GenericResponse<List<Medicine>> response = (GenericResponse<List<Medicine>>) result;
            // The list is replaced rather than appended to, so a repeated reply does not duplicate
            // drugs.
            drugs.clear();
            drugs.addAll(response.getResult());
            // A store was already chosen, so only its drugs are kept.
            if (category != null) {
                keepDrugsOf(category);
            }
            fillForm();
            return true;
        }
        if(staffFilter.matchMobileNumber(tag)) {
            @SuppressWarnings("unchecked")
            GenericResponse<List<StorageLocation>> response = (GenericResponse<List<StorageLocation>>) result;
            categories.clear();
            categories.addAll(response.getResult());
            if (voucher != null) {
                // When editing, the store whose id equals the voucher's kufangCls becomes the
                // selected category.
                for (StorageLocation categoryItem : categories) {
                    if (categoryItem.getKufangId() == voucher.getKufangCls()){
                        category = categoryItem;
                        categoryTv.setText(categoryItem.getKufangName());
                        break;
                    }
                }
                // the form filters drugs by the category, so it must be set first
                fillForm();
            } else {
                // A new voucher fills the form first and then asks for a store. Cancelling the
                // choice closes the screen.
                fillForm();
                StoreSelectDialog storeSelectDialog = new StoreSelectDialog(getContext(), categories, new StoreSelectDialog.OnStoreSelectListener() {
                    @Override
                    public void onSelected(StorageLocation category) {
                        VoucherEditFragment.this.category = category;
                        categoryTv.setText(category.getKufangName());
                        // Drugs are narrowed to the chosen store. Rows that already hold a drug
                        // keep it.
                        keepDrugsOf(category);
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
                storeSelectDialog.show();
            }
            return true;
        }
        if (staffFilter.matchNationality(tag)){
            @SuppressWarnings("unchecked")
            GenericResponse<List<Supplier>> response = (GenericResponse<List<Supplier>>) result;
            providers.clear();
            providers.addAll(response.getResult());
            fillForm();
            return true;
        }
        if (staffFilter.matchKeyword(tag)) {
            @SuppressWarnings("unchecked")
            GenericResponse<List<VoucherInfo>> response = (GenericResponse<List<VoucherInfo>>) result;
            configItems.clear();
            configItems.addAll(response.getResult());
            fillForm();
            return true;
        }
        if (statusHandler.matchesStatusThird(tag)) {
            @SuppressWarnings("unchecked")
            GenericResponse<List<StockItemRecord>> response = (GenericResponse<List<StockItemRecord>>) result;
            voucherItems.clear();
            voucherItems.addAll(response.getResult());
            fillForm();
            return true;
        }
        if(staffFilter.matchAddressFilter(tag)) {
            @SuppressWarnings("unchecked")
            StockVoucher response = ((GenericResponse<StockVoucher>) result).getResult();
            ToastUtil2.show(response.getResultString());
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setContent("是否确认单据？");
            // Confirming sends setStatusFirst with that number, and its reply ends the flow.
            // Declining closes the screen.
            confirmDialog.setSureListener(v -> {
                statusHandler.setStatusFirst(response.getVoucherNo());
            });
            confirmDialog.setCancelListener(v -> {
                finishActivity();
            });
            confirmDialog.show();
            return true;
        }
        if(statusHandler.matchesStatusFirst(tag)){
            @SuppressWarnings("unchecked")
            List<SimpleResponse> response = ((GenericResponse<List<SimpleResponse>>) result).getResult();
            // Only the first message is shown. The screen closes whether or not a message came
            // back.
            if (response != null && response.size() > 0) {
                ToastUtil2.show(response.get(0).getResultString());
            }
            finishActivity();
            return true;
        }
        return super.onValueReplaced(tag, result);
    }

    @Override
    public void finishActivity() {
        // Every close of this screen, including a cancelled store choice, posts an empty
        // StockVoucher so that EventBus subscribers of that type are notified.
        super.finishActivity();
        EventBus.getDefault().post(new StockVoucher());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher_modify;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        Bundle arguments = getArguments();
        // A missing extra leaves voucher null, which every other method treats as a new voucher.
        voucher = (StockVoucher) arguments.get("EXTRA_NAME_VOUCHER");
    }

    @Override
    protected void loadData() {
        // The four list requests are always sent. The item request is sent only when editing.
        requestHandler.loadCodeItemList();
        staffFilter.loadMobileNumber("");
        staffFilter.loadNationality("");
        staffFilter.loadKeyword("");
        if (voucher != null) {
            statusHandler.setStatusThird(voucher.getVoucherNo());
        }
        // The state layout covers the form until fillForm hides it after the last needed reply.
        showErrorState();
    }

    @Override
    public boolean needsRefresh() {
        // While the picker overlay is open, this closes it and the keyboard and returns true
        // without calling the base method.
        if (drugLayout != null && drugLayout.getVisibility() == View.VISIBLE) {
            drugLayout.setVisibility(View.GONE);
            KeyboardUtil.hideSoftInput(getActivity());
            return true;
        }
        return super.needsRefresh();
    }
}
