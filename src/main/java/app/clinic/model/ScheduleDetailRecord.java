/*
 * Holds one slot of a doctor's schedule and, through SimpleResponse, the success flag and result
 * string of the reply it came in. Gson fills the slot's id, time, sequence, booked patient name
 * and two flags.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     实体类：用于存放单次排班中的详细信息。
 *
 *     {@link #hiddenFlag} 隐藏标记。
 *     {@link #appointmentFlag} 是否被预约。
 *     {@link #sequence} 在当前的排班中序号。
 *     {@link #appointmentPatientName} 被预约病人的姓名。
 * </pre>
 */
public class ScheduleDetailRecord extends SimpleResponse {

    @SerializedName("dor_id")
    private int doctorId;

    @SerializedName("id")
    private int scheduleDetailId;

    @SerializedName("paiban_detail_time")
    private String scheduleTime;

    /**
     * 1=有预约
     */
    @SerializedName("paiban_detail_yuyue_flag")
    private int appointmentFlag;

    @SerializedName("paiban_detail_seq")
    private int sequence;

    @SerializedName("paiban_detail_yuyue_pat_name")
    private String appointmentPatientName;

    @SerializedName("yuyue_yincang_flag")
    private int hiddenFlag;

    public int getDoctorId() {
        return doctorId;
    }

    public int getScheduleDetailId() {
        return scheduleDetailId;
    }

    public String getAppointmentPatientName() {
        return appointmentPatientName;
    }

    public int getSequence() {
        return sequence;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Returned as the raw int; no value is interpreted here.
     */
    public int getHiddenFlag() {
        return hiddenFlag;
    }

    /**
     * True only when the flag equals 1. A value of 0, any other value, or a missing key (which
     * Gson leaves as 0) all read as not booked.
     */
    public boolean isAppointed() {
        return appointmentFlag == 1;
    }
}
