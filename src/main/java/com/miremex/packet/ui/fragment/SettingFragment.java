/*
 * Settings screen offering about, version, renewal, a further section, logout and a support call.
 * Two presenters report back through onValueReplaced; only the renewal one acts, by opening a
 * payment screen for the first returned entry. Renewal and the further section are hidden whenever
 * a patient is signed in. Logout ends whichever session is active, trying the user before the
 * patient, and signs out of TUIKit with a matching callback. It then opens a blank screen and
 * closes the activity.
 */
package com.miremex.packet.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.MonthlyPayment;
import app.manager.PatientManager;
import app.manager.UserManager;
import app.notify.handlers.IdRequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.dialog.ConfirmDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.List;
import java.util.Objects;

public class SettingFragment extends TitleBarFragment
        implements View.OnClickListener {
    private TextView aboutTv;
    private TextView xufeiTv;
    private TextView versionTv;
    private TextView titleTv;
    private IdRequestHandler settingPresenter;
    private RequestStore xufeiPresenter;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // titleTv must be found before setTitle below, because the override writes straight into
        // it.
        this.titleTv = view.findViewById(R.id.fragment_main_list_title_tv);
        this.aboutTv = view.findViewById(R.id.activity_setting_about);
        LinearLayout xufeiLayout = view.findViewById(R.id.app_xufei_layout);
        this.xufeiTv = view.findViewById(R.id.activity_xufei);
        TextView logoutTv = view.findViewById(R.id.activity_setting_log_out);
        this.versionTv = view.findViewById(R.id.activity_setting_version_information);
        TextView supportTv = view.findViewById(R.id.activity_setting_technical_support);
        LinearLayout zhongyiLayout = view.findViewById(R.id.zhongyi);
        this.setTitle("设置");
        this.settingPresenter = new IdRequestHandler();
        this.settingPresenter.addListener(this);
        this.xufeiPresenter = new RequestStore();
        this.xufeiPresenter.addListener(this);
        // Here loadData only wires click listeners, so it can run before the visibility setup.
        this.loadData();
        // A signed-in patient hides both sections; with no patient, both are visible.
        int visibility = PatientManager.getInstance().getPatient() != null ? View.GONE : View.VISIBLE;
        xufeiLayout.setVisibility(visibility);
        zhongyiLayout.setVisibility(visibility);
        zhongyiLayout.setOnClickListener(this);
        logoutTv.setOnClickListener((v) -> {
            ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(this.getContext()));
            dialog.setContent("安全退出？");
            dialog.setSureListener((value) -> {
                // The user check comes first, so when both a user and a patient are present only
                // the user session is ended.
                if (UserManager.getInstance().getUser() != null) {
                    UserManager.getInstance().logoutAndBroadcast();
                    IMCallback callback = new IMCallback(this);
                    TUIKit.logout(callback);
                } else if (PatientManager.getInstance().getPatient() != null) {
                    PatientManager.getInstance().logoutAndBroadcast();
                    LogoutCallback callback = new LogoutCallback(this);
                    TUIKit.logout(callback);
                }
                // Runs even when neither session exists, so confirming always leaves this screen.
                ScreenLauncher.openBlankScreenH(this.getContext());
                this.finishActivity();
            });
            dialog.show();
        });
        supportTv.setOnClickListener((v) -> {
            ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(this.getContext()));
            dialog.setContent("是否呼叫13000000000");
            dialog.setSureListener((value) -> {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; no call is placed until
                // the person confirms there.
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:13000000000"));
                this.startActivity(intent);
            });
            dialog.show();
        });
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void setTitle(String title) {
        this.titleTv.setText(title);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.settingPresenter.matchesIdRequest(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            List<?> list = (List<?>)response.getResult();
        }
        // This check is separate from the first one, not an else branch, and the event reaches the
        // parent in every case.
        if (this.xufeiPresenter.hasItem(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            List<MonthlyPayment> list = (List<MonthlyPayment>)response.getResult();
            // An empty result opens nothing; otherwise only the first entry is used.
            if (!list.isEmpty()) {
                ScreenLauncher.openPayFree(this.getContext(), list.get(0));
            }
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
    }

    @Override
    protected boolean shouldHideBackView() {
        return true;
    }

    @Override
    protected void loadData() {
        this.aboutTv.setOnClickListener(this);
        this.versionTv.setOnClickListener(this);
        this.xufeiTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_setting_about:
                ScreenLauncher.openUrlScreen(this.getContext(), "");
                break;
            case R.id.activity_setting_version_information:
                ScreenLauncher.openScreenWb(this.getContext());
                break;
            case R.id.activity_xufei:
                // Its result is handled in onValueReplaced under the hasItem check.
                this.xufeiPresenter.loadItem(9);
                break;
            // Reached only from zhongyiLayout, whose listener is set in onViewInflated.
            case R.id.zhongyi:
                ScreenLauncher.openScreenXa(this.getContext());
        }
    }
}
