// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushManager (Tencent IM SDK; the real SDK needs the
// IM cloud). The local IM has no push server: it records whether the app is in the background and
// the unread count it reported, and answers success.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private boolean background;
    private int backgroundUnreadCount;

    public void doForeground(V2TIMCallback callback) {
        background = false;
        backgroundUnreadCount = 0;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        background = true;
        backgroundUnreadCount = unreadCount;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isBackground() {
        return background;
    }

    public int getBackgroundUnreadCount() {
        return backgroundUnreadCount;
    }
}
