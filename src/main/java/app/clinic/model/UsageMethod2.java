/*
 * Reads the same yongfa_id and yongfa_name keys as UsageItem but extends EmptyModel directly, so
 * it offers no getItemName.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class UsageMethod2 extends EmptyModel {
    @SerializedName("yongfa_id") private int yongfaId;
    @SerializedName("yongfa_name") private String yongfaName;

    public int getYongfaId() {
        return yongfaId;
    }

    public String getYongfaName() {
        return yongfaName;
    }
}
