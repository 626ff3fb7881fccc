// Stand-in for com.heytap.msp.push.HeytapPushManager (Heytap/OPPO push SDK, not served by any
// registry). No push server is reachable: init only logs, when asked to.
package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
        if (needLog) {
            Log.i("HeytapPushManager", "init (stand-in, no push server)");
        }
    }
}
