/*
 * Carries a monthly zhifu amount as a float and the app_datetime_dead value as an unparsed string,
 * both filled by Gson.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class MonthlyPayment extends EmptyModel {
    @SerializedName("zhifu_month_money") private float zhifuMonthMoney;
    @SerializedName("app_datetime_dead") private String appDatetimeDead;

    public String getAppDatetimeDead() {
        return appDatetimeDead;
    }

    public float getZhifuMonthMoney() {
        return zhifuMonthMoney;
    }
}
