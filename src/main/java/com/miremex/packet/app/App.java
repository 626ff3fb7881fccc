/*
 * Sets up the WeChat, crash-reporting, IM and push SDKs when the process starts, keeps one lazily
 * created video proxy cache, and tracks whether any activity is visible. onCreate runs the setup
 * in a fixed order, stores the instance for getInstance and registers ActivityTracker. The tracker
 * switches the IM SDK between foreground and background, and turns new-message notifications and
 * badge updates on only while no activity is started. initSdk and initPush both show a login
 * prompt. isSdkReady and isPushReady report login and patient state from the user and patient
 * managers.
 */
package com.miremex.packet.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.danikula.videocache.HttpProxyCacheServer;
import app.manager.PatientManager;
import app.manager.SystemInfoManager;
import app.manager.UserManager;
import app.core.BaseApplication;
import app.util.ToastUtil2;

import com.huawei.hmf.tasks.OnCompleteListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.thirdpush.HUAWEIHmsMessageService;
import com.miremex.packet.ui.activity.SplashActivity;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.util.DemoLog;
import com.miremex.packet.util.EcomPathUtils;
import com.miremex.packet.util.MessageManager;
import com.miremex.packet.util.RomUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.xiaomi.mipush.sdk.MiPushClient;

public class App extends BaseApplication {
    private static final String TAG = App.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance2;

    /**
     * Shared video proxy cache, created on the first getComponent call and reused after that.
     */
    public static HttpProxyCacheServer component;

    public static App getInstance() {
        return instance2;
    }

    /**
     * Returns true only when the connectivity service exists, an active network is reported, and
     * that network is both connected and in the CONNECTED state; any exception thrown while
     * querying yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    @Override
    protected void initSdk(Context context) {
        // Shows a login prompt instead of setting anything up. The cancel button, labelled patient
        // login, opens openScreenFa, and the confirm button, labelled staff login, opens
        // openBlankScreenH; each then dismisses the dialog.
        SweetAlertDialog noLogin = new SweetAlertDialog(context)
                .setTitleText("登录后才能操作哦~")
                .setContentText("")
                .setConfirmText("员工登录")
                .setCancelText("患者登录");

        noLogin.setCancelClickListener(sweetAlertDialog -> {
            ScreenLauncher.openScreenFa(context);
            sweetAlertDialog.dismiss();
        });
        noLogin.setConfirmClickListener(sweetAlertDialog -> {
            ScreenLauncher.openBlankScreenH(context);
            sweetAlertDialog.dismiss();
        });
        noLogin.show();
    }

    @Override
    public boolean isSdkReady() {
        // Ready means UserManager reports a logged-in user.
        return UserManager.getInstance().isLoggedIn();
    }

    @Override
    protected void initPush(Context context) {
        // Same prompt and button routing as initSdk.
        SweetAlertDialog noLogin = new SweetAlertDialog(context)
                .setTitleText("登录后才能操作哦~")
                .setContentText("")
                .setConfirmText("员工登录")
                .setCancelText("患者登录");

        noLogin.setCancelClickListener(sweetAlertDialog -> {
            ScreenLauncher.openScreenFa(context);
            sweetAlertDialog.dismiss();
        });
        noLogin.setConfirmClickListener(sweetAlertDialog -> {
            ScreenLauncher.openBlankScreenH(context);
            sweetAlertDialog.dismiss();
        });
        noLogin.show();

    }

    @Override
    public boolean isPushReady() {
        // Ready means PatientManager holds a patient.
        return PatientManager.getInstance().hasPatient();
    }

    public void onStartup() {

    }

    public void onShutdown() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers with the WeChat open SDK; the third argument turns on signature checking.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");

        // Assigned only after super.onCreate and the WeChat registration, so code run before this
        // point that calls getInstance gets null.
        instance2 = App.this;

        androidx.multidex.MultiDex.install(this);
        EcomPathUtils.getEcomDir();
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);

        // 初始化 TIMSdk 配置
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The IM SDK, face and general configs are attached to TUIKit's config object before
        // TUIKit.init reads it.
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        configs.setSdkConfig(sdkConfig);
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        // SDKAppID
        TUIKit.init(this, 0, configs);

        // Heytap push is initialized on every device, while Xiaomi or Huawei push is added only
        // when RomUtil detects that ROM, with Xiaomi checked first.
        HeytapPushManager.init(this, true);

        if (RomUtil.isXiaomiRom()) {
            MiPushClient.registerPush(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        } else if (RomUtil.isHuaweiRom()) {
            // turnOnPush completes asynchronously. The listener only logs the outcome, and on
            // failure it takes the message from the task's exception.
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener((OnCompleteListener<Void>) task -> {
                if (task.isSuccessful()) {
                    DemoLog.logInfo(TAG, "huawei turnOnPush Complete");
                } else {
                    DemoLog.logError(TAG,
                            "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                }
            });
        }

        // The tracker counts started activities across the whole app to detect foreground and
        // background switches.
        this.registerActivityLifecycleCallbacks(new ActivityTracker());

        // Creates the proxy cache during startup, so later getComponent calls reuse it.
        getComponent(this);

        // Only shows a toast; startup continues without a network.
        if (!isNetworkConnected(getApplicationContext()))
            ToastUtil2.show("网络连接不可用或没有网络，请检查!");

    }


    private HttpProxyCacheServer createComponent() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Creates the cache on the first call and returns the same instance afterwards. The cast runs
     * on every call, so the context's application context must be an App, or a ClassCastException
     * is thrown.
     */
    public static HttpProxyCacheServer getComponent(Context context) {
        App app = (App) context.getApplicationContext();
        if (component == null) {
            component = app.createComponent();
        }
        return component;
    }

