/*
 * Keeps the success value as a string, not a boolean, so callers compare its text themselves.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class SuccessResult extends EmptyModel {

    @SerializedName(value = "success")
    private String success;

    public String getSuccess() {
        return success;
    }
}
