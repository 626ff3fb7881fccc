/*
 * Holds one visit's medical record line parsed by Gson: registration date, diagnosis, Western
 * diagnosis and chief complaint, all as Strings. The date stays as raw text, so ordering visits by
 * date needs parsing by the caller.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 患者就诊病历记录
 */
public class VisitDiagnosisRecord extends EmptyModel {

    /**
     * 挂号日期
     */
    @SerializedName("guahao_date")
    private String registrationDate;

    /**
     * 西医诊断
     */
    @SerializedName("zhenduan_xiyi")
    private String westernDiagnosis;

    /**
     * 诊断
     */
    @SerializedName("zhenduan")
    private String diagnosis;

    @SerializedName("zhusu")
    private String complaint;

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getWesternDiagnosis() {
        return westernDiagnosis;
    }

    public String getComplaint() {
        return complaint;
    }
}
