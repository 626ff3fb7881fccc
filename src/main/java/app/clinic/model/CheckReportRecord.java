/*
 * Holds one check report row. Because it extends SimpleResponse, it also carries the reply's
 * success flag and result string, so one parsed object tells both whether the call worked and what
 * was checked.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

/**
 * 检查报告记录
 */
public class CheckReportRecord extends SimpleResponse {

    /**
     * 患者姓名
     */
    @SerializedName("pat_name")
    private String patientName;

    /**
     * 检查项目
     */
    @SerializedName("code_item_name")
    private String itemName;

    /**
     * 执行人id
     */
    @SerializedName("zhixingren_id")
    private String executorId;

    /**
     * 检查id
     */
    @SerializedName("id")
    private int checkId;

    /**
     * 检查日期
     */
    @SerializedName("check_datetime")
    private String checkDatetime;

    public String getCheckDatetime() {
        return checkDatetime;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Comes from the plain "id" key and is 0 when that key is absent.
     */
    public int getCheckId() {
        return checkId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getExecutorId() {
        return executorId;
    }
}
