/*
 * Wraps one string from the JSON key ret_string, readable only through getRetString.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class StringResult extends EmptyModel {

    @SerializedName(value = "ret_string")
    private String retString;

    public String getRetString() {
        return retString;
    }
}
