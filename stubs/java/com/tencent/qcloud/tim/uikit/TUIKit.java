// Stand-in for com.tencent.qcloud.tim.uikit.TUIKit (TUIKit over the Tencent IM cloud, which can't be
// reached here). Written from the app's callers: init keeps the context and configs, login/logout
// record the current user (the IM itself is local and in memory: ConversationManagerKit), and IM
// event listeners are kept and told of each received message.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static int sdkAppId;
    private static TUIKitConfigs configs;
    private static String loginUser;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    public static void init(Context context, int appId, TUIKitConfigs config) {
        appContext = context.getApplicationContext();
        sdkAppId = appId;
        configs = config;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (TextUtils.isEmpty(userId)) {
            callback.onError("TUIKit", 6017, "userID is empty");
            return;
        }
        loginUser = userId;
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        loginUser = null;
        callback.onSuccess(null);
    }

    /** The user of the last successful login, or null after logout. */
    public static String getLoginUser() {
        return loginUser;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of a message the local IM received. */
    public static void notifyNewMessage(V2TIMMessage message) {
        for (IMEventListener listener : new ArrayList<>(listeners)) {
            listener.onNewMessage(message);
        }
    }
}
