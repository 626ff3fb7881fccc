/*
 * Dialog for editing one prescribed drug: it fills its fields from the caller's values, lets the
 * user pick usage, department and frequency from lists through the three picker callbacks, and
 * reports everything through DrugDetailCallback on confirm. The picker callbacks write straight
 * into the package-private spec, unit, batch, useText and batchText, so those fields are shared
 * state. Editing the amount, the days or the frequency text reruns recalcQuantity, which
 * overwrites the big-unit total; the user can still type that total by hand.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.clinic.model.DepartmentInfo;
import app.clinic.model.FrequencyItem;
import app.clinic.model.Medicine;
import app.clinic.model.UsageItem;

import com.miremex.packet.R;

import java.util.ArrayList;

public class DrugDetailDialog extends Dialog {

    private EditText bigUnitEdit;
    private EditText amountEdit;
    private EditText daysEdit;
    private RadioGroup zibeiGroup;

    /**
     * Current picker choices, set from the constructor and replaced by the picker callbacks, then
     * handed to onConfirm as they stand when confirm is pressed.
     */
    UsageItem spec;
    DepartmentInfo unit;
    /**
     * Its quantity is the multiplier recalcQuantity uses; while this is null, recalculation does
     * nothing.
     */
    FrequencyItem batch;
    TextView useText;
    TextView batchText;
    private Medicine drug;

    @SuppressLint("SetTextI18n")
    public DrugDetailDialog(Context context, Medicine drug, String bigUnit, float bigUnitNum, String unit, UsageItem spec, DepartmentInfo zhixingsheshi, FrequencyItem pinci, int isHavePNT, ArrayList<DepartmentInfo> units, ArrayList<UsageItem> uses, ArrayList<FrequencyItem> pincis, int totalDosage, int prescriptionDay, final DrugDetailCallback callback) {
        super(context);

        setContentView(R.layout.dialog_drug_detail);

        TextView nameView = findViewById(R.id.dialog_drug_detail_name_tv);
        final TextView guigeView = findViewById(R.id.dialog_drug_detail_guige_et);
        final TextView jianfaView = findViewById(R.id.dialog_drug_detail_jianfa_tv);
        useText = findViewById(R.id.dialog_drug_detail_use_tv);
        batchText = findViewById(R.id.dialog_drug_detail_pinci_tv);
        amountEdit = findViewById(R.id.dialog_drug_detail_yongliang_et);
        bigUnitEdit = findViewById(R.id.dialog_drug_big_unit_et);
        daysEdit = findViewById(R.id.dialog_drug_detail_days);

        TextView bigUnitView = findViewById(R.id.dialog_drug_detail_uint_et);
        TextView unitView = findViewById(R.id.dialog_drug_yongliang_unit_tv);

        zibeiGroup = findViewById(R.id.dialog_drug_detail_zibei_rg);

        guigeView.setText(drug.getGuige());
        unitView.setText(unit);
        // Zero or negative totals show as an empty field, which confirm reads back as 0.
        if(totalDosage <= 0) {
            bigUnitEdit.setText("");
        } else {
            bigUnitEdit.setText("" + totalDosage);
        }
        // bigUnitNum fills the dosage field, not the big-unit total field.
        if(bigUnitNum <= 0) {
            amountEdit.setText("");
        } else {
            amountEdit.setText("" + bigUnitNum);
        }
        bigUnitView.setText(drug.getBigUnit());
        nameView.setText(drug.getName());

        if(prescriptionDay <= 0) {
            daysEdit.setText("");
        } else {
            daysEdit.setText("" + prescriptionDay);
        }

        this.spec = spec;
        this.unit = zhixingsheshi;
        this.batch = pinci;
        this.drug = drug;

        // Start from the no option; only isHavePNT equal to 1 switches to yes, so any other value
        // comes back as 0 on confirm.
        zibeiGroup.check(R.id.dialog_drug_detail_zibei_no_rb);
        if(isHavePNT == 1) {
            zibeiGroup.check(R.id.dialog_drug_detail_zibei_yes_rb);
        }
        useText.setText(null != spec ? spec.getItemName() : "");
        jianfaView.setText(null != zhixingsheshi ? zhixingsheshi.getItemName() : "");
        batchText.setText(null != pinci ? pinci.getItemName() : "");

        // Watchers are added after the initial values are set, so opening the dialog keeps the
        // caller's totalDosage instead of recomputing it.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and leaves the total as it is.
                if(!amountEdit.getText().toString().trim().equals("")) {
                    recalcQuantity();
                }
            }
        });

        // This text changes when BatchCallback writes the chosen item's name.
        batchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!batchText.getText().toString().trim().equals("")) {
                    recalcQuantity();
                }
            }
        });

        daysEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!daysEdit.getText().toString().trim().equals("")) {
                    recalcQuantity();
                }
            }
        });

        // Each click opens a fresh picker, and the callback gets this dialog so it can write the
        // choice back.
        useText.setOnClickListener(v -> DialogHelper.showItemPicker4(context, uses, new DrugSpecCallback(this)));

        // The department view is handed over because it exists only as a local here.
        jianfaView.setOnClickListener(v -> DialogHelper.showItemPicker4(context, units, new DrugUnitCallback(this, jianfaView)));

        batchText.setOnClickListener(v -> DialogHelper.showItemPicker4(context, pincis, new BatchCallback(this)));

        findViewById(R.id.dialog_confirm_sure).setOnClickListener(v -> {
            String guige = guigeView.getText().toString().trim();
            String dosageValue = amountEdit.getText().toString().trim();
            String prescriptionDays = daysEdit.getText().toString().trim();
            String dose = amountEdit.getText().toString().trim();
            // An empty big-unit field is sent as 0 rather than parsed.
            int total = bigUnitEdit.getText().toString().trim().equals("") ? 0 : Integer.parseInt(bigUnitEdit.getText().toString().trim());
            // 1 when the yes option is checked, otherwise 0, matching how isHavePNT was read.
            int zibei = (zibeiGroup.getCheckedRadioButtonId() == R.id.dialog_drug_detail_zibei_yes_rb) ? 1 : 0;
            if (null != callback) {
                callback.onConfirm(guige, dosageValue, dose, this.spec, this.unit, this.batch, total, zibei, prescriptionDays);
            }
            // The dialog closes whether or not a callback was given.
            dismiss();
        });
        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(v -> dismiss());
    }

    // Total in big units = ceil(dosage * frequency count * days / drug conversion rate)
    @SuppressLint("SetTextI18n")
    final void recalcQuantity() {
        // Returns without touching the total while any input is missing or the frequency quantity
        // is not positive.
        if(batch == null || amountEdit.getText().toString().equals("") ||
                batch.getQuantity() <= 0 || daysEdit.getText().toString().equals("")) {
            return;
        }
        double dosage;
        try {
            // A dosage that is not a number leaves the previous total in place.
            dosage = Double.parseDouble(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        int count = batch.getQuantity();
        int day = Integer.parseInt(daysEdit.getText().toString());
        if(dosage <= 0 || count <= 0 || day <= 0) {
            return;
        }
        // Example: dosage 2.5, quantity 3 and 4 days give 30; with a conversion rate of 8 that is
        // 3.75, rounded up to 4.
        int total = (int)Math.ceil(dosage * count * day / drug.getKufangZhuanhuanlv());
        // Setting the field from code does not start another recalculation, since bigUnitEdit has
        // no watcher.
        bigUnitEdit.setText("" + total);
    }

    /**
     * The caller passes the amount text as both dosage and bigQuantity, the zibei flag (1 or 0) as
     * prescription, and the days text as prescriptionDay.
     */
    public interface DrugDetailCallback {
        void onConfirm(String guige, String dosage, String bigQuantity, UsageItem spec,
                       DepartmentInfo jianfa, FrequencyItem frequency, int totalDosage, int prescription, String prescriptionDay);
    }
}
