/*
 * Inflated row for picking one drug and entering its quantity and an optional price, which getData
 * turns into one comma-separated record. Tapping the name only reports onNameClick, and the owner
 * then supplies the chosen drug through setDrug. The owner listens to onNumberChanged to recompute
 * totals. The delete icon detaches the row from its parent itself, so the owner learns of a
 * removal only by re-scanning its children.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.Medicine;
import app.util.ToastUtil2;

import com.miremex.packet.R;

public class DrugInputView extends LinearLayout {
    private TextView nameView;
    private EditText numberEdit;
    private EditText priceEdit;
    /**
     * Optional callbacks; every call site checks for null, so the row works with no listener set.
     */
    private DrugInputListener listener;
    /**
     * Null until setDrug runs; hasDrug and getData both key off it.
     */
    private Medicine drug;

    public DrugInputView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_drug_input, this);
        nameView = findViewById(R.id.name_et);
        numberEdit = findViewById(R.id.number_et);
        priceEdit = findViewById(R.id.price_et);
        // Removes this row from the ViewGroup that holds it; the cast assumes the row is attached
        // to one.
        findViewById(R.id.delete_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(DrugInputView.this);
            }
        });
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNameClick();
            }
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
                // Fires after every edit, including programmatic setNum calls, so listeners must
                // cope with partial or blank text.
                if (listener != null) listener.onNumberChanged();
            }
        });
    }

    public boolean hasDrug() {
        return drug != null;
    }

    public void clickName() {
        if (nameView != null) nameView.performClick();
    }

    /**
     * Returns null after a toast when no drug is chosen or the quantity is blank, while a blank
     * price becomes "0". For drug id 12, quantity "3" and a blank price the result is
     * "12,3,0,,,,,," with six empty trailing fields.
     */
    public String getData() {
        if (drug == null) {
            ToastUtil2.show("请选择药品");
            return null;
        }
        String number = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil2.show("请填写数量");
            return null;
        }
        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        return drug.getId() + "," + number + "," + price + ",,,,,,";
    }

    public Medicine getDrug() {
        return drug;
    }

    /**
     * Any text Integer.valueOf rejects, such as "", "2.5" or digits that overflow an int, yields 0
     * instead of throwing.
     */
    public int getNum() {
        int num = 0;
        try {
            num = Integer.valueOf(numberEdit.getText().toString().trim());
        } catch (Exception e) {
            // not a number: count as zero
        }
        return num;
    }

    /**
     * Moves focus to the quantity field so the user can type right after choosing; drug must not
     * be null because its name is read at once.
     */
    public void setDrug(Medicine drug) {
        this.drug = drug;
        nameView.setText(drug.getName());
        numberEdit.requestFocus();
    }

    public void setNum(String num) {
        numberEdit.setText(num);
    }

    public void setOnDrugInputLayoutListener(DrugInputListener listener) {
        this.listener = listener;
    }

    public void setPrice(String price) {
        priceEdit.setText(price);
    }

    public interface DrugInputListener {
        void onNameClick();

        void onNumberChanged();
    }
}
