/*
 * Holds a payment result as Gson fills it, plus a printCount kept alongside it. Every field has a
 * setter, so callers may overwrite the parsed values.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class PaymentReceipt extends SimpleResponse {

    @SerializedName("ret_guahao_id")
    private int registrationId;

    /**
     * Both fees are float, so cents are held only approximately.
     */
    @SerializedName("money_sum")
    private float moneySum;

    @SerializedName("zhenjin_fee")
    private float depositFee;

    /**
     * No annotation: under Gson's default naming a printCount key would fill it, otherwise it
     * starts at 0.
     */
    private int printCount;


    public void setMoneySum(float moneySum) {
        this.moneySum = moneySum;
    }


    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }


    public void setDepositFee(float depositFee) {
        this.depositFee = depositFee;
    }


    public void setRegistrationId(int registrationId) {
        this.registrationId = registrationId;
    }


    public float getMoneySum() {
        return moneySum;
    }


    public int getPrintCount() {
        return printCount;
    }


    public int getRegistrationId() {
        return registrationId;
    }


    public float getDepositFee() {
        return depositFee;
    }

}
