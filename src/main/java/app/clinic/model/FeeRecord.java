/*
 * Holds one fee row parsed by Gson: amount, fee class, card number, and the registrant's name and
 * time. Every field except the double amount is a String.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class FeeRecord extends EmptyModel {

    /**
     * 费用
     */
    @SerializedName("fee_money")
    private double feeMoney;

    /**
     * 注册日期
     */
    @SerializedName("reg_dateime")
    private String registrationTime;

    /**
     * 费用类型
     */
    @SerializedName("fee_cls")
    private String feeClass;

    /**
     * 注册名字
     */
    @SerializedName("reg_name")
    private String registrationName;

    /**
     * 卡片号码
     */
    @SerializedName("card_no")
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getFeeClass() {
        return feeClass;
    }

    public double getFeeMoney() {
        return feeMoney;
    }

    /**
     * Filled from the "reg_dateime" key exactly as the annotation spells it, so it is null
     * whenever that key is absent.
     */
    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getRegistrationName() {
        return registrationName;
    }

}