    public static String getSystemUrl(){
        return SystemInfoManager.getInstance().getSystemUrl();
    }

    public static String getUserSig(){
        return SystemInfoManager.getInstance().getDefaultUrl();
    }

    // 监听应用是否处于前后台
    class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities started but not yet stopped; 0 means the app is in the background.
         */
        private int startedCount = 0;
        /**
         * True from the stop of an activity that is being recreated for a configuration change
         * until the next onActivityStarted, so the recreation is not taken as leaving and
         * re-entering the foreground.
         */
        private boolean changingConfigs;
        /**
         * Registered only while in the background, so each new message becomes a notification
         * through MessageManager.
         */
        private IMEventListener imListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                MessageManager.getInstance().showNotification(msg);
            }
        };
        /**
         * Also active only in the background; each change of the unread total goes to the badge
         * through HUAWEIHmsMessageService.
         */
        private ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            // 通知栏显示角标
            @Override
            public void updateUnread(int count) {
                HUAWEIHmsMessageService.updateBadge(App.this, count);
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            DemoLog.logInfo(TAG, "onActivityCreated bundle: " + savedInstanceState);
            // A non-null bundle, other than after a configuration change, means the activity is
            // being restored from saved state. The app then restarts from SplashActivity.
            // startActivity here runs on the Application context, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (savedInstanceState != null && !changingConfigs) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The foreground switch runs only when the count goes from 0 to 1 outside a
            // configuration change. For a rotation, the stop sets changingConfigs and drops the
            // count to 0 without a background switch. The new activity's start then raises the
            // count to 1 and is skipped as well.
            if (++startedCount == 1 && !changingConfigs) {
                DemoLog.logInfo(TAG, "application enter foreground");
                // Tells the IM offline push service that the app is in front; the callback only
                // logs.
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.logError(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.logInfo(TAG, "doForeground success");
                    }
                });

                // Removes the background listener and watcher so no more notifications or badge
                // updates are raised, and clears the notifications posted while in the background.
                TUIKit.removeIMEventListener(imListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                MessageManager.getInstance().cancelNotifications();
            }
            // Reset here, not in onActivityCreated: for a recreated activity, onActivityCreated
            // runs first and needs the flag set so it skips the splash restart.
            changingConfigs = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the app is in the background. The unread total
            // is sent with doBackground. The listener and watcher are added here so new messages
            // raise notifications and badge updates, and they are removed again in
            // onActivityStarted. A stop for a configuration change does not count.
            // Records whether the activity that just stopped is being recreated for a
            // configuration change, such as a rotation.
            changingConfigs = activity.isChangingConfigurations();
            if (--startedCount == 0 && !changingConfigs) {
                DemoLog.logInfo(TAG, "application enter background");
                // The unread total is read at the moment of the switch and passed to doBackground.
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.logError(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.logInfo(TAG, "doBackground success");
                    }
                });

                // Added only on a background switch; the next foreground switch in
                // onActivityStarted removes them.
                TUIKit.addIMEventListener(imListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
