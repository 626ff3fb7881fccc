/*
 * Maps yongfa_id and yongfa_name, the same keys Dosage binds, to an int and a name; getters only.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class UsageMethod extends EmptyModel {

    @SerializedName("yongfa_id")
    private int usageId;

    @SerializedName("yongfa_name")
    private String usageName;


    public int getUsageId() {
        return usageId;
    }


    public String getUsageName() {
        return usageName;
    }

}
