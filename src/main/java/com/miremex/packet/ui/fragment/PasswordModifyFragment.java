/*
 * Password change form with old, new and confirm fields plus sure and cancel buttons. The sure
 * button checks the input locally, then passes all three values to RequestStore.loadReport. The
 * presenter reports progress through the listener callbacks, all routed by hasReport: onKeyRemoved
 * opens a loading dialog, onKeyQueried closes it, and onValueReplaced shows the server's message.
 * The screen closes only when that message reports success.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.notify.handlers.RequestStore;
import app.util.ToastUtil2;

import com.miremex.packet.R;

public class PasswordModifyFragment extends TitleBarFragment {

    private RequestStore presenter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The presenter is created and given this listener before any button can be pressed, so
        // clicks always find a ready presenter.
        presenter = new RequestStore();
        presenter.addListener(this);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        //初始化控件
        final EditText oldPasswordEt = view.findViewById(R.id.fragment_modify_password_password_old_et);
        final EditText newPasswordEt = view.findViewById(R.id.fragment_modify_password_password_new_1_et);
        final EditText confirmPasswordEt = view.findViewById(R.id.fragment_modify_password_password_new_2_et);
        view.findViewById(R.id.fragment_modify_password_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a field holding only spaces counts as empty, e.g. "  " fails the
                // first check.
                String oldPassword = oldPasswordEt.getText().toString().trim();
                String newPassword = newPasswordEt.getText().toString().trim();
                String confirmPassword = confirmPasswordEt.getText().toString().trim();
                // Checks run in order and stop at the first failure: old empty, new empty, then
                // mismatch; an empty confirm field is caught by the mismatch test because the new
                // password is non-empty by then.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil2.show("请输入旧密码！");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil2.show("请输入新密码！");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtil2.show("两次输入的密码不一致！");
                    return;
                }
                // The confirm value is sent too, even though it already equals the new password
                // here.
                presenter.loadReport(oldPassword, newPassword,confirmPassword);
            }
        });
        view.findViewById(R.id.fragment_modify_password_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.hasReport(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.hasReport(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.hasReport(key)) {
            GenericResponse response = (GenericResponse) value;
            SimpleResponse sr = (SimpleResponse) response.getResult();
            // A null result shows no toast and leaves the screen open; a non-null result always
            // shows its text and closes only on success.
            if (sr != null) {
                ToastUtil2.show(sr.getResultString());
                if (sr.isSuccess()) {
                    finishActivity();
                }
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupTitleBar() {

    }

}
