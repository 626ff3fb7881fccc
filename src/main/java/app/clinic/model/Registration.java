/*
 * Holds one registration entry as strings Gson fills from the annotated keys; getters only.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Registration extends EmptyModel {

    @SerializedName("chufuzhen")
    private String visitRoom;

    @SerializedName("dor_dept")
    private String doctorDept;

    @SerializedName("dor_name")
    private String doctorName;

    /**
     * Registration time stays as the server's text, not a parsed date.
     */
    @SerializedName("guahao_datetime")
    private String registrationTime;


    public String getVisitRoom() {
        return visitRoom;
    }


    public String getDoctorDept() {
        return doctorDept;
    }


    public String getDoctorName() {
        return doctorName;
    }


    public String getRegistrationTime() {
        return registrationTime;
    }

}
