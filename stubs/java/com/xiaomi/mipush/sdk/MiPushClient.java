// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi MiPush SDK, not served by any registry).
// No push server is reachable: registering only logs the app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "registerPush (stand-in, no push server) appId=" + appId);
    }
}
