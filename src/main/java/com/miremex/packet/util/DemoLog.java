/*
 * Wraps QLog so every error and info message carries a fixed prefix before its tag; logError and
 * logInfo are aliases of e and i.
 */
package com.miremex.packet.util;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {

    public static void e(String tag, String msg) {
        QLog.e(mixTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        QLog.i(mixTag(tag), msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    private static String mixTag(String tag) {
        return "TUIKitDemo-" + tag;
    }
}
