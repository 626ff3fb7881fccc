// Stand-in for com.tencent.imsdk.v2.V2TIMManager (Tencent IM SDK; the real SDK needs the IM cloud).
// Written from the app's callers: gives the offline-push manager.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }
}
