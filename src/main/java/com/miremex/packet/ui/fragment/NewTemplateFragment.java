/*
 * Builds a new prescription template from a diagnosis, a symptom and any number of prescription
 * input rows, then saves it through a RequestHandler. loadData sends the lookup requests on two
 * presenters, and onValueReplaced stores each result in its own list. refreshIfReady adds the
 * first input row only once drugs, frequencies, usages, cisPins and categories are all non-empty.
 * The category response also opens a StoreroomDialog whose choice narrows the shared drug list,
 * and a drug overlay lets each row pick from that list. Saving joins every row's data with "|" and
 * asks for a template name before the insert request is sent.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.clinic.model.Medicine;
import app.clinic.model.FeeCategory;
import app.clinic.model.DepartmentInfo;
import app.clinic.model.UsageItem;
import app.clinic.model.FrequencyItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.notify.handlers.StaffFilter;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.DrugAdapter;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.StoreroomDialog;
import app.ui.dialog.CommonDialog;
import app.util.ToastUtil2;
import app.util.KeyboardUtil;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.FriedListView;
import com.miremex.packet.ui.widget.PrescriptionInputView;

import java.util.ArrayList;
import java.util.Collection;

public class NewTemplateFragment extends TitleBarFragment {
    /**
     * Holds one PrescriptionInputView per prescription row; saving reads its children in display
     * order.
     */
    private LinearLayout prescriptionLayout;
    private Button categoryButton;
    private EditText diagnoseEdit, symptomEdit;
    private TextView titleBackView;
    private View drugLayout;
    private EditText drugEditText;
    private ListView drugListView;
    /**
     * The row whose name was last tapped; a tap in the drug list writes the chosen drug into this
     * row.
     */
    private PrescriptionInputView activePrescription;
    private Dialog dialog;
    /**
     * Set in the category dialog to the chosen fee class id, but only when at least one loaded
     * drug belongs to that class.
     */
    private int selectedCategoryId;
    /**
     * Rebuilt on each save click and read by the save dialog; it stays null until the first save
     * click.
     */
    private StringBuilder prescriptionBuilder;
    private RequestHandler templatePresenter;
    private StaffFilter presenter;

    /**
     * Items offered by the picker in loadFrequencies and handed to every new row through
     * setFrieds.
     */
    private ArrayList<DepartmentInfo> frequencies = new ArrayList<>();
    /**
     * Source for the drug overlay and its text filter; narrowed in place once a category is
     * chosen.
     */
    private ArrayList<Medicine> drugs = new ArrayList<>();
    private ArrayList<UsageItem> usages = new ArrayList<>();
    private ArrayList<FrequencyItem> cisPins = new ArrayList<>();
    private ArrayList<FeeCategory> categories = new ArrayList<>();
    private DrugAdapter drugAdapter;
    private FeeCategory selectedCategory;

    /**
     * Called after every lookup response. It returns early while any of the five lists is still
     * empty, so the first row appears only with the last of them, and each later call with all
     * lists filled adds one more row.
     */
    private void refreshIfReady() {
        if (frequencies.isEmpty()) return;
        if (drugs.isEmpty()) return;
        if (usages.isEmpty()) return;
        if (cisPins.isEmpty()) return;
        if (categories.isEmpty()) return;
        addPrescriptionInput();
        hideStateLayout();
    }

    private void showSaveTemplateDialog() {
        dialog = new Dialog(getContext(), R.style.DialogCentre);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.template_dialog, null);
        EditText templateEdit = root.findViewById(R.id.template_name);
        Button sureBtn = root.findViewById(R.id.save_btn);
        Button cancelBtn = root.findViewById(R.id.cancel);
        // A template name is required. The request carries the diagnosis, symptom, name and joined
        // row data, and the dialog closes at once without waiting for the reply, which arrives in
        // onValueReplaced.
        sureBtn.setOnClickListener(v -> {
            String diagnose = diagnoseEdit.getText().toString().trim();
            String name = templateEdit.getText().toString().trim();
            String symptom = symptomEdit.getText().toString().trim();
            if (name.trim().equals("")) {
                ToastUtil2.show("请输入模板名称！");
                return;
            }
            templatePresenter.loadInsertPrescriptionTemp(diagnose, symptom, "1", name, "1", "1", prescriptionBuilder.toString(), "1", "0", "0", "", 0);
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog is four fifths of the screen width, for example 864 px on a display 1080 px
        // wide.
        lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // Measuring with zero specs (unspecified mode) yields the layout's natural height, which
        // then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Opens a picker over the frequencies list; the picked item is stored on the row that asked
     * for it.
     */
    private void loadFrequencies(final PrescriptionInputView input) {
            DialogHelper.showItemPicker7(getContext(), frequencies, new FriedListView.ItemListener<DepartmentInfo>() {
                @Override
                public String getItemText(DepartmentInfo item) {
                    return null;
                }

                @Override
                public void onItemSelected(DepartmentInfo item) {
                    input.setFried(item);
                }
            });
    }

    /**
     * Creates a row wired to the shared lookup lists and appends it to prescriptionLayout. The row
     * is returned so the caller can act on it after layout.
     */
    private PrescriptionInputView addPrescriptionInput() {
        final PrescriptionInputView input = new PrescriptionInputView(getContext(), 1);
        input.setFrieds(frequencies);
        input.setUses(usages);
        input.setPinCis(cisPins);
        input.setOnPrescriptionInputLayoutListener(new PrescriptionInputView.PrescriptionInputListener() {
            @Override
            public void onNameClick() {
                // Each opening of the overlay starts from an empty filter and the full drug list.
                drugEditText.setText("");
                drugAdapter.setDrugs(drugs);
                // Remembered so that the list click handler knows which row receives the drug.
                activePrescription = input;
                drugLayout.setVisibility(View.VISIBLE);
                // Posted to run after the overlay has been made visible, so focus and the soft
                // keyboard go to the search field.
                drugEditText.post(() -> {
                    drugEditText.requestFocus();
                    KeyboardUtil.show(getActivity(), drugEditText);
                });
            }

            @Override
            public void onPriceChanged() {
            }

            @Override
            public void onNumberChanged() {
            }

            @Override
            public void onUseClick() {
                // The keyboard is hidden before the picker opens over it.
                KeyboardUtil.hide(getActivity());
                loadFrequencies(input);
            }

            @Override
            public void onDeleteClick() {
            }
        });
        prescriptionLayout.addView(input);
        return input;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        // Both presenters report to this fragment, and their keys are told apart in the four
        // listener callbacks below.
        templatePresenter = new RequestHandler();
        templatePresenter.addListener(this);
        presenter = new StaffFilter();
        presenter.addListener(this);
        setTitle("新增模板");
        titleBackView = rootView.findViewById(R.id.title_bar_back);
        diagnoseEdit = rootView.findViewById(R.id.diagnose_et);
        symptomEdit = rootView.findViewById(R.id.symptom_et);
        categoryButton = rootView.findViewById(R.id.leibie);
        prescriptionLayout = rootView.findViewById(R.id.prescription_layout);
        rootView.findViewById(R.id.add_prescription_input_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final PrescriptionInputView input = addPrescriptionInput();
                // open the drug list once the new input has been laid out
                input.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so clickName runs once even though
                        // later layout passes follow.
                        input.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        input.clickName();
                    }
                });
            }
        });
        categoryButton.setOnClickListener(v -> {
            // Changing the category discards every row already entered.
            if (prescriptionLayout.getChildCount() > 0) {
                prescriptionLayout.removeAllViews();
            }
        });
        drugLayout = rootView.findViewById(R.id.drug_layout);
        drugEditText = rootView.findViewById(R.id.drug_et);
        drugListView = rootView.findViewById(R.id.drug_lv);
        drugAdapter = new DrugAdapter(getContext());
        drugListView.setAdapter(drugAdapter);
        drugListView.setOnItemClickListener((parent, drugView, position, id) -> {
            // Ignored while no row has opened the overlay.
            if (activePrescription != null) {
                activePrescription.setDrug(drugAdapter.getItem(position));
                drugLayout.setVisibility(View.GONE);
            }
        });
        // filter drugs by name or by upper-case pinyin
        drugEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                ArrayList<Medicine> newDrugs = new ArrayList<>();
                if (!TextUtils.isEmpty(name)) {
                    for (Medicine oldDrug : drugs) {
                        // Typing "ab" matches a drug whose name contains "ab" or whose py contains
                        // "AB". Drugs with a null py can match by name only, and empty text shows
                        // every drug.
                        if (oldDrug.getName().contains(name) || (oldDrug.getPy() != null && oldDrug.getPy().contains(name.toUpperCase()))) {
                            newDrugs.add(oldDrug);
                        }
                    }
                } else {
                    newDrugs.addAll(drugs);
                }
                drugAdapter.setDrugs(newDrugs);
            }
        });
        rootView.findViewById(R.id.get_temp_btn).setOnClickListener(v -> ScreenLauncher.openFlag(getContext(), true));
        // An open drug overlay is closed first; otherwise the user must confirm before the
        // activity finishes.
        titleBackView.setOnClickListener(v -> {
            if ((drugLayout != null) && (drugLayout.getVisibility() == View.VISIBLE)) {
                drugLayout.setVisibility(View.GONE);
                KeyboardUtil.hide(getActivity());
            } else {
                CommonDialog dialog = new CommonDialog(getContext(), "提示！", "确定放弃该模板吗？", false, () -> finishActivity());
                dialog.show();
            }
        });
        rootView.findViewById(R.id.save_btn).setOnClickListener(v -> {
            prescriptionBuilder = new StringBuilder();
            // Children that are not PrescriptionInputView are skipped.
            for (int i = 0, count = prescriptionLayout.getChildCount(); i < count; ++i) {
                View child = prescriptionLayout.getChildAt(i);
                if (child instanceof PrescriptionInputView) {
                    PrescriptionInputView inputView = (PrescriptionInputView) child;
                    String data = inputView.getData();
                    // A row with empty data stops the save without a message: no dialog opens, and
                    // the partly built text is left unused.
                    if (TextUtils.isEmpty(data)) return;
                    prescriptionBuilder.append(data);
                    // Every row is followed by a separator, so rows "A" and "B" give "A|B|". With
                    // no rows the text is empty and the dialog still opens.
                    prescriptionBuilder.append("|");
                }
            }
            // 显示保存对话框
            showSaveTemplateDialog();
        });
        loadData();
    }

    /**
     * Left empty; the back view is wired by hand in onViewInflated.
     */
    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_temp_fragment;
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For a summary key the delivered response's error message is shown as a toast.
        if (templatePresenter.matchesOrderSummary(key)) {
            ToastUtil2.show(((GenericResponse) value).getErrorMessage());
            return true;
        }
        // These four lookup requests show the loading state while they run.
        if (templatePresenter.matchesOrderSource(key)
                || templatePresenter.matchesOrderTag(key)
                || presenter.matchQualification(key)
                || presenter.matchMaritalStatus(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Save and summary keys use a loading dialog rather than the state layout, and
        // onKeyQueried dismisses it.
        if (templatePresenter.matchesOrderSummary(key)
                || templatePresenter.matchesChargeTag(key)
                || templatePresenter.matchesOrderSummary(key)
                || templatePresenter.matchesOrderSummary(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (templatePresenter.matchesOrderSummary(key)
                || templatePresenter.matchesChargeTag(key)
                || templatePresenter.matchesOrderSummary(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Each lookup result replaces its list, then refreshIfReady checks whether all five lists
        // are now available.
        if (templatePresenter.matchesOrderSource(key)) {
            GenericResponse response = (GenericResponse) value;
            drugs.clear();
            drugs.addAll((Collection<Medicine>) response.getResult());
            refreshIfReady();
            return true;
        }
        if (templatePresenter.matchesOrderTag(key)) {
            GenericResponse response = (GenericResponse) value;
            frequencies.clear();
            frequencies.addAll((Collection<DepartmentInfo>) response.getResult());
            refreshIfReady();
            return true;
        }
        if (presenter.matchQualification(key)) {
            GenericResponse response = (GenericResponse) value;
            usages.clear();
            usages.addAll((Collection<UsageItem>) response.getResult());
            refreshIfReady();
            return true;
        }
        if (presenter.matchMaritalStatus(key)) {
            GenericResponse response = (GenericResponse) value;
            cisPins.clear();
            cisPins.addAll((Collection<FrequencyItem>) response.getResult());
            refreshIfReady();
            return true;
        }

        // Besides filling categories, every categories response opens the category dialog.
        if (presenter.matchJoinDate(key)) {
            GenericResponse response = (GenericResponse) value;
            categories.clear();
            categories.addAll((Collection<FeeCategory>) response.getResult());
            refreshIfReady();
            // keep only the drugs of the chosen category
            StoreroomDialog dialog = new StoreroomDialog(getContext(), categories, new StoreroomDialog.StoreroomListener() {
                @Override
                public void onSelect(FeeCategory category) {
                    selectedCategory = category;
                    ArrayList<Medicine> newDrugs = new ArrayList<>();
                    for (Medicine med : drugs) {
                        if (med.getCls() == selectedCategory.getFeeClassId()) {
                            newDrugs.add(med);
                            selectedCategoryId = selectedCategory.getFeeClassId();
                        }
                    }
                    // The drug list is replaced in place. Only drugs loaded before the choice are
                    // narrowed, a later drug response brings back the full set, and a second
                    // choice filters the already narrowed list.
                    drugs.clear();
                    drugs.addAll(newDrugs);
                }

                @Override
                public void onCancel() {
                    // Cancelling the category choice closes the whole screen.
                    finishActivity();
                }
            });
            dialog.show();
            return true;
        }
        if (templatePresenter.matchesChargeTag(key)) {
            // The save reply wraps a SimpleResponse. Only a non-null, successful one finishes the
            // screen; otherwise the form stays open with no message.
            SimpleResponse res = (SimpleResponse) ((GenericResponse) value).getResult();
            if (res != null && res.isSuccess()) {
                ToastUtil2.show("模板保存成功！");
                finishActivity();
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        // Each reply is handled on its own, and refreshIfReady rechecks all five lists every time,
        // so the first row does not depend on which reply comes last.
        templatePresenter.loadCodeItemList();
        templatePresenter.loadJianfa();
        presenter.loadQualification("");
        presenter.loadMaritalStatus("");
        presenter.loadJoinDate("");
        presenter.loadPoliticalStatus("");

        showErrorState();
    }

    /**
     * Back handling mirrors the title back view: an open drug overlay is closed and the event
     * consumed, and a hidden one leads to a discard confirmation. The superclass decides before
     * the view exists, while drugLayout is null, or when the overlay is INVISIBLE.
     */
    @Override
    public boolean needsRefresh() {
        if (drugLayout != null && drugLayout.getVisibility() == View.VISIBLE) {
            drugLayout.setVisibility(View.GONE);
            KeyboardUtil.hide(getActivity());
            return true;
        } else if (drugLayout != null && drugLayout.getVisibility() == View.GONE) {
            new CommonDialog(getContext(), "提示！", "确定放弃该处方吗？", false, () -> finishActivity()).show();
            return true;
        }
        return super.needsRefresh();
    }
}
