/*
 * Turns relative image paths into full URLs and timestamp strings into epoch milliseconds.
 */
package com.miremex.packet.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class TextConvertUtils {

    public static final String toFullImageUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://") ? String.format("http://images.example/%s", url) : url;
    }

    public static final long parseTimeMillis(String create) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Expects yyyy-MM-dd HH:mm:ss; any exception while parsing makes the method return 0.
        try {
            return format.parse(create).getTime();
        } catch (Exception ignored) {
        }
        return 0;
    }
}
