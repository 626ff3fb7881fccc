/*
 * Combines a password field with an image that switches the text between hidden and visible. The
 * image's selected state records which mode is on, and the remaining methods pass straight through
 * to the field.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miremex.packet.R;

/**
 * 密码框
 * <br/>
 */
public class PasswordView extends LinearLayout {
    private EditText passwordEt;
    private ImageView toggleIv;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_password, this);
        initViews();
    }

    private void initViews() {
        passwordEt = findViewById(R.id.layout_password_et);
        toggleIv = findViewById(R.id.layout_password_iv);
        // Selected means visible: each tap flips the state first, then picks the input type from
        // the new state.
        toggleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleIv.setSelected(!toggleIv.isSelected());
                passwordEt.setInputType(
                        toggleIv.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is placed back after the last
                // character.
                passwordEt.setSelection(passwordEt.getText().length());
            }
        });
    }

    /**
     * Exposes the inner field for callers that need more than getText and setHint.
     */
    public EditText getEditText() {
        return passwordEt;
    }

    public Editable getText() {
        return passwordEt.getText();
    }

    public void setHint(int hintId) {
        passwordEt.setHint(hintId);
    }

    public void setHint(String hintText) {
        passwordEt.setHint(hintText);
    }
}
