/*
 * Describes one prescription header as strings Gson fills from the annotated keys; getters only,
 * returning each value as parsed.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class PrescriptionInfo extends EmptyModel {

    @SerializedName("chufang_no")
    private String prescriptionNo;

    @SerializedName("chufang_cls")
    private String prescriptionType;

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("fendian_name")
    private String branchName;

    /**
     * Status stays as the server's text; no method here compares it against known states.
     */
    @SerializedName("chufang_zhuangtai")
    private String prescriptionStatus;


    public String getPrescriptionType() {
        return prescriptionType;
    }


    public String getPrescriptionNo() {
        return prescriptionNo;
    }


    public String getPrescriptionStatus() {
        return prescriptionStatus;
    }


    public String getBranchName() {
        return branchName;
    }


    public String getPatientName() {
        return patientName;
    }

}
