/*
 * Date helpers built on SimpleDateFormat and Calendar, using the default time zone and locale. One
 * turns a string into epoch milliseconds. Others return today's or this month's bounds as text in
 * the pattern yyyy-MM-dd HH:mm:ss, and one names today's weekday in Chinese.
 */
package com.miremex.packet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * On a ParseException the stack trace is printed and the current time, from the initial new
     * Date(), is returned instead.
     */
    public static long parseToMillis(String timeStr, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Calendar months are zero-based and set takes them the same way, so the month passes straight
     * through. The time is fixed at 23:59:59, and the pattern drops milliseconds.
     */
    public static String getTodayEndTime() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 23, 59, 59);
        return simpleDateFormat.format(calendar.getTimeInMillis());
    }

    public static String getTodayStartTime() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return simpleDateFormat.format(calendar.getTimeInMillis());
    }

    /**
     * Same as getTodayStartTime but with the day forced to 1, giving the first of the current
     * month at 00:00:00.
     */
    public static String getMonthStartTime() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1, 0, 0, 0);
        return simpleDateFormat.format(calendar.getTimeInMillis());
    }


    /**
     * Every DAY_OF_WEEK value from Sunday to Saturday has a case, so the empty starting value is
     * never returned.
     */
    public static String getWeekdayName() {
        String str = "";
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (weekDay) {
            case Calendar.SUNDAY:
                str = "星期日";
                break;
            case Calendar.SATURDAY:
                str = "星期六";
                break;
            case Calendar.FRIDAY:
                str = "星期五";
                break;
            case Calendar.THURSDAY:
                str = "星期四";
                break;
            case Calendar.WEDNESDAY:
                str = "星期三";
                break;
            case Calendar.TUESDAY:
                str = "星期二";
                break;
            case Calendar.MONDAY:
                str = "星期一";
                break;
        }
        return str;
    }
}
