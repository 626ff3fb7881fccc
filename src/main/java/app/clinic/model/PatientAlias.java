/*
 * Adds a realName string read from zhenshi_name to what QueueNotification holds.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class PatientAlias extends QueueNotification {

    @SerializedName("zhenshi_name")
    private String realName;


    public String getRealName() {
        return realName;
    }

}
