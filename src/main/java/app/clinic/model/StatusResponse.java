/*
 * Reads the same success and ret_string keys as SimpleResponse, and isSuccess likewise returns
 * true only for the exact text "T".
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class StatusResponse extends EmptyModel {

    @SerializedName("success")
    private String success;

    @SerializedName("ret_string")
    private String resultString;

    public String getResultString() {
        return resultString;
    }

    public boolean isSuccess() {
        return "T".equals(success);
    }
}
