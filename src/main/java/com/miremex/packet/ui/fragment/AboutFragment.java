/*
 * Builds the about screen. It shows the installed version name and two underlined blue links, and
 * each link opens a titled web screen. A LoadPresenter sends two requests, and their results come
 * back through the keyed listener callbacks. The matchesFirst key fills the about text. The
 * matchesSecond key stores the newest update record, which onClick compares with the installed
 * version code when the version row is tapped. The presenter must be created and this fragment
 * added as its listener before loadData runs.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.AboutInfo;
import app.clinic.model.GenericResponse;
import app.update.UpdateChecker;
import app.update.UpdateInfo;
import app.update.LoadPresenter;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;

import java.util.List;

public class AboutFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * Holds the first record from the update-info response. It stays null until that response
     * arrives with at least one entry, and onClick treats null as "no network info".
     */
    private UpdateInfo latestVersion;
    private TextView aboutView;
    private LoadPresenter presenter;

    /**
     * Looks up this app's own package and returns its versionCode. Any failure prints the stack
     * trace and returns 0, so an update comparison against 0 treats any positive remote version as
     * newer.
     */
    public static synchronized int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same lookup as getVersionCode, but for versionName. A failure returns null, and the label
     * then reads "版本号：null".
     */
    public static synchronized String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The span range 0 to 4 covers the whole four-character label, and the underline, click and
     * blue colour spans all share it. If the label's length changes, the end index must change
     * with it, because setSpan throws when end exceeds the text length.
     */
    private SpannableString createAgreementSpan() {
        SpannableString spannableString = new SpannableString("用户协议");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置点击事件的代码
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // getContext() is read at tap time, so this needs the fragment to still be
                // attached.
                ScreenLauncher.openUrlTitleScreen(getContext(),"用户协议","http://docs.app.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            }
        };
        spannableString.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE); // 设置颜色为蓝色
        spannableString.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Same three spans over the same 0 to 4 range as createAgreementSpan, with a different label
     * and page.
     */
    private SpannableString createPrivacySpan() {
        SpannableString spannableString = new SpannableString("隐私政策");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置点击事件的代码
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ScreenLauncher.openUrlTitleScreen(getContext(),"隐私政策","http://docs.app.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html");
            }
        };
        spannableString.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE); // 设置颜色为蓝色
        spannableString.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * The version row and both link views get this fragment as click listener, but onClick only
     * acts on version_layout. The links respond through their ClickableSpan instead.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("版本信息");
        TextView aboutVersionView = findView(R.id.activity_about_version);
        LinearLayout versionLayout = findView(R.id.version_layout);
        aboutVersionView.setText("版本号：" + getVersionName(getContext()));
        aboutView = findView(R.id.about);
        TextView xieyi = findView(R.id.xieyi);
        TextView zhengce = findView(R.id.zhengce);
        versionLayout.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        zhengce.setOnClickListener(this);
        presenter = new LoadPresenter();
        presenter.addListener(this);
        SpannableString agreementSpan = createAgreementSpan();
        xieyi.setText(agreementSpan);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // link would not open.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString privacySpan = createPrivacySpan();
        zhengce.setText(privacySpan);
        zhengce.setMovementMethod(LinkMovementMethod.getInstance());
        loadData();
    }


    @Override
    public boolean onKeyRemoved(String key) {
        // Only a failed update-info request switches to the error state. The about-text key falls
        // through to the parent class.
        if(presenter.matchesSecond(key)){
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Hides the state layout for the update-info key but does not consume it; super still
        // decides the return value.
        if(presenter.matchesSecond(key)){
            hideStateLayout();
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if(presenter.matchesSecond(key)){
            // Unchecked cast of the update response. Only element 0 is kept, and an empty list
            // leaves latestVersion unchanged.
            List<UpdateInfo> list = ((GenericResponse<List<UpdateInfo>>)value).getResult();
            if(list.size() != 0){
                latestVersion = list.get(0);
            }
            return true;
        }else if(presenter.matchesFirst(key)){
            List<AboutInfo> list = ((GenericResponse<List<AboutInfo>>)value).getResult();
            // An empty result leaves the about text as it was.
            if(list.size() != 0){
                aboutView.setText(list.get(0).getAbout());
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    public void onClick(View v) {
        // The update branch needs the remote version to differ from the local one and to be at
        // least as large, which means strictly greater. With local 5, remote 6 calls checkUpdate,
        // while remote 5 or 4 shows the up-to-date toast.
        switch (v.getId()){
            case R.id.version_layout:
                if(latestVersion == null){
                    ToastUtil2.showMessage("无法获取到版本信息，请检查网络！");
                }else if(latestVersion.getVersion() != getVersionCode(getContext())
                        && latestVersion.getVersion() >= getVersionCode(getContext())){
                    UpdateChecker.getInstance().checkUpdate(getActivity(),latestVersion);
                }else {
                    ToastUtil2.showInfo("已是最新版本，无需更新！");
                }
                break;
        }

    }

    @Override
    protected void loadData() {
        // Sends both requests back to back. Each callback checks its own key, so the order the
        // responses arrive in does not matter.
        presenter.loadForSettings();
        presenter.loadDefault();
    }
}
