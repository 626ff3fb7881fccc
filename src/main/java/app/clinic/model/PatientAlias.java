package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * Holds both pat_name and zhenshi_name. Either may be null independently of the other.
 */
public class PatientAlias extends EmptyModel {

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("zhenshi_name")
    private String realName;


    public String getPatientName() {
        return patientName;
    }


    public String getRealName() {
        return realName;
    }

}
