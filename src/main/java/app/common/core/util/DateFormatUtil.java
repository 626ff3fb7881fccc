package app.common.core.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the schedule range: shown as yyyy-MM-dd and sent to the server (riqi_begin / riqi_end)
 * in the same form.
 */
public class DateFormatUtil {

    public static String format(long millis) {
        return formatDate(millis);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }
}
