/*
 * Holds a patient's profile and appointment details as Gson fills them from the annotated keys.
 * Name, sex, age, phone and address also have setters, so callers can edit them after parsing; the
 * card, visit and appointment values have getters only. isMale derives a boolean from the stored
 * sex text.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class PatientProfile extends SimpleResponse {

    @SerializedName("pid")
    private int patientId;

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("pat_sex")
    private String patientSex;

    @SerializedName("pat_age")
    private String patientAge;

    @SerializedName("pat_tel")
    private String patientTel;

    @SerializedName("reg_datetime")
    private String registerTime;

    /**
     * Gson fills this from home_addr or, when only that key is missing, from pat_address; if the
     * JSON carries both, the value read last is kept.
     */
    @SerializedName(value = "home_addr", alternate = { "pat_address" })
    private String homeAddress;

    @SerializedName("yb_card_no")
    private String insuranceCardNo;

    @SerializedName("card_no")
    private String cardNo;

    /**
     * Double balance; a missing key leaves 0.0, so 0.0 cannot tell an empty card from an absent
     * value.
     */
    @SerializedName("card_money")
    private double cardBalance;

    /**
     * Stored as a double even though it counts visits, so a count of 3 reads back as 3.0.
     */
    @SerializedName("pat_kanbingcishu")
    private double visitCount;

    /**
     * Date and time come from separate keys and stay as text; nothing here combines or parses
     * them.
     */
    @SerializedName("pat_yuyue_riqi")
    private String appointmentDate;

    @SerializedName("pat_yuyue_shijian")
    private String appointmentTime;

    @SerializedName("yuyue_dor")
    private String appointmentDoctor;

    @SerializedName("yuyue_reg_datetime")
    private String appointmentRegTime;

    @SerializedName("pat_pre_zhenduan")
    private String preDiagnosis;

    @SerializedName("pat_pre_zhusu")
    private String preChiefComplaint;


    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }


    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }


    public String getHomeAddress() {
        return homeAddress;
    }


    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }


    public String getPatientAge() {
        return patientAge;
    }


    public double getCardBalance() {
        return cardBalance;
    }


    public String getCardNo() {
        return cardNo;
    }


    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }


    public String getRegisterTime() {
        return registerTime;
    }


    public int getPatientId() {
        return patientId;
    }


    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }


    public String getPatientName() {
        return patientName;
    }


    public double getVisitCount() {
        return visitCount;
    }


    public String getPreDiagnosis() {
        return preDiagnosis;
    }


    public String getPreChiefComplaint() {
        return preChiefComplaint;
    }


    public String getAppointmentDate() {
        return appointmentDate;
    }


    public String getAppointmentTime() {
        return appointmentTime;
    }


    public String getPatientSex() {
        return patientSex;
    }


    public String getPatientTel() {
        return patientTel;
    }


    public String getInsuranceCardNo() {
        return insuranceCardNo;
    }


    public String getAppointmentDoctor() {
        return appointmentDoctor;
    }


    public String getAppointmentRegTime() {
        return appointmentRegTime;
    }

    /**
     * True only when patientSex equals the fixed literal exactly; null, other text or added spaces
     * give false.
     */
    public boolean isMale(){return "男".equals(patientSex);}

}
