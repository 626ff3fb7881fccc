/*
 * Sends a doctor's visiting hours to app_alter_dor_work: three pairs of morning, afternoon and
 * night times, plus a grid of slot values with seven week indexes and three slots each. The
 * constructor only stores its arguments and turns the int doctor id into text. fillParams then
 * maps each value to its server key. The first resultset row of the reply is parsed as a
 * SimpleResponse. getPath in RpcRequest adds values through putOpt, which skips nulls, so any time
 * or slot passed as null is left out of the sent JSON instead of being sent empty.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 修改医师出诊时间
 */
public class AlterDoctorWorkRequest extends RpcRequest {

    /**
     * Held as text because every request value is a String; the constructor converts the int id,
     * so 12 becomes "12".
     */
    private String dorId;
    /**
     * First and second morning time values, sent as morning_time1 and morning_time2; the afternoon
     * and night pairs follow the same pattern.
     */
    private String morningTime1;
    private String morningTime2;
    private String afternoonTime1;
    private String afternoonTime2;
    private String nightTime1;
    private String nightTime2;
    /**
     * weekNSlotM holds the value for week index N and slot M and is sent under the key week_N_M. N
     * runs from 1 to 7 and M from 1 to 3, giving 21 values.
     */
    private String week1Slot1;
    private String week1Slot2;
    private String week1Slot3;
    private String week2Slot1;
    private String week2Slot2;
    private String week2Slot3;
    private String week3Slot1;
    private String week3Slot2;
    private String week3Slot3;
    private String week4Slot1;
    private String week4Slot2;
    private String week4Slot3;
    private String week5Slot1;
    private String week5Slot2;
    private String week5Slot3;
    private String week6Slot1;
    private String week6Slot2;
    private String week6Slot3;
    private String week7Slot1;
    private String week7Slot2;
    private String week7Slot3;

    /**
     * Arguments come in field order: doctor id, the six period times, then the 21 slot values week
     * by week. Nothing is checked here, so empty strings are sent as they are and nulls are
     * dropped later in getPath.
     */
    public AlterDoctorWorkRequest(int dorId, String morningTime1,
                                  String morningTime2, String afternoonTime1,
                                  String afternoonTime2, String nightTime1,
                                  String nightTime2, String week1Slot1,
                                  String week1Slot2, String week1Slot3,
                                  String week2Slot1, String week2Slot2,
                                  String week2Slot3, String week3Slot1,
                                  String week3Slot2, String week3Slot3,
                                  String week4Slot1, String week4Slot2,
                                  String week4Slot3, String week5Slot1,
                                  String week5Slot2, String week5Slot3,
                                  String week6Slot1, String week6Slot2,
                                  String week6Slot3, String week7Slot1,
                                  String week7Slot2, String week7Slot3) {
        this.dorId = "" + dorId;
        this.morningTime1 = morningTime1;
        this.morningTime2 = morningTime2;
        this.afternoonTime1 = afternoonTime1;
        this.afternoonTime2 = afternoonTime2;
        this.nightTime1 = nightTime1;
        this.nightTime2 = nightTime2;
        this.week1Slot1 = week1Slot1;
        this.week1Slot2 = week1Slot2;
        this.week1Slot3 = week1Slot3;
        this.week2Slot1 = week2Slot1;
        this.week2Slot2 = week2Slot2;
        this.week2Slot3 = week2Slot3;
        this.week3Slot1 = week3Slot1;
        this.week3Slot2 = week3Slot2;
        this.week3Slot3 = week3Slot3;
        this.week4Slot1 = week4Slot1;
        this.week4Slot2 = week4Slot2;
        this.week4Slot3 = week4Slot3;
        this.week5Slot1 = week5Slot1;
        this.week5Slot2 = week5Slot2;
        this.week5Slot3 = week5Slot3;
        this.week6Slot1 = week6Slot1;
        this.week6Slot2 = week6Slot2;
        this.week6Slot3 = week6Slot3;
        this.week7Slot1 = week7Slot1;
        this.week7Slot2 = week7Slot2;
        this.week7Slot3 = week7Slot3;
    }

    /**
     * RpcRequest.parse calls this only when isSingleResult is false, which is the inherited
     * default.
     */
    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("dor_id", dorId);
        // kanzhen_min is always sent as the fixed value "5"; the constructor has no parameter for
        // it.
        headers.put("kanzhen_min", "5");
        headers.put("morning_time1", morningTime1);
        headers.put("morning_time2", morningTime2);
        // The server keys here are afternon_time1 and afternon_time2, not the field names;
        // changing the key text changes which parameter the server receives.
        headers.put("afternon_time1", afternoonTime1);
        headers.put("afternon_time2", afternoonTime2);
        headers.put("night_time1", nightTime1);
        headers.put("night_time2", nightTime2);
        // Each week_N_M key takes the matching weekNSlotM field; for example, week3Slot2 goes out
        // as week_3_2.
        headers.put("week_1_1", week1Slot1);
        headers.put("week_1_2", week1Slot2);
        headers.put("week_1_3", week1Slot3);
        headers.put("week_2_1", week2Slot1);
        headers.put("week_2_2", week2Slot2);
        headers.put("week_2_3", week2Slot3);
        headers.put("week_3_1", week3Slot1);
        headers.put("week_3_2", week3Slot2);
        headers.put("week_3_3", week3Slot3);
        headers.put("week_4_1", week4Slot1);
        headers.put("week_4_2", week4Slot2);
        headers.put("week_4_3", week4Slot3);
        headers.put("week_5_1", week5Slot1);
        headers.put("week_5_2", week5Slot2);
        headers.put("week_5_3", week5Slot3);
        headers.put("week_6_1", week6Slot1);
        headers.put("week_6_2", week6Slot2);
        headers.put("week_6_3", week6Slot3);
        headers.put("week_7_1", week7Slot1);
        headers.put("week_7_2", week7Slot2);
        headers.put("week_7_3", week7Slot3);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_dor_work";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
