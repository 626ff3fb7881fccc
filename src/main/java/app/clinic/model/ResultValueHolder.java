/*
 * Carries only the ret_string value of a reply, without the success flag that SimpleResponse also
 * reads.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ResultValueHolder extends EmptyModel {

    @SerializedName("ret_string")
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
