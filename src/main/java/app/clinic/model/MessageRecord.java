/*
 * Holds one message entry as strings Gson fills from the annotated keys; getters only, with the
 * texts returned exactly as parsed.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class MessageRecord extends EmptyModel {

    @SerializedName("pat_message")
    private String patientMessage;

    @SerializedName("reg_name")
    private String registrantName;

    /**
     * Message time stays as the server's text; no date parsing happens here.
     */
    @SerializedName("mes_datetime")
    private String messageTime;

    @SerializedName("dor_name")
    private String doctorName;


    public String getDoctorName() {
        return doctorName;
    }


    public String getMessageTime() {
        return messageTime;
    }


    public String getPatientMessage() {
        return patientMessage;
    }


    public String getRegistrantName() {
        return registrantName;
    }

}
