/*
 * Pairs a diagnosis name with its ICD-10 code, both kept as strings with getters only.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Diagnosis extends EmptyModel {

    @SerializedName("diag_name")
    private String diagnosisName;

    /**
     * A string keeps codes such as J45.9 intact.
     */
    @SerializedName("icd10_code")
    private String icd10Code;


    public String getDiagnosisName() {
        return diagnosisName;
    }


    public String getIcd10Code() {
        return icd10Code;
    }

}
