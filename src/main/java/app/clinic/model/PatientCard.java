/*
 * Holds a patient's card record as Gson fills it from the annotated keys: ids as ints, the card
 * balance as a float and the remaining values as strings. There are getters only, so parsed values
 * reach callers unchanged.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class PatientCard extends SimpleResponse {

    @SerializedName("pid")
    private int patientId;

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("tel")
    private String telephone;

    @SerializedName("sex")
    private String sex;

    /**
     * Age is text, so it is returned as sent and needs parsing before any arithmetic.
     */
    @SerializedName("pat_age")
    private String patientAge;

    @SerializedName("pat_card_zf")
    private String payCardNo;

    /**
     * Float balance; amounts like 0.1 are held only approximately, about 0.100000001.
     */
    @SerializedName("pat_card_zf_money")
    private float payCardAmount;

    @SerializedName("pat_card_yb")
    private String insuranceCardNo;

    @SerializedName("pat_kangbing_cishu")
    private String treatmentCount;

    @SerializedName("login_id")
    private int loginId;


    public String getPatientAge() {
        return patientAge;
    }


    public int getLoginId() {
        return loginId;
    }


    public String getPatientName() {
        return patientName;
    }


    public String getInsuranceCardNo() {
        return insuranceCardNo;
    }


    public String getPayCardNo() {
        return payCardNo;
    }


    public float getPayCardAmount() {
        return payCardAmount;
    }

    public String getTreatmentCount() {
        return treatmentCount;
    }


    public int getPatientId() {
        return patientId;
    }


    public String getSex() {
        return sex;
    }


    public String getTelephone() {
        return telephone;
    }

}
