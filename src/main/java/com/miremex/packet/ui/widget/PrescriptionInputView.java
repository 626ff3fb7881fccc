/*
 * One prescription line: a drug, a quantity, an editable unit price and a usage label, plus detail
 * values (usage, department, frequency, days, count, remark, instructions and conversion values)
 * held in fields and edited through a DrugDetailDialog. The owner fills in the drug and the choice
 * lists through setters, reacts to the listener callbacks, and finally calls getData to turn the
 * line into one comma-separated record. Editing the price of a chosen drug writes it into the
 * Medicine and asks a StaffFilter to submit it when the field loses focus. The reply comes back
 * through the DataListener methods, of which only onValueReplaced acts. viewMode, fixed at
 * construction, decides whether the detail button is shown.
 */
package com.miremex.packet.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.manager.UserManager;
import app.clinic.model.DepartmentInfo;
import app.clinic.model.FrequencyItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.UsageItem;
import app.notify.handlers.StaffFilter;
import app.ui.dialog.DrugDetailDialog;
import app.event.DataListener;
import app.util.ToastUtil2;

import com.miremex.packet.R;

import java.util.ArrayList;

public class PrescriptionInputView extends LinearLayout implements DataListener {
    private TextView nameView;
    private EditText numberEdit;
    private EditText priceEdit;
    private TextView useView;
    private TextView detailView;
    public PrescriptionInputListener listener;
    private DepartmentInfo fried;
    private Medicine drug;
    /**
     * Last parsed quantity; getData keeps it when the quantity field is blank, so an earlier value
     * still counts.
     */
    private float unit;
    private UsageItem use;
    private FrequencyItem pinCi;
    /**
     * Read once by initViews; the values 0 and 2 show the detail button.
     */
    private int viewMode;
    private int ziBei;
    private String remark;
    private int days;
    /**
     * Per-dose amount from the detail dialog; getNum multiplies it by the frequency's quantity and
     * by days.
     */
    private float count;
    private String instructions;
    private int bigUnit;
    /**
     * Choice lists handed to the detail dialog; the setters replace these references rather than
     * copying them.
     */
    private ArrayList<DepartmentInfo> frieds = new ArrayList<>();

    private ArrayList<UsageItem> uses = new ArrayList<>();

    private ArrayList<FrequencyItem> pinCis = new ArrayList<>();
    private double oldPrice;
    private double newPrice;
    /**
     * Submits price updates, and because this view registers itself as a listener, their results
     * come back through onValueReplaced.
     */
    private StaffFilter presenter;


