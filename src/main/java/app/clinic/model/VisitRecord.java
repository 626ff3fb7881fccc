/*
 * Holds a visit as a mutable bean: no field carries @SerializedName, and each field has its own
 * setter. It links a Medicine, a DepartmentInfo, a UsageItem and a FrequencyItem with an id, a
 * ratio, a sequence and a status. Until a setter runs, references read null and numbers read 0.
 */
package app.clinic.model;

import app.model.EmptyModel;

public class VisitRecord extends EmptyModel {

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public int getVisitId() {
        return visitId;
    }

    private int visitId;
    private Medicine primaryRecord;
    private float ratio;
    /**
     * The field names differ from their types, so go by the types: chargeInfo is a DepartmentInfo,
     * insuranceInfo a UsageItem, and doctorInfo a FrequencyItem.
     */
    private DepartmentInfo chargeInfo;
    private UsageItem insuranceInfo;
    private FrequencyItem doctorInfo;
    private int sequence;
    private int status;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPrimaryRecord(Medicine primaryRecord) {
        this.primaryRecord = primaryRecord;
    }

    public void setChargeInfo(DepartmentInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public void setInsuranceInfo(UsageItem insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public void setDoctorInfo(FrequencyItem doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Medicine getPrimaryRecord() {
        return primaryRecord;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public float getRatio() {
        return ratio;
    }

    public DepartmentInfo getChargeInfo() {
        return chargeInfo;
    }

    public int getSequence() {
        return sequence;
    }

    public FrequencyItem getDoctorInfo() {
        return doctorInfo;
    }

    public UsageItem getInsuranceInfo() {
        return insuranceInfo;
    }
}
