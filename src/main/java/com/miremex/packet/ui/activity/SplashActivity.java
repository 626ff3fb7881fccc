/*
 * Launch screen that either walks the user through a consent dialog and a three-page image pager
 * or, when SettingManager reports no feature change, waits 2.5 seconds; both paths end in
 * loginAndNavigate. That method picks the stored IM signature and user name by whether
 * PatientManager already holds a patient. It starts an asynchronous TUIKit login, opens the
 * matching next screen and finishes at once. A successful login later calls
 * openFromOfflineMessage, which passes any offline-message payload in the launch intent to
 * OfflineMessageUtil. Agreeing in the dialog saves the feature flag and asks for storage
 * permission; declining closes the screen.
 */
package com.miremex.packet.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.notify.handlers.SharedListHandler;
import app.manager.PatientManager;
import app.manager.SettingManager;
import app.manager.UserManager;
import app.util.ToastUtil2;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.miremex.packet.R;
import com.miremex.packet.app.App;
import com.miremex.packet.thirdpush.OfflineMessageUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.util.ArrayList;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Built by showPermissionDialog; onClick dismisses it, which is safe only because its two
     * buttons live inside this dialog.
     */
    private Dialog dialog;

    /**
     * Set in onCreate from whether PatientManager has a patient; it decides the signature key,
     * user name and next screen in loginAndNavigate.
     */
    private boolean loggedIn;
    /**
     * Only created on the timed path; it stays null when the pager is shown, hence the null check
     * in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * 隐私政策
     */
    private SpannableString getSpId() {

        //协议+隐私政策
        String message = "查看完整的用户协议和隐私政策.";
        // Both strings are identical, so indexOf returns 0 and the offsets below are plain
        // indices: 5 to 9 covers 用户协议 and 10 to 14 covers 隐私政策, with the full stop at 14 left
        // unstyled.
        String messageTry = "查看完整的用户协议和隐私政策.";
        SpannableString sp = new SpannableString(messageTry);
        // Underline, click handler and red colour share one range, so the whole user-agreement
        // phrase acts as a single link that opens a titled web screen.
        sp.setSpan(new UnderlineSpan(), messageTry.indexOf(message) + 5, messageTry.indexOf(message) + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = "http://clinic.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html";
                ScreenLauncher.openUrlTitleScreen(getApplicationContext(), "用户协议", url);
            }
        }, messageTry.indexOf(message) + 5, messageTry.indexOf(message) + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.RED), messageTry.indexOf(message) + 5, messageTry.indexOf(message) + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same three spans over the privacy-policy phrase, coloured blue.
        sp.setSpan(new UnderlineSpan(), messageTry.indexOf(message) + 10, messageTry.indexOf(message) + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = "http://clinic.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";
                ScreenLauncher.openUrlTitleScreen(getApplicationContext(), "隐私政策", url);
            }
        }, messageTry.indexOf(message) + 10, messageTry.indexOf(message) + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.BLUE), messageTry.indexOf(message) + 10, messageTry.indexOf(message) + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * 隐私政策展示选择对话框
     */
    private void showPermissionDialog() {
        // Both buttons in this layout route to this activity's onClick.
        dialog = new Dialog(this, R.style.DialogCentre);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.perminssion_layout, null);
        //初始化视图
        TextView privacyTv = root.findViewById(R.id.privacy_TV);
        View agree_bt = root.findViewById(R.id.agree_bt);
        agree_bt.setOnClickListener(this);
        View disgree_bt = root.findViewById(R.id.disagree_bt);
        disgree_bt.setOnClickListener(this);

        //添加点击事件
        privacyTv.setText(getSpId());
        // LinkMovementMethod is what lets the ClickableSpans in the text receive taps.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog takes two thirds of the screen width; for example, a screen 1080 pixels wide
        // gives 720.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels * 2 / 3; // 宽度
        root.measure(0, 0);
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        // Neither the back key nor an outside touch closes it, so the two buttons are the only way
        // out.
        dialog.setCancelable(false);//返回键是否可取消
        dialog.setCanceledOnTouchOutside(false);//点击布局外屏幕是否消失
        dialog.show();
    }

    /**
     * Chooses credentials and destination from loggedIn, then finishes straight away; the IM login
     * completes asynchronously after the next screen has already been started.
     */
    private void loginAndNavigate() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);

        // Patient path: uses the patSig preference and the patient's name, and on failure also
        // shows a toast, posted through runOnUiThread.
        if (loggedIn) {
            String userSig = preference.getString("patSig", "");
            // An empty or missing signature skips the IM login entirely, but the navigation below
            // still happens.
            if (!userSig.isEmpty()) {
                TUIKit.login(PatientManager.getInstance().getPatientName(), userSig, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        SplashActivity.this.runOnUiThread(() -> ToastUtil2.show("登录失败, errCode = " + errCode + ", errInfo = " + errMsg));
                        Log.e(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        openFromOfflineMessage();
                        Log.e(TAG, "onSuccess: 腾讯IM登录成功!");
                    }
                });

            }

            ScreenLauncher.openScreenGa(this);
        } else {
            // Other path: uses the userSig preference and UserManager's nickname, and failures are
            // only logged.
            String userSig = preference.getString("userSig", "");
            String username = UserManager.getInstance().getUserNickname();
            if (!userSig.isEmpty()) {
                TUIKit.login(username, userSig, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e(TAG, "onError: 登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Log.e(TAG, "onSuccess: 腾讯IM登录成功!");
                        openFromOfflineMessage();
                    }
                });
            }

            ScreenLauncher.openScreenI(this);
        }
        // Runs before either login callback, so this screen closes whatever the login outcome.
        finish();
    }

    /**
     * Hands an offline-message payload carried in the launch intent, if there is one, to
     * OfflineMessageUtil; it finishes in both branches.
     */
    private void openFromOfflineMessage() {
        OfflineMessageBean bean = OfflineMessageUtil.getOfflineMessage(getIntent());
        if (bean != null) {
            OfflineMessageUtil.handleOfflineMessage(bean);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Asks only for WRITE_EXTERNAL_STORAGE through PermissionX, shows a rationale dialog when one
     * is needed, and warns with a toast if not everything was granted; nothing else waits on the
     * result.
     */
    private void requestStoragePermission() {
        PermissionBuilder request = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //对权限进行描述
        request.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "示例诊所需要您同意以下权限才能正常使用", "确定", "取消"));
        request.request((permissions, grantedList, deniedList) -> {
            if (!permissions) {
                ToastUtil2.show("个别权限被拒绝,可能会影响正常使用!");
            }
        });
    }


    /**
     * Handles the two consent buttons. Agreeing saves the feature state and requests permission
     * while the pager stays visible; declining closes the screen without any login.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.agree_bt: {
                dialog.dismiss();
                SettingManager.getInstance().saveFeature();
                requestStoragePermission();
                break;
            }
            case R.id.disagree_bt: {
                dialog.dismiss();
                finish();
                break;
            }
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar, together with the later immersive and fullscreen flags,
        // hides the system bars while the splash is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);
        // A non-null patient counts as logged in.
        if (PatientManager.getInstance().getPatient() != null) {
            loggedIn = true;
        } else{
            loggedIn = false;
        }

        ViewPager vp = findViewById(R.id.feature_vp);
        // The adapter only calls this listener from the third page, so on the pager path
        // navigation waits for a tap on that page.
        FeatureAdapter adapter = new FeatureAdapter(this, view -> {
            loginAndNavigate();
        });
        adapter.addResource(R.drawable.ic_feature_1);
        adapter.addResource(R.drawable.ic_feature_2);
        adapter.addResource(R.drawable.ic_feature_3);
        vp.setAdapter(adapter);
        // Changed features show the pager and the consent dialog. Otherwise the pager is hidden
        // and a 2500 ms countdown, whose 500 ms ticks do nothing, calls loginAndNavigate once when
        // it finishes.
        if (SettingManager.getInstance().isFeatureChanged()) {
            vp.setVisibility(View.VISIBLE);
            showPermissionDialog();
        } else {
            vp.setVisibility(View.GONE);
            timer = new CountDownTimer(2500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    //主页面跳转
                    loginAndNavigate();
                }
            }.start();
        }

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        //初始化应用
        App.getInstance().onStartup();
        // This reset and the App startup above always run before any navigation, because the timer
        // and the pager tap can only fire after onCreate returns.
        SharedListHandler.getInstance().setSharedList("");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling loginAndNavigate after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 引导页图片适配器，最后一页点击后进入主流程
     */
    private static class FeatureAdapter extends PagerAdapter {
        /**
         * Drawable ids in page order; getCount returns this list's size.
         */
        private ArrayList<Integer> resIds = new ArrayList<>();
        private Context context;
        private View.OnClickListener clickListener;

        FeatureAdapter(Context context, View.OnClickListener clickListener) {
            this.context = context;
            this.clickListener = clickListener;
        }

        void addResource(int resId) {
            resIds.add(resId);
        }

        /**
         * Each page's key object is its own ImageView, as isViewFromObject checks, which is why
         * the object can be cast back and removed here.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return resIds.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(resIds.get(position));
            View.OnClickListener ocl = null;
            // Only position 2, the third page, gets a click handler; other pages get null, which
            // clears any listener. With the three images added in onCreate, this is the last page.
            if (position == 2) {
                ocl = v -> {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                };
            }
            iv.setOnClickListener(ocl);
            container.removeView(iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
