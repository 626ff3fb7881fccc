/*
 * Reads the same two keys as ApiResponse but turns the success flag into a boolean.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ApiResult extends EmptyModel {

    @SerializedName("success")
    private String successFlag;

    @SerializedName("ret_string")
    private String returnString;


    public String getReturnString() {
        return returnString;
    }

    // The server reports success as "T".
    public boolean isSuccess() {
        // The literal is compared first, so a missing flag gives false instead of an exception,
        // and a lowercase "t" also gives false.
        return "T".equals(successFlag);
    }

}
