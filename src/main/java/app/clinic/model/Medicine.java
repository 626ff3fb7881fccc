/*
 * Medicine or item model that Gson fills from JSON. Callers can also populate it through setters
 * for price, class, spec, store class, name and unit. Two fields accept more than one JSON key, so
 * the same class can read payloads that name the id or class differently. The remaining fields,
 * such as stock, conversion rate and sale total, have no setters and keep their defaults unless
 * present in the JSON.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Medicine extends EmptyModel {

    /**
     * Gson fills id from either "id" or "code_item_id". If a payload holds both keys, the value
     * that appears later in the JSON is the one kept.
     */
    @SerializedName(value = "id", alternate = "code_item_id")
    private int id;
    @SerializedName(value = "py")
    private String py;
    @SerializedName(value = "guige")
    private String guige;
    @SerializedName(value = "unit")
    private String unit;
    @SerializedName(value = "fee_cls_name")
    private String feeClsName;
    @SerializedName(value = "kufang_zhuanhuanlv")
    private double kufangZhuanhuanlv;
    @SerializedName(value = "yaoping_kucun")
    private double yaopingKucun;
    @SerializedName(value = "big_unit")
    private String bigUnit;
    /**
     * Like id, cls accepts "cls" or "cls_id", and the key that appears later in the JSON wins.
     * kufangCls below is a separate value with only one key.
     */
    @SerializedName(value = "cls", alternate = "cls_id")
    private int cls;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "xiaoshou_sum_price")
    private double xiaoshouSumPrice;
    @SerializedName(value = "price")
    private double price;
    @SerializedName(value = "chailing_flag")
    private int chailingFlag;
    @SerializedName(value = "kufang_cls")
    private int kufangCls;


    public String getBigUnit() {
        return bigUnit;
    }

    /**
     * The setters overwrite in place with no checks. A value set here replaces whatever Gson
     * parsed and is what gets written if the object is serialised again.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setCls(int cls) {
        this.cls = cls;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    /**
     * Returned as the raw integer; no boolean view exists for this flag.
     */
    public int getChailingFlag() {
        return chailingFlag;
    }

    public void setKufangCls(int kufangCls) {
        this.kufangCls = kufangCls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCls() {
        return this.cls;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFeeClsName() {
        return this.feeClsName;
    }

    public String getGuige() {
        return guige;
    }

    public int getId() {
        return id;
    }

    public int getKufangCls() {
        return kufangCls;
    }

    public double getKufangZhuanhuanlv() {
        return kufangZhuanhuanlv;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPy() {
        return py;
    }

    public double getYaopingKucun() {
        return yaopingKucun;
    }

    public String getUnit() {
        return unit;
    }

    public double getXiaoshouSumPrice() {
        return xiaoshouSumPrice;
    }
}
