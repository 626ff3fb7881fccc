/*
 * Holds one charge row parsed by Gson: an int id, a registration time kept as raw text, and fee
 * and discount amounts as float. Absent numeric keys read as 0.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ChargeRecord2 extends EmptyModel {

    @SerializedName("charge_id")
    private int chargeId;

    @SerializedName("reg_datetime")
    private String registrationTime;

    @SerializedName("fee_sum")
    private float feeSum;

    @SerializedName("fee_zhekou")
    private float discountFee;

    public int getChargeId() {
        return chargeId;
    }

    public float getFeeSum() {
        return feeSum;
    }

    public float getDiscountFee() {
        return discountFee;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }
}
