/*
 * Base Activity that logs each overridden lifecycle callback through DemoLog and, in onCreate,
 * colours the system bars and registers an IM event listener with TUIKit. The listener is a single
 * static instance, so every subclass instance registers the same object. When the account is
 * forced offline or its user signature expires, it shows a long toast and calls logout with the
 * application instance. logout itself only writes a log entry.
 */
package com.miremex.packet.TXIM.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.miremex.packet.R;
import com.miremex.packet.app.App;
import com.miremex.packet.util.DemoLog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class BaseActivity extends Activity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Static, so this one listener is shared by all activities and is not tied to any single one.
     */
    private static IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            BaseActivity.logout(App.getInstance());
        }

        @Override
        public void onUserSigExpired() {
            ToastUtil.toastLongMessage("账号已过期，请重新登录");
            BaseActivity.logout(App.getInstance());
        }
    };

    public static void logout(Context context) {
        DemoLog.i(TAG, "logout");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DemoLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Bar colouring needs API 21, because setStatusBarColor and setNavigationBarColor don't
        // exist below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent navigation flag would stop setNavigationBarColor from taking effect,
            // so it is cleared first.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
            int systemVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // The OR keeps the existing visibility flags and adds light-bar mode, so bar icons
            // draw dark on the coloured bars.
            systemVisibility |= (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().getDecorView().setSystemUiVisibility(systemVisibility);
        }
        // This runs in every onCreate, so each new activity registers the shared listener again.
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    protected void onDestroy() {
        DemoLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DemoLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        DemoLog.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        DemoLog.i(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        DemoLog.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        DemoLog.i(TAG, "onStop");
        super.onStop();
    }

}
