/*
 * Form for adding or editing a fee item, held as a Medicine, with name, spec, price, unit, storage
 * sub-room and category. loadData starts three lookups through a StaffFilter; each result is
 * appended to its list and fillForm runs, which copies an existing drug into the fields once
 * categories and units have entries. Pickers fill the unit, sub-room and category views, and
 * submit reads their tags back, validates, copies the values into drug and sends it with
 * loadBirthDate. A successful save shows a toast, posts an empty Medicine on the default EventBus
 * and finishes the activity. The pinyin field follows the name through a TextWatcher.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.clinic.model.FeeCategory;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.StorageLocation;
import app.clinic.model.UnitInfo;
import app.notify.handlers.StaffFilter;
import app.ui.dialog.DialogHelper;

import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.util.pinyin.PinyinUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class FeeItemEditFragment extends TitleBarFragment {

    private StaffFilter presenter;

    private Medicine drug;
    private EditText nameEdit;
    private EditText specEdit;
    private EditText priceEdit;
    private EditText pinyinEdit;
    TextView unitView;
    TextView subRoomView;
    TextView categoryView;
    /**
     * These three lists are filled only by appending in onValueReplaced, and are read by the
     * pickers and by fillForm.
     */
    private ArrayList<FeeCategory> categories = new ArrayList<>();
    private ArrayList<UnitInfo> units = new ArrayList<>();
    private ArrayList<StorageLocation> subRooms = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // A null drug means add mode; onDataReady sets drug from the arguments.
        setTip(drug == null ? "新增收费项目" : "修改收费项目");
        presenter = new StaffFilter();
        presenter.addListener(this);
        nameEdit = view.findViewById(R.id.fragment_fee_modify_name_et);
        specEdit = view.findViewById(R.id.fragment_fee_modify_guige_et);
        priceEdit = view.findViewById(R.id.fragment_fee_modify_price_et);
        unitView = view.findViewById(R.id.fragment_fee_modify_unit_tv);
        pinyinEdit = view.findViewById(R.id.pinyinma);
        categoryView = view.findViewById(R.id.fragment_fee_modify_category_tv);
        subRoomView = view.findViewById(R.id.fragment_fee_modify_zikufang_tv);
        // Seeds the pinyin code from the name as it stands now; later edits are tracked by the
        // watcher added below.
        String content=nameEdit.getText().toString().trim();
        pinyinEdit.setText(PinyinUtils.toPinyinCode(content));

        // Submit casts the tags of these views back to FeeCategory, StorageLocation and UnitInfo,
        // so whatever sets their text has to set a tag of that type too.
        categoryView.setOnClickListener((v) -> DialogHelper.showItemPicker6(
                getContext(), categories, new TagItemBinder(FeeItemEditFragment.this)));
        subRoomView.setOnClickListener((v) -> DialogHelper.showItemPicker8(
                getContext(), subRooms, new SearchItemBinder(FeeItemEditFragment.this)));
        unitView.setOnClickListener((v) -> DialogHelper.showItemPicker12(
                getContext(), units, new TagItemBinder2(FeeItemEditFragment.this)));
        view.findViewById(R.id.fragment_fee_modify_submit_btn).setOnClickListener((v) -> {
            String drugName = nameEdit.getText().toString().trim();
            String drugGuiGe = specEdit.getText().toString().trim();
            String drugPriceString = priceEdit.getText().toString().trim();
            String categoryString = categoryView.getText().toString().trim();
            String subRoomString = subRoomView.getText().toString().trim();

            // Checks run in field order and stop at the first empty field, so only one toast
            // shows. The price and unit are checked after these.
            if (TextUtils.isEmpty(drugName)) {
                ToastUtil2.show("请输入项目名称！");
            } else if (TextUtils.isEmpty(drugGuiGe)) {
                ToastUtil2.show("请输入规格！");
            } else if (TextUtils.isEmpty(drugPriceString)) {
                ToastUtil2.show("请输入单价！");
            } else if (TextUtils.isEmpty(subRoomString)) {
                ToastUtil2.show("请选择子库房！");
            } else if (TextUtils.isEmpty(categoryString)) {
                ToastUtil2.show("请选择类别！");
            } else {
                // The ids come from the view tags, not from the displayed text, which is only
                // checked for emptiness.
                int classCode = ((FeeCategory) categoryView.getTag()).getFeeClassId();
                int subCode = ((StorageLocation) subRoomView.getTag()).getKufangId();
                Double price;
                try {
                    // "12.5" parses to 12.5, while "12,5" or "abc" throws NumberFormatException,
                    // so a toast shows and nothing is sent.
                    price = Double.valueOf(drugPriceString);
                } catch (NumberFormatException e) {
                    ToastUtil2.show("请输入正确的单价！");
                    return;
                }
                // instanceof is also false for a null tag, so a unit that was never picked is
                // caught here even though the unit text is not checked above.
                if (!(unitView.getTag() instanceof UnitInfo)) {
                    ToastUtil2.show("请选择单位！");
                    return;
                }
                // An existing drug is updated in place and keeps its id, which the success toast
                // later tests to tell an edit from an add.
                if (drug == null) {
                    drug = new Medicine();
                }
                // The price and unit were checked above, before drug is changed.
                try {
                    drug.setName(drugName);
                    drug.setGuige(drugGuiGe);
                    drug.setPrice(price);
                    drug.setCls(classCode);
                    drug.setKufangCls(subCode);
                    drug.setUnit(((UnitInfo) unitView.getTag()).getUnitName());
                    // The outcome comes back through onValueReplaced on success, onValueChanged on
                    // failure and onKeyQueried when the request ends.
                    presenter.loadBirthDate(drug);
                } catch (Exception e) {
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole trimmed name after every edit, not just the changed
                // characters.
                String content=nameEdit.getText().toString().trim();
                pinyinEdit.setText(PinyinUtils.toPinyinCode(content));
            }
        });
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object response) {
        // A failure of any of the three lookups shows the error state for the whole form, while a
        // failed save only shows the server's error message.
        if (presenter.matchJoinDate(key)
                || presenter.matchDepartment(key)
                || presenter.matchMobileNumber(key)) {
            showErrorState();
            return true;
        } else if (presenter.matchBirthDate(key)) {
            ToastUtil2.show(((GenericResponse) response).getErrorMessage());
            return true;
        }
        return super.onValueChanged(key, response);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // The end of a save request dismisses the loading dialog whatever its result.
        if (presenter.matchBirthDate(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object data) {
        if (presenter.matchJoinDate(key)) {
            GenericResponse response = (GenericResponse) data;
            // The result is cast without checks and appended, then fillForm retries with whatever
            // has arrived so far.
            this.categories.addAll((Collection<? extends FeeCategory>) response.getResult());
            fillForm();
            return true;
        } else if (presenter.matchDepartment(key)) {
            GenericResponse response = (GenericResponse) data;
            this.units.addAll((Collection<? extends UnitInfo>) response.getResult());
            fillForm();
            return true;
        } else if (presenter.matchMobileNumber(key)) {
            GenericResponse response = (GenericResponse) data;
            this.subRooms.addAll((Collection<? extends StorageLocation>) response.getResult());
            fillForm();
            return true;
        } else if (presenter.matchBirthDate(key)) {
            // An id above 0 marks an edit of a stored item; a new Medicine is treated as an add.
            ToastUtil2.show((drug != null && drug.getId()>0) ? "修改收费项目成功！" : "新增收费项目成功！");
            // The posted Medicine is empty; it only tells subscribers that the fee items changed.
            EventBus.getDefault().post(new Medicine());
            finishActivity();
            return true;
        }
        return super.onValueReplaced(key, data);
    }

    @SuppressLint("SetTextI18n")
    private void fillForm() {
        // Runs after each lookup but returns early until both categories and units have entries;
        // sub-rooms are not required, so an empty sub-room list still lets the form show.
        if (categories.isEmpty()) {
            return;
        }
        if (units.isEmpty()) {
            return;
        }
        if (drug != null) {
            nameEdit.setText(drug.getName());
            specEdit.setText(drug.getGuige());
            // Appending an empty string turns the price into text, so a price of 12 shows as
            // "12.0".
            priceEdit.setText(drug.getPrice() + "");
            for (FeeCategory feeClass : categories) {
                if (feeClass.getFeeClassId() == drug.getCls()) {
                    categoryView.setText(feeClass.getFeeClassName());
                    categoryView.setTag(feeClass);
                    break;
                }
            }
            for (StorageLocation subroom : subRooms) {
                if (subroom.getKufangId() == drug.getKufangCls()) {
                    subRoomView.setText(subroom.getKufangName());
                    subRoomView.setTag(subroom);
                    break;
                }
            }
            for (UnitInfo unit : units) {
                // The unit is matched by name, unlike category and sub-room, which are matched by
                // id.
                if (unit.getUnitName().equals(drug.getUnit())) {
                    unitView.setText(unit.getUnitName());
                    unitView.setTag(unit);
                    break;
                }
            }
        }
        // Reached only when categories and units are both loaded, so the loading layout stays up
        // until then.
        hideStateLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fee_modify;
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Null when the key is absent, which leaves the form in add mode.
        drug = (Medicine) getArguments().get("EXTRA_NAME_DRUG");
    }

    @Override
    protected void loadData() {
        // All three lookups use an empty argument and run in parallel; showLoading covers the form
        // until fillForm hides it.
        presenter.loadJoinDate("");
        presenter.loadDepartment("");
        presenter.loadMobileNumber("");
        showLoading();
    }

}
