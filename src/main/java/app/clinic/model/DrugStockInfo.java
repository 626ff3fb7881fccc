/*
 * Holds one drug's pharmacy stock entry parsed by Gson: name, pinyin code, specification, current
 * stock and upper and lower limits. The class only stores these values and compares nothing, so a
 * check such as stock 3 against a lower limit of 10 is left to callers. Missing integer keys read
 * as 0.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 药品库存信息
 */
public class DrugStockInfo extends EmptyModel {

    /**
     * 药名
     */
    @SerializedName("yaoping_name")
    private String drugName;

    /**
     * 拼音
     */
    @SerializedName("py")
    private String pinyinCode;

    /**
     * 药品规格
     */
    @SerializedName("guige")
    private String specification;

    /**
     * 库存
     */
    @SerializedName("kucun")
    private int stock;

    /**
     * 上限
     */
    @SerializedName("yaofang_shangxian")
    private int stockUpperLimit;

    /**
     * 下限
     */
    @SerializedName("yaofang_xiaxian")
    private int stockLowerLimit;

    public String getSpecification() {
        return specification;
    }

    public int getStock() {
        return stock;
    }

    public String getPinyinCode() {
        return pinyinCode;
    }

    public int getStockUpperLimit() {
        return stockUpperLimit;
    }

    public int getStockLowerLimit() {
        return stockLowerLimit;
    }

    public String getDrugName() {
        return drugName;
    }
}
