/*
 * Read-only Gson mapping of one charge row. Each private field takes the value of the JSON key
 * named in its annotation, and the getters return it unchanged, except that the integer zhifu
 * value is only exposed as a boolean. Keys absent from the JSON leave their fields at Java
 * defaults: null, 0 or 0.0.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ChargeRecord extends EmptyModel {

    @SerializedName(value = "caozuo_datetime")
    private String caozuoDatetime;
    @SerializedName(value = "caozuoren")
    private String caozuoren;
    @SerializedName(value = "guahao_id")
    private int guahaoId;
    @SerializedName(value = "pat_name")
    private String patName;
    @SerializedName(value = "price_sum")
    private float priceSum;
    @SerializedName(value = "pid")
    private int pid;
    @SerializedName(value = "shishou_sum")
    private double shishouSum;
    @SerializedName(value = "zhekou_price_sum")
    private double zhekouPriceSum;
    @SerializedName(value = "zhifu")
    private int zhifu;

    public String getCaozuoDatetime() {
        return caozuoDatetime;
    }

    public String getCaozuoren() {
        return caozuoren;
    }

    public int getPid() {
        return pid;
    }

    public String getPatName() {
        return patName;
    }

    public float getPriceSum() {
        return priceSum;
    }

    /**
     * 获取挂号ID
     *
     * @return 挂号ID
     */
    public int getGuahaoId() {
        return guahaoId;
    }

    /**
     * 获取实收金额
     *
     * @return 实收金额
     */
    public double getShishouSum() {
        return shishouSum;
    }

    public double getZhekouPriceSum() {
        return zhekouPriceSum;
    }

    /**
     * True only when the parsed zhifu value is exactly 1; 0, 2, any other integer, or a missing
     * key gives false.
     */
    public boolean isZhifu() {
        return zhifu == 1;
    }
}