    @SuppressLint("SetTextI18n")
    private void initViews() {
        presenter = new StaffFilter();
        presenter.addListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_prescription_input, this);
        nameView = findViewById(R.id.name_et);
        numberEdit = findViewById(R.id.number_et);
        priceEdit = findViewById(R.id.unit_price_et);
        useView = findViewById(R.id.use_et);
        detailView = findViewById(R.id.detail_et);
        // Depends on the constructor setting viewMode before calling initViews; INVISIBLE keeps
        // the button's space in the layout.
        detailView.setVisibility(viewMode == 2 || viewMode == 0 ? VISIBLE : INVISIBLE);
        // The row removes itself from its parent first and tells the listener afterwards, so the
        // listener sees the row already gone.
        findViewById(R.id.delete_iv).setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(PrescriptionInputView.this);
            if (listener != null) {
                listener.onDeleteClick();
            }
        });
        useView.setOnClickListener(v -> {
            if (listener != null) listener.onUseClick();
        });
        nameView.setOnClickListener(v -> {
            if (listener != null) listener.onNameClick();
        });
        priceEdit.setOnClickListener(v -> {
            if (listener != null) listener.onPriceChanged();

        });

        detailView.setOnClickListener(v -> {
            // Without a chosen drug the dialog has nothing to show, so the tap is ignored.
            if (useView.getText().toString().trim() == null || drug == null) {
                return;
            }
            openEditDialog();
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onNumberChanged();
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit made while a drug is set installs this focus listener again, replacing
                // the earlier one. On focus loss it saves the old price, writes the parsed field
                // (blank as 0) into the drug, saves the new price and submits the drug through the
                // presenter.
                if (drug != null) {
                    // the edited unit price is submitted once the field loses focus
                    priceEdit.setOnFocusChangeListener((v, hasFocus) -> {
                        if (!hasFocus) {
                            oldPrice = drug.getPrice();
                            drug.setPrice(priceEdit.getText().toString().equals("") ? 0 : Double.parseDouble(priceEdit.getText().toString()));
                            newPrice = drug.getPrice();
                            presenter.loadBirthDate(drug);
                        }
                    });
                }
                // Fires on every edit, including the one setDrug makes when it fills in the drug's
                // price.
                if (listener != null) listener.onPriceChanged();
            }
        });
    }

    public PrescriptionInputView(Context context, int viewMode) {
        super(context);
        this.viewMode = viewMode;
        initViews();
    }

    public boolean hasDrug() {
        return drug != null;
    }

    /**
     * Only price-update replies in onValueReplaced are handled; this method and the other key
     * callbacks return false without acting.
     */
    @Override
    public boolean onValueChanged(String field, Object value) {
        return false;
    }

    public void clickName() {
        if (nameView != null) nameView.performClick();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        return false;
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        return false;
    }

    @SuppressLint("SetTextI18n")
    public void openEditDialog() {
        // The dialog receives the current detail values and choice lists, and its callback writes
        // every edited value back into the fields.
        DrugDetailDialog drugDetailDialog = new DrugDetailDialog(getContext(), drug, remark, count, instructions, use, fried, pinCi, ziBei, frieds, uses,
                pinCis, bigUnit, days, (remark, num, instructions, use, fried, pinci, big, zhuanhuan, day) -> {
            this.pinCi = pinci;
            this.fried = fried;
            this.remark = remark;
            this.ziBei = zhuanhuan;
            this.use = use;
            this.instructions = instructions;
            this.bigUnit = big;
            // Blank count and day strings become 0; getData later raises a days value of 0 to 1.
            this.count = num.equals("") ? 0 : Float.parseFloat(num);
            this.days = day.equals("") ? 0 : Integer.parseInt(day);

            // Only a non-blank count is copied into the quantity field, which also fires
            // onNumberChanged; a count of "2.5" shows as "2.5".
            if (!num.equals("")) {
                numberEdit.setText("" + count);
            }
        });
        drugDetailDialog.show();
    }

    @Override
    public boolean onKeyQueried(String key) {
        return false;
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Acts only on replies whose key the presenter matches. A successful reply shows a toast
        // with the prices before and after the change, while a failed one is consumed without a
        // message.
        if (presenter.matchBirthDate(key)) {
            GenericResponse priceResp = (GenericResponse) value;
            if (priceResp.isSuccess()) {
                ToastUtil2.show("修改单价成功！\n" + "修改前: " + oldPrice + "修改后: " + " " + newPrice);
            }
            return true;
        }
        return false;
    }

    public interface PrescriptionInputListener {
        void onNameClick();

        void onNumberChanged();

        void onPriceChanged();

        void onUseClick();

        void onDeleteClick();

    }

    public int getBigUnit() {
        try {
            return bigUnit;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Builds nine fields: id, name, quantity, usage id, department id, ziBei, frequency id, days
     * and bigUnit. Returns null after a toast when no drug is chosen, or when the quantity is
     * blank and no earlier quantity was stored. A blank price only shows a toast, and the record
     * is still returned.
     */
    public String getData() {
        if (drug == null) {
            ToastUtil2.show("请选择药品");
            return null;
        }
        String unit1 = numberEdit.getText().toString().trim();
        if (unit1.equals("")) {
            if (unit <= 0) {

                ToastUtil2.show("请填写数量");
                return null;
            }
        } else {
            // Text that Float.parseFloat rejects throws a NumberFormatException out of getData.
            unit = Float.parseFloat(numberEdit.getText().toString().trim());
        }
        if (priceEdit.getText().toString().equals("")) {
            ToastUtil2.show("请输入药品单价!");
        }

        // Writes the default back into the field, so getDays also reports 1 afterwards.
        if (days <= 0) {
            days = 1;
        }
        int bigUnit = this.bigUnit;
        // With no stored bigUnit, it is getNum divided by the drug's conversion rate and rounded
        // up: 3 days, count 2 and frequency quantity 3 give 18, and a rate of 10 gives 2.
        if (bigUnit == 0 && drug != null) {
            bigUnit = (int) Math.ceil(getNum() / drug.getKufangZhuanhuanlv());
        }

        String friedId = "";

        // A department, usage or frequency that was not chosen is sent as id "0".
        if (fried != null) {
            friedId = fried.getDepartmentId() + "";
        } else {
            friedId = "0";
        }
        String useId = "";
        if (use != null) {
            useId = use.getYongfaId() + "";
        } else {
            useId = "0";
        }

        String pinciId = "";
        if (pinCi != null) {
            pinciId = pinCi.getPinciId() + "";
        } else {
            pinciId = "0";
        }
        return drug.getId() + "," + drug.getName() + "," + unit + "," + useId + "," + friedId + "," + ziBei + "," + pinciId + "," + ((days <= 0) ? 1 : days) + "," + bigUnit;
    }

    public int getDays() {
        try {
            return days;
        } catch (Exception e) {
            return 1;
        }
    }

    public Medicine getDrug() {
        if (drug != null) {
            return drug;
        }
        return null;
    }

    public DepartmentInfo getFried() {
        return fried;
    }

    @SuppressLint("SetTextI18n")
    public float getNum() {
        // Total amount is days times the per-dose count times the frequency's quantity, and 0
        // while no frequency is set; for example, 3 days times 2 times 3 gives 18.
        float num = 0;
        try {
            if (pinCi != null) {
                float mCount = pinCi.getQuantity();
                float mZhuanhuan = count;
                num = days * (mZhuanhuan * mCount);
            }
        } catch (Exception e) {
            // fall back to zero
        }
        return num;
    }

    public FrequencyItem getPinci() {
        return pinCi;
    }

    public float getPrice() {
        // A blank field counts as 0, and any other text goes through Float.parseFloat.
        if (priceEdit.getText().toString().equals("")) {
            return 0;
        }
        float price = Float.parseFloat(priceEdit.getText().toString().trim());
        return price;
    }

    public float getUnit() {
        // Reads the field each time rather than the unit field that getData stores.
        float unit = 0;
        if (!numberEdit.getText().toString().equals("")) {

            unit = Float.parseFloat(numberEdit.getText().toString().trim());
        }

        return unit;
    }

    public UsageItem getUse() {
        return use;
    }

    public int getZiBei() {
        return ziBei;
    }

    public void setBigUnit(int bigUnit) {
        this.bigUnit = bigUnit;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setDay(int day) {
        this.days = day;
    }

    @SuppressLint("SetTextI18n")
    public void setDrug(Medicine drug) {
        this.drug = drug;
        nameView.setText(drug.getName());
        numberEdit.requestFocus();
        // Only users at level 1 or below can focus the price field to edit it.
        priceEdit.setFocusable(UserManager.getInstance().getUserLevel() <= 1 ? true : false);
        // Filling in the price fires the price watcher, which reports onPriceChanged and, now that
        // a drug is set, installs the submit-on-focus-loss listener.
        priceEdit.setText("" + drug.getPrice());
    }

    public void setFried(DepartmentInfo fried) {
        this.fried = fried;
        // The department's name is shown in the usage label; fried must not be null.
        useView.setText(fried.getItemName());

    }

    public void setFrieds(ArrayList<DepartmentInfo> frieds) {
        this.frieds = frieds;
    }

    @SuppressLint("SetTextI18n")
    public void setNum(float num) {
        numberEdit.setText(num + "");
    }

    public void setOnPrescriptionInputLayoutListener(PrescriptionInputListener listener) {
        this.listener = listener;
    }

    public void setPinCi(FrequencyItem pinCi) {
        this.pinCi = pinCi;
    }

    public void setPinCis(ArrayList<FrequencyItem> pinCis) {
        this.pinCis = pinCis;
    }

    public void setUse(UsageItem use) {
        this.use = use;
    }

    public void setUses(ArrayList<UsageItem> uses) {
        this.uses = uses;
    }

    public void setZiBei(int ziBei) {
        this.ziBei = ziBei;
    }
}
