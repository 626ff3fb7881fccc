package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * One charge line together with the clinic, patient and total fields sent alongside it. Money
 * values are doubles.
 */
public class ChargeItem extends EmptyModel {
    //标题
    @SerializedName(value = "title")
    private String title;
    //门诊地址
    @SerializedName(value = "menzhen_address")
    private String menzhenAddress;
    //门诊电话
    @SerializedName(value = "menzhen_tel")
    private String menzhenTel;
    //收费项目
    @SerializedName(value = "code_item_name")
    private String codeItemName;
    //数量
    @SerializedName(value = "mount")
    private int mount;
    //单位
    @SerializedName(value = "small_unit")
    private String smallUnit;
    //金额
    @SerializedName(value = "price_sum")
    private double priceSum;
    //病人姓名
    @SerializedName(value = "pat_name")
    private String patName;
    //病人电话
    @SerializedName(value = "pat_tel")
    private String patTel;
    //卡余额
    @SerializedName(value = "card_yu_e")
    private double cardYuE;
    //折扣
    @SerializedName(value = "fee_zhekou")
    private double feeZhekou;
    //合计
    @SerializedName(value = "fee_sum")
    private double feeSum;
    //计次
    @SerializedName(value = "jishu")
    private int jishu;
    //日期时间
    @SerializedName(value = "fee_datetime")
    private String feeDatetime;

    /**
     * 获取卡余额
     *
     * @return 卡余额
     */
    public double getCardBalance() {
        // Reads the card_yu_e field.
        return cardYuE;
    }

    /**
     * 获取项目名称
     *
     * @return 项目名称
     */
    public String getCodeItemName() {
        return codeItemName;
    }

    /**
     * 获取收费日期时间
     *
     * @return 收费日期时间
     */
    public String getFeeDatetime() {
        return feeDatetime;
    }

    /**
     * 获取总金额
     *
     * @return 总金额
     */
    public double getFeeSum() {
        return feeSum;
    }

    /**
     * 获取折扣率
     *
     * @return 折扣率
     */
    public double getFeeDiscount() {
        // Returns the raw fee_zhekou value unchanged.
        return feeZhekou;
    }

    /**
     * 获取计次
     *
     * @return 计次
     */
    public int getJishu() {
        return jishu;
    }

    /**
     * 获取门诊地址
     *
     * @return 门诊地址
     */
    public String getMenzhenAddress() {
        return menzhenAddress;
    }

    /**
     * 获取门诊电话
     *
     * @return 门诊电话
     */
    public String getMenzhenTel() {
        return menzhenTel;
    }

    /**
     * 获取数量
     *
     * @return 数量
     */
    public int getMount() {
        // The JSON key "mount" carries the quantity.
        return mount;
    }

    /**
     * 获取病人姓名
     *
     * @return 病人姓名
     */
    public String getPatName() {
        return patName;
    }

    /**
     * 获取病人电话
     *
     * @return 病人电话
     */
    public String getPatTel() {
        return patTel;
    }

    /**
     * 获取金额
     *
     * @return 金额
     */
    public double getPriceSum() {
        return priceSum;
    }

    /**
     * 获取单位
     *
     * @return 单位
     */
    public String getSmallUnit() {
        return smallUnit;
    }

    /**
     * 获取收费标题
     *
     * @return 收费标题
     */
    public String getTitle() {
        return title;
    }
}
