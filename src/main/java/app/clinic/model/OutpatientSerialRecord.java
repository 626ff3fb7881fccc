/*
 * Holds one outpatient ledger row parsed by Gson: operator, operation time, patient name, record
 * id and two serial numbers. All six fields are Strings, ids included, so any ordering or numeric
 * comparison of the serials needs parsing by the caller. A missing key leaves its field null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 门诊流水信息
 */
public class OutpatientSerialRecord extends EmptyModel {

    /**
     * 操作时间
     */
    @SerializedName("oper_datetime")
    private String operDatetime;
    /**
     * 操作人
     */
    @SerializedName("oper_name")
    private String operName;
    /**
     * 患者姓名
     */
    @SerializedName("xming0")
    private String patientName;
    /**
     * ID
     */
    @SerializedName("id0000")
    private String recordId;
    /**
     * 单据流水号
     */
    @SerializedName("djlsh0")
    private String receiptSerial;

    /**
     * 门诊流水号
     */
    @SerializedName("mzlsh0")
    private String outpatientSerial;

    public String getReceiptSerial() {
        return receiptSerial;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getOutpatientSerial() {
        return outpatientSerial;
    }

    public String getOperDatetime() {
        return operDatetime;
    }

    public String getOperName() {
        return operName;
    }

    public String getPatientName() {
        return patientName;
    }
}
