// Stand-in for com.tencent.imsdk.log.QLog (Tencent IM SDK log; the real SDK needs the IM cloud).
// Written from the app's callers (DemoLog): writes to the Android log.
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
