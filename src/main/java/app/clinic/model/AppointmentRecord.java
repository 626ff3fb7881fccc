/*
 * Holds one appointment row as Gson reads it: each field is filled from the JSON key in its
 * @SerializedName, and the class has only getters, so values stay as parsed. A key absent from the
 * payload leaves a String field null and an int field 0.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class AppointmentRecord extends EmptyModel {

    /**
     * 预约日期
     */
    @SerializedName("yuyue_date")
    private String appointmentDate;

    /**
     * 预约时间
     */
    @SerializedName("yuyue_time")
    private String appointmentTime;

    /**
     * 预约的医生
     */
    @SerializedName("yuyue_dor_name")
    private String appointmentDoctorName;

    /**
     * 患者电话
     */
    @SerializedName("pat_tel")
    private String patientPhone;

    /**
     * 患者性别
     */
    @SerializedName("pat_sex")
    private String patientSex;

    /**
     * 预约 ID
     */
    @SerializedName("yuyue_id")
    private int appointmentId;

    /**
     * Bound to the key "paiban_detial_id" character for character, and a value of 0 can mean that
     * key was missing.
     */
    @SerializedName("paiban_detial_id")
    private int scheduleDetailId;

    /**
     * 病人名称
     */
    @SerializedName("pat_name")
    private String patientName;

    public int getScheduleDetailId() {
        return scheduleDetailId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentDoctorName() {
        return appointmentDoctorName;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }
}
