/*
 * Holds an editable medical record: Gson fills the history, symptom, diagnosis and treatment texts
 * from the annotated keys, and setters let callers overwrite each of them afterwards. Setters
 * store their argument as given, so null or empty text replaces the old value without any check.
 * Each field is filled only when the JSON key matches its annotation character for character; a
 * key the JSON lacks leaves the field null.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class MedicalRecord extends SimpleResponse {

    /**
     * Chief complaint as sent; no trimming or length limit is applied on read or write.
     */
    @SerializedName("zhusu")
    private String chiefComplaint;

    /**
     * A string flag, not a boolean; the class attaches no meaning to its values and
     * setFollowUpFlag stores any text.
     */
    @SerializedName("huifang_flag")
    private String followUpFlag;

    /**
     * Family, past, present-illness and personal history each have their own getter and setter and
     * never share storage.
     */
    @SerializedName("jiazushi")
    private String familyHistory;

    @SerializedName("jiwangshi")
    private String pastHistory;

    @SerializedName("xianbingshi")
    private String presentIllness;

    /**
     * The western and traditional diagnosis slots are independent fields; setting one never shifts
     * or clears another.
     */
    @SerializedName("xiyi_zhenduan_1")
    private String westernDiagnosis1;

    @SerializedName("xiyi_zhenduan_2")
    private String westernDiagnosis2;

    @SerializedName("xiyi_zhenduan_3")
    private String westernDiagnosis3;

    @SerializedName("zhengzhuang")
    private String symptoms;

    /**
     * Treatment opinion text; setTreatmentOpinion replaces it wholesale rather than appending.
     */
    @SerializedName("chuliyijian")
    private String treatmentOpinion;

    @SerializedName("zhongyi_zhenduna_3")
    private String tcmDiagnosis3;

    @SerializedName("gerenshi")
    private String personalHistory;

    @SerializedName("zhongyi_zhenduna_1")
    private String tcmDiagnosis1;

    @SerializedName("zhongyi_zhenduan_2")
    private String tcmDiagnosis2;


    /**
     * Overwrites the stored text directly; e.g. setTreatmentOpinion(null) makes
     * getTreatmentOpinion() return null.
     */
    public void setTreatmentOpinion(String treatmentOpinion) {
        this.treatmentOpinion = treatmentOpinion;
    }


    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }


    public String getTreatmentOpinion() {
        return treatmentOpinion;
    }

    public void clearLegacy(String tcmDiagnosis3) {
        // Does nothing; the value is not stored.
    }


    public String getPersonalHistory() {
        return personalHistory;
    }


    public String getFollowUpFlag() {
        return followUpFlag;
    }


    public String getFamilyHistory() {
        return familyHistory;
    }


    public void setFollowUpFlag(String followUpFlag) {
        this.followUpFlag = followUpFlag;
    }


    public String getPastHistory() {
        return pastHistory;
    }


    public String getPresentIllness() {
        return presentIllness;
    }


    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }


    public String getWesternDiagnosis1() {
        return westernDiagnosis1;
    }


    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }


    public String getWesternDiagnosis2() {
        return westernDiagnosis2;
    }


    public void setPresentIllness(String presentIllness) {
        this.presentIllness = presentIllness;
    }


    public String getWesternDiagnosis3() {
        return westernDiagnosis3;
    }


    public void setWesternDiagnosis1(String westernDiagnosis1) {
        this.westernDiagnosis1 = westernDiagnosis1;
    }


    public String getSymptoms() {
        return symptoms;
    }


    public void setWesternDiagnosis2(String westernDiagnosis2) {
        this.westernDiagnosis2 = westernDiagnosis2;
    }


    public String getTcmDiagnosis2() {
        return tcmDiagnosis2;
    }


    public void setWesternDiagnosis3(String westernDiagnosis3) {
        this.westernDiagnosis3 = westernDiagnosis3;
    }


    public String getTcmDiagnosis1() {
        return tcmDiagnosis1;
    }


    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }


    /**
     * Returns whatever Gson or setTcmDiagnosis3 last stored.
     */
    public String getTcmDiagnosis3() {
        return tcmDiagnosis3;
    }


    public void setTcmDiagnosis2(String tcmDiagnosis2) {
        this.tcmDiagnosis2 = tcmDiagnosis2;
    }


    public String getChiefComplaint() {
        return chiefComplaint;
    }


    public void setTcmDiagnosis1(String tcmDiagnosis1) {
        this.tcmDiagnosis1 = tcmDiagnosis1;
    }


    public void setTcmDiagnosis3(String tcmDiagnosis3) {
        this.tcmDiagnosis3 = tcmDiagnosis3;
    }


    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

}
