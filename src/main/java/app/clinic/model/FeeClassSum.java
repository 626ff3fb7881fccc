/*
 * Holds a subtotal for one fee class: the class label as a String and its summed amount as a
 * double.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class FeeClassSum extends EmptyModel {

    /**
     * 费用类型
     */
    @SerializedName("fee_cls")
    private String feeClass;

    /**
     * 金额小计
     */
    @SerializedName("price_sum")
    private double priceSum;

    public String getFeeClass() {
        return feeClass;
    }

    public double getPriceSum() {
        return priceSum;
    }
}
