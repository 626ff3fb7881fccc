/*
 * Describes one weekday's clinic sessions as read by Gson, turning the Chinese weekday name into a
 * number and each session flag into a boolean.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ClinicSchedule extends EmptyModel {
    @SerializedName("weeken") private String weekday;
    @SerializedName("weeken_string") private String weekdayLabel;
    @SerializedName("morning") private int morning;
    @SerializedName("afternoon") private int afternoon;
    @SerializedName("night") private int night;

    /**
     * Maps 星期一 through 星期六 to 1 through 6; every other value, including null or 星期日, falls through
     * to 7, so "星期三" gives 3 and a missing key gives 7.
     */
    public int getWeekdayNumber() {
        if ("星期一".equals(weekday)) {
            return 1;
        } else if ("星期二".equals(weekday)) {
            return 2;
        } else if ("星期三".equals(weekday)) {
            return 3;
        } else if ("星期四".equals(weekday)) {
            return 4;
        } else if ("星期五".equals(weekday)) {
            return 5;
        } else if ("星期六".equals(weekday)) {
            return 6;
        } else {
            return 7;
        }
    }

    public String getWeekdayLabel() {
        return weekdayLabel;
    }

    /**
     * Only a flag of exactly 1 counts as true here and in the two flags below; 0, 2 or a missing
     * key give false.
     */
    public boolean isAfternoon() {
        return afternoon == 1;
    }

    public boolean isMorning() {
        return morning == 1;
    }

    public boolean isNight() {
        return night == 1;
    }
}
