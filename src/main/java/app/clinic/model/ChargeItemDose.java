/*
 * Carries one charge item's id, per-use amount, dose count and a status string, all filled by Gson
 * from the annotated keys and added to what SimpleResponse defines.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class  ChargeItemDose extends SimpleResponse{
    @SerializedName("sucess") private String status;
    @SerializedName("收费项目id") private int itemId;
    @SerializedName("每次用量") private double usagePerTime;
    @SerializedName("剂数") private int doseCount;

    public double getUsagePerTime() {
        return usagePerTime;
    }

    public int getItemId() {
        return itemId;
    }

    public int getDoseCount() {
        return doseCount;
    }

    public String getStatus() {
        return status;
    }
}
