/*
 * Holds one fee summary row as Gson fills it. Each amount is exactly what the server sent: no
 * method derives one total from another or checks that receivable, discounted and paid values add
 * up.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class FeeSummary extends EmptyModel {

    @SerializedName("caozuoren")
    private String operator;

    @SerializedName("pat_name")
    private String patientName;

    /**
     * All money fields are double and default to 0.0 when a key is missing.
     */
    @SerializedName("price_sum")
    private double priceSum;

    @SerializedName("yingshou_price_sum_all")
    private double totalReceivable;

    @SerializedName("zhekou_price_sum")
    private double discountedPriceSum;

    @SerializedName("zhekou_price_sum_all")
    private double totalDiscounted;

    @SerializedName("shishou_price_sum_all")
    private double totalActualPaid;

    @SerializedName("caozuo_datetime")
    private String operateTime;

    @SerializedName("shishou_sum")
    private double actualPaidSum;

    /**
     * ll_count is read as text, so getItemCount returns a String that callers must parse before
     * doing arithmetic, e.g. "3" rather than 3.
     */
    @SerializedName("ll_count")
    private String itemCount;


    public String getOperateTime() {
        return operateTime;
    }


    public String getOperator() {
        return operator;
    }


    public String getItemCount() {
        return itemCount;
    }


    public String getPatientName() {
        return patientName;
    }


    public double getPriceSum() {
        return priceSum;
    }


    public double getTotalActualPaid() {
        return totalActualPaid;
    }


    public double getActualPaidSum() {
        return actualPaidSum;
    }


    public double getTotalReceivable() {
        return totalReceivable;
    }


    public double getDiscountedPriceSum() {
        return discountedPriceSum;
    }


    public double getTotalDiscounted() {
        return totalDiscounted;
    }

}
