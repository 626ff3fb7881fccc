/*
 * Holds one fee line together with totals sent alongside it, parsed by Gson. The fee_ fields hold
 * this line's receivable, discount and actual amounts, while the _price_sum fields hold the
 * totals; all six are double and read 0.0 when absent. Nothing here computes or checks any
 * relation between receivable, discount and actual, so each value is taken exactly as sent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 费用
 * </pre>
 */
public class FeeBreakdown extends EmptyModel {

    /**
     * 应收金额
     */
    @SerializedName("fee_yingshou")
    private double receivableFee;

    /**
     * 折扣金额
     */
    @SerializedName("fee_zhekou")
    private double discountFee;

    /**
     * 实收金额
     */
    @SerializedName("fee_shishou")
    private double actualFee;

    /**
     * 总计金额
     */
    @SerializedName("yingshou_price_sum")
    private double receivablePriceSum;

    /**
     * 总计折扣
     */
    @SerializedName("zhekou_price_sum")
    private double discountPriceSum;

    /**
     * 总实收
     */
    @SerializedName("shishou_price_sum")
    private double actualPriceSum;

    /**
     * 费用类型
     */
    @SerializedName("fee_cls")
    private String feeClass;

    public String getFeeClass() {
        return feeClass;
    }

    public double getDiscountFee() {
        return discountFee;
    }

    public double getActualFee() {
        return actualFee;
    }

    public double getActualPriceSum() {
        return actualPriceSum;
    }

    public double getReceivableFee() {
        return receivableFee;
    }

    public double getReceivablePriceSum() {
        return receivablePriceSum;
    }

    public double getDiscountPriceSum() {
        return discountPriceSum;
    }
}
