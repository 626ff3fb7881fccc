/*
 * Maps province_id and province_name from JSON. The getters return them as parsed, giving 0 and
 * null when the keys are absent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 省份或行政区
 */
public class Province extends EmptyModel {

    @SerializedName(value = "province_id")
    private int provinceId;
    @SerializedName(value = "province_name")
    private String provinceName;

    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * 获取id
     *
     * @return id
     */
    public int getProvinceId() {
        return provinceId;
    }

}
