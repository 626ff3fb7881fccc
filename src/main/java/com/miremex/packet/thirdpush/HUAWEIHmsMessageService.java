package com.miremex.packet.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.miremex.packet.util.RomUtil;

/**
 * Huawei push side of the app: the unread count on the launcher icon.
 */
public class HUAWEIHmsMessageService {
    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    /**
     * Sets the launcher badge to number through the Huawei launcher's badge provider. Other ROMs
     * have no such provider, so nothing is done there.
     */
    public static void updateBadge(Context context, int number) {
        if (!RomUtil.isHuaweiRom()) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            Log.w(TAG, "updateBadge failed: " + e.getMessage());
        }
    }
}
