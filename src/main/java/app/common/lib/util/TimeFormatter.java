package app.common.lib.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the session times of the work template: HH:mm on screen, and the full
 * yyyy-MM-dd HH:mm:ss that the server stores and TextConvertUtils.parseTimeMillis reads back.
 */
public class TimeFormatter {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    public static String formatForDisplay(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(millis);
    }
}
