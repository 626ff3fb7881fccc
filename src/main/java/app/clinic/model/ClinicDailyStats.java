/*
 * Holds one day's clinic statistics for a branch, parsed by Gson mostly from keys written in
 * Chinese. Each @SerializedName must match the server's key text exactly or the field stays at its
 * default. Types differ by field: money totals are double, message counts and the branch id are
 * int, and most other counts are String, so code that sums or compares those counts has to parse
 * them first.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 门诊日统计
 */
public class ClinicDailyStats extends EmptyModel {

    /**
     * 建卡总数
     */
    @SerializedName("建卡总数")
    private String cardCreatedTotal;

    /**
     * 卡上总余额
     */
    @SerializedName("卡上总余额")
    private double cardBalanceTotal;

    /**
     * 处方总数
     */
    @SerializedName("处方总数")
    private String prescriptionTotal;

    /**
     * 短信条数
     */
    @SerializedName("count_short_message")
    private int shortMessageCount;

    /**
     * 短信计费条数
     */
    @SerializedName("short_message_jifeishu")
    private int shortMessageTotal;

    /**
     * 分店id
     */
    @SerializedName("分店id")
    private int branchId;

    /**
     * 在线预约未诊总数
     */
    @SerializedName("在线预约未诊总数")
    private String onlineAppointmentUnvisitedTotal;

    /**
     * 在线预约总数
     */
    @SerializedName("在线预约总数")
    private String onlineAppointmentTotal;

    /**
     * 在线注册总数
     */
    @SerializedName("在线注册总数")
    private String onlineRegisteredTotal;

    /**
     * 病人总数
     */
    @SerializedName("病人总数")
    private String patientTotal;

    /**
     * A free-text label; nothing here formats or validates it.
     */
    @SerializedName("title")
    private String title;

    /*
    实收总计
     */
    @SerializedName("今日实收总计")
    private double todayActualTotal;

    /*
    今日收费人次
     */
    @SerializedName("今日收费人次")
    private String todayFeePaymentCount;

    /**
     * Paired with the actual and discount totals. A missing key reads as 0.0, so a zero total
     * cannot be told apart from an absent one.
     */
    @SerializedName("今日应收总计")
    private double todayReceivableTotal;

    @SerializedName("今日折扣总计")
    private double todayDiscountTotal;

    public String getCardCreatedTotal() {
        return cardCreatedTotal;
    }

    public double getCardBalanceTotal() {
        return cardBalanceTotal;
    }

    public String getPrescriptionTotal() {
        return prescriptionTotal;
    }

    public int getShortMessageCount() {
        return shortMessageCount;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getOnlineAppointmentUnvisitedTotal() {
        return onlineAppointmentUnvisitedTotal;
    }

    public String getOnlineAppointmentTotal() {
        return onlineAppointmentTotal;
    }

    public String getOnlineRegisteredTotal() {
        return onlineRegisteredTotal;
    }

    public String getPatientTotal() {
        return patientTotal;
    }

    /**
     * Returns the value under "short_message_jifeishu", which is separate from the count returned
     * by getShortMessageCount.
     */
    public int getShortMessageTotal() {
        return shortMessageTotal;
    }

    public String getTitle() {
        return title;
    }

    public double getTodayActualTotal() {
        return todayActualTotal;
    }

    /**
     * A String like the other counts, so "12" must go through Integer.parseInt before use, and a
     * null value throws there.
     */
    public String getTodayFeePaymentCount() {
        return todayFeePaymentCount;
    }

    public double getTodayReceivableTotal() {
        return todayReceivableTotal;
    }

    public double getTodayDiscountTotal() {
        return todayDiscountTotal;
    }
}
