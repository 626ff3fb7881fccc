/*
 * Holds one consultation row parsed by Gson: patient sex, chief complaint, symptoms, first
 * diagnosis, advice age and prescription number, tied to an appointment id. Every field is a
 * String, including the appointment id, which AppointmentRecord keeps as an int, so matching the
 * two needs a conversion.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ConsultationRecord extends EmptyModel {

    /**
     * Uses the same key as PrescriptionItem, so both classes read this value identically.
     */
    @SerializedName("jianyi_age")
    private String adviceAge;

    @SerializedName("pat_zhenduan_1")
    private String diagnosis;

    @SerializedName("pat_zhengzhuang")
    private String symptoms;

    @SerializedName("pat_zhusu")
    private String chiefComplaint;

    @SerializedName("pat_sex")
    private String patientSex;

    @SerializedName("yuyue_id")
    private String appointmentId;

    /**
     * 处方号
     */
    @SerializedName("chufang_no")
    private String prescriptionNo;

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public String getAdviceAge() {
        return adviceAge;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getAppointmentId() {
        return appointmentId;
    }
}
