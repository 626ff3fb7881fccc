/*
 * Holds one follow-up entry whose string fields Gson fills from the annotated keys; getters only,
 * with no parsing or trimming of the texts.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class FollowUpRecord extends EmptyModel {

    /**
     * Kept as the server's text, not parsed into a date.
     */
    @SerializedName("huifang_datetime")
    private String followUpTime;

    @SerializedName("reg_name")
    private String registrantName;

    @SerializedName("remark")
    private String remark;

    @SerializedName("reg_content")
    private String followUpContent;


    public String getFollowUpTime() {
        return followUpTime;
    }


    public String getFollowUpContent() {
        return followUpContent;
    }


    public String getRegistrantName() {
        return registrantName;
    }


    public String getRemark() {
        return remark;
    }

}
