/*
 * Holds one stock batch of a drug parsed by Gson. Production date, expiry date and stock-in time
 * stay as raw Strings, so any date comparison, such as finding expired batches, needs parsing
 * outside this class. The remaining count is an int that reads 0 when its key is missing.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 药品批次信息
 * </pre>
 */
public class DrugBatchInfo extends EmptyModel {

    /**
     * 药品名
     */
    @SerializedName("yaoping_name")
    private String drugName;

    /**
     * 生产日期
     */
    @SerializedName("shengchang_riqi")
    private String productionDate;

    /**
     * 有效期
     */
    @SerializedName("youxiaoqi")
    private String expiryDate;

    /**
     * 剩余数
     */
    @SerializedName("shengyushu")
    private int remainingCount;

    /**
     * 入库时间
     */
    @SerializedName("ruku_datetime")
    private String stockInTime;

    public String getStockInTime() {
        return stockInTime;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
