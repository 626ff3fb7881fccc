/*
 * Holds one item of a prescription record together with the patient's sex, complaint, symptoms,
 * diagnosis and advice age, parsed by Gson; it shares those patient keys with ConsultationRecord.
 * The item has two numbers: count, an int from "jishu", and quantity, a double from "shuliang". A
 * quantity such as 1.5 keeps its fraction, while count cannot.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 处方记录的项
 * </pre>
 */
public class PrescriptionItem extends EmptyModel {

    @SerializedName("jianyi_age")
    private String adviceAge;

    @SerializedName("code_item_name")
    private String itemName;

    @SerializedName("pat_zhenduan_1")
    private String diagnosis;

    @SerializedName("pat_zhengzhuang")
    private String symptoms;

    @SerializedName("pat_zhusu")
    private String chiefComplaint;

    @SerializedName("pat_sex")
    private String patientSex;

    /**
     * <pre>
     * 项目个数。
     * </pre>
     */
    @SerializedName("jishu")
    private int count;

    /**
     * <pre>
     * 数量。
     * </pre>
     */
    @SerializedName("shuliang")
    private double quantity;

    public String getItemName() {
        return itemName;
    }

    public String getAdviceAge() {
        return adviceAge;
    }

    public int getCount() {
        return count;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public double getQuantity() {
        return quantity;
    }
}
