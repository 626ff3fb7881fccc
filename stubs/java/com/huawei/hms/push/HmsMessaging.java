// Stand-in for com.huawei.hms.push.HmsMessaging (Huawei HMS push SDK, not served by any registry).
// There is no HMS Core here, so turning push on finishes at once with a failure the caller can log.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(new IllegalStateException("HMS push is not available on this device"));
    }
}
