/*
 * Holds one branch's daily sales totals as parsed by Gson. The three amounts are boxed Double, so
 * a missing key yields null rather than 0.0, and using one in arithmetic without a null check
 * throws NullPointerException on unboxing.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 分店销售数据日报
 */
public class BranchDailySales extends EmptyModel {

    /**
     * 分店名
     */
    @SerializedName("fendian_name")
    private String branchName;

    /**
     * 分店 id
     */
    @SerializedName("fendian_id")
    private String branchId;

    /**
     * 折扣总额
     */
    @SerializedName("zhekou_sum")
    private Double discountSum;

    /**
     * 应收总额
     */
    @SerializedName("yingshou_sum")
    private Double receivableSum;

    /**
     * 实收总额
     */
    @SerializedName("shishou_sum")
    private Double actualSum;

    /**
     * The id is kept as a String here, so compare it with equals, not ==.
     */
    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public Double getActualSum() {
        return actualSum;
    }

    public Double getReceivableSum() {
        return receivableSum;
    }

    public Double getDiscountSum() {
        return discountSum;
    }
}
