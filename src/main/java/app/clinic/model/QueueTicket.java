/*
 * Holds a queue ticket as strings Gson fills from the annotated keys and that only getters expose.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class QueueTicket extends EmptyModel {

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("zhenshi_name")
    private String realName;

    @SerializedName("guahao_datetime")
    private String registrationTime;

    @SerializedName("fendian_name")
    private String branchName;

    /**
     * The queue number is kept as a string, so a value such as "007" keeps its leading zeros and
     * compares as text.
     */
    @SerializedName("guahao_sequence")
    private String queueNumber;

    @SerializedName("guahao_tishi")
    private String registrationTip;


    public String getBranchName() {
        return branchName;
    }


    public String getRegistrationTime() {
        return registrationTime;
    }


    public String getQueueNumber() {
        return queueNumber;
    }


    public String getRegistrationTip() {
        return registrationTip;
    }


    public String getPatientName() {
        return patientName;
    }


    public String getRealName() {
        return realName;
    }

}
