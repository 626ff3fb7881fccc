/*
 * Holds a settlement summary parsed by Gson: the cut-off and current times, the self-paid amount
 * and balance, and a menu entry with name, identifier, picture path and remark. Every field is a
 * String, amounts included, so arithmetic on the self-paid sum or balance needs parsing first. Any
 * missing key yields null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 结算汇总
 */
public class SettlementSummary extends EmptyModel {


    /**
     * 结算截止时间
     */
    @SerializedName("ld_datetime_jiezhi")
    private String settlementEndTime;

    /**
     * 现在时间
     */
    @SerializedName("datetime_now")
    private String datetimeNow;

    /**
     * 自费金额
     */
    @SerializedName("fee_sum_self")
    private String selfFeeSum;

    /**
     * 余额
     */
    @SerializedName("money_sum_yue")
    private String balanceSum;

    /**
     * 菜单名
     */
    @SerializedName("menu_name")
    private String menuName;

    /**
     * 菜单名称标识
     */
    @SerializedName("menu_name_identi")
    private String menuNameIdentifier;

    /**
     * Raw path text from "pic_path"; nothing here resolves or checks it.
     */
    @SerializedName("pic_path")
    private String picPath;

    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark;

    public String getDatetimeNow() {
        return datetimeNow;
    }

    public String getSettlementEndTime() {
        return settlementEndTime;
    }

    public String getSelfFeeSum() {
        return selfFeeSum;
    }

    public String getBalanceSum() {
        return balanceSum;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuNameIdentifier() {
        return menuNameIdentifier;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getRemark() {
        return remark;
    }
}
