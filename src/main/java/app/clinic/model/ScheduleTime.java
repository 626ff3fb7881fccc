/*
 * Holds six time strings in morning, afternoon and night pairs, plus paiban_data_max_end. All are
 * parsed from JSON as raw text and returned without any time parsing or range check.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ScheduleTime extends EmptyModel {

    @SerializedName(value = "morning_time1")
    private String morningTime1;
    @SerializedName(value = "morning_time2")
    private String morningTime2;
    /**
     * The JSON keys are spelled "afternon" while the fields say afternoon. The annotation values
     * must stay as written or these two fields stop being filled.
     */
    @SerializedName(value = "afternon_time1")
    private String afternoonTime1;
    @SerializedName(value = "afternon_time2")
    private String afternoonTime2;
    @SerializedName(value = "night_time1")
    private String nightTime1;
    @SerializedName(value = "night_time2")
    private String nightTime2;
    @SerializedName(value = "paiban_data_max_end")
    private String paibanDataMaxEnd;

    public String getAfternoonTime2() {
        return afternoonTime2;
    }

    public String getAfternoonTime1() {
        return afternoonTime1;
    }

    public String getMorningTime2() {
        return morningTime2;
    }

    public String getMorningTime1() {
        return morningTime1;
    }

    public String getNightTime2() {
        return nightTime2;
    }

    public String getNightTime1() {
        return nightTime1;
    }

    public String getPaibanDataMaxEnd() {
        return paibanDataMaxEnd;
    }
}
