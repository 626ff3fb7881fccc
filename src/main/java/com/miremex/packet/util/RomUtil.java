package com.miremex.packet.util;

import android.os.Build;

/**
 * Tells the phone maker's ROM from Build.MANUFACTURER, to pick the push channel.
 */
public class RomUtil {

    public static boolean isXiaomiRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
