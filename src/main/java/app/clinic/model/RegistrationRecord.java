/*
 * Holds one registration row parsed by Gson, covering the patient, the doctor, diagnoses, the
 * consultation fee and the registration time. Several values appear twice under different keys,
 * such as name and pat_name or tel and pat_tel. These are separate fields, so which one is filled
 * depends on the keys a given payload carries. Age and sex are Strings, ids are int, and the fee
 * is a float.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class RegistrationRecord extends EmptyModel {

    /**
     * 初复诊
     */
    @SerializedName("chufuzhen")
    private String treatmentType;

    /**
     * 病人编号
     */
    @SerializedName("pid")
    private int patientId;

    /**
     * 姓名
     */
    @SerializedName("name")
    private String personName;

    /**
     * 性别 男 | 女
     */
    @SerializedName("sex")
    private String sex;

    /**
     * 电话
     */
    @SerializedName("tel")
    private String phone;

    /**
     * 年龄
     */
    @SerializedName("age")
    private String age;

    /**
     * 注册ID
     */
    @SerializedName("id")
    private int registrationId;

    /**
     * 病人姓名
     */
    @SerializedName("pat_name")
    private String patientName;

    /**
     * 医生
     */
    @SerializedName(value = "dor_name", alternate = {"guahao_doctor"})
    private String doctorName;
    /**
     * 医生所在部门
     */
    @SerializedName("dor_dept")
    private String doctorDept;

    /**
     * 病人电话
     */
    @SerializedName("pat_tel")
    private String patientPhone;

    /**
     * 住址名
     */
    @SerializedName("pat_address")
    private String patientAddress;

    /**
     * 诊金
     */
    @SerializedName("fee_zhenjin")
    private float feeDeposit;

    /**
     * 诊断 1
     */
    @SerializedName("zhenduan_1")
    private String diagnosis1;

    /**
     * 诊断 2
     */
    @SerializedName("zhenduan_2")
    private String diagnosis2;

    /**
     * 挂号时间
     */
    @SerializedName("guahao_datetime")
    private String registrationTime;

    public String getAge() {
        return age;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    /**
     * The field accepts either "dor_name" or "guahao_doctor". If a payload has both, Gson keeps
     * the value it reads last, so key order in the JSON decides the result.
     */
    public String getDoctorName() {
        return doctorName;
    }

    /**
     * A float, so an amount such as 0.1 is stored only approximately; it is 0 when "fee_zhenjin"
     * is missing.
     */
    public float getFeeDeposit() {
        return feeDeposit;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegistrationId() {
        return registrationId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPatientAddress() {
        return patientAddress;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Raw text from "chufuzhen"; nothing here maps it to a fixed set of values.
     */
    public String getTreatmentType() {
        return treatmentType;
    }

    public String getDiagnosis1() {
        return diagnosis1;
    }

    public String getDiagnosis2() {
        return diagnosis2;
    }
}
