/*
 * Carries the text of one consultation form that Gson fills from the annotated keys; every field
 * is a string with only a getter, so parsed values are passed through unchanged.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ConsultationForm extends EmptyModel {

    /**
     * The date stays as the server's text, so its format is whatever the JSON holds.
     */
    @SerializedName("guahao_date")
    private String registrationDate;

    @SerializedName("zhusu")
    private String chiefComplaint;

    @SerializedName("zhengzhuang")
    private String symptoms;

    @SerializedName("xianbingshi")
    private String presentIllness;

    @SerializedName("gerenshi")
    private String personalHistory;

    @SerializedName("jiwangshi")
    private String pastHistory;

    /**
     * Only this one diagnosis key is bound here; Gson skips other keys it has no field for.
     */
    @SerializedName("zhongyi_zhenduan_1")
    private String tcmDiagnosis1;


    public String getPersonalHistory() {
        return personalHistory;
    }


    public String getRegistrationDate() {
        return registrationDate;
    }


    public String getPastHistory() {
        return pastHistory;
    }


    public String getPresentIllness() {
        return presentIllness;
    }


    public String getSymptoms() {
        return symptoms;
    }


    public String getTcmDiagnosis1() {
        return tcmDiagnosis1;
    }


    public String getChiefComplaint() {
        return chiefComplaint;
    }

}
