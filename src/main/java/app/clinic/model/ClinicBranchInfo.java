/*
 * Holds a branch record parsed by Gson, combining branch identity and coordinates with
 * registration and appointment details in one flat object. All fields are Strings, including the
 * id, latitude and longitude, so no numeric parsing or range check happens here. Callers needing
 * numbers must convert them and handle null or malformed text.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 门诊分店信息
 */
public class ClinicBranchInfo extends EmptyModel {

    /**
     * 分店名
     */
    @SerializedName("fendian_name")
    private String branchName;

    /**
     * 经度
     */
    @SerializedName("lng")
    private String longitude;

    /**
     * id
     */
    @SerializedName("id")
    private String branchId;

    /**
     * 纬度
     */
    @SerializedName("lat")
    private String latitude;

    /**
     * 注册时间
     */
    @SerializedName("reg_datetime")
    private String registrationTime;

    /**
     * 注册名字
     */
    @SerializedName("reg_name")
    private String registrationName;

    /**
     * 预约日期
     */
    @SerializedName("yuyue_date")
    private String appointmentDate;

    /**
     * 患者预约了的医生
     */
    @SerializedName("yuyue_dor")
    private String appointmentDoctor;

    /**
     * 预约时间
     */
    @SerializedName("yuyue_time")
    private String appointmentTime;

    /**
     * Bound to the "chufuzheng" key and exposed through getPrescriptionCertificate; like every
     * field here, it is null when the key is absent.
     */
    @SerializedName("chufuzheng")
    private String prescriptionCertificate;

    public String getPrescriptionCertificate() {
        return prescriptionCertificate;
    }

    public String getBranchName() {
        return branchName;
    }

    /**
     * Read from the "id" key, not "fendian_id" as in BranchDailySales.
     */
    public String getBranchId() {
        return branchId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentDoctor() {
        return appointmentDoctor;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }
}
