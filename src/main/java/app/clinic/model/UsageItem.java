/*
 * Gives a yongfa entry an id and name from Gson and returns yongfaName from getItemName, so
 * NamedItem-typed code reads that name.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class UsageItem extends NamedItem {
    @SerializedName("yongfa_id") private int yongfaId;
    @SerializedName("yongfa_name") private String yongfaName;

    @Override
    public String getItemName() {
        return yongfaName;
    }

    public int getYongfaId() {
        return yongfaId;
    }
}
