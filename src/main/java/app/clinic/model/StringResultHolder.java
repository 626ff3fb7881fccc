/*
 * Holds just the ret_string text of a reply. No success flag is read, and a missing key leaves
 * null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     实体类：有一个属性 {@link #resultString}
 * </pre>
 */
public class StringResultHolder extends EmptyModel {

    @SerializedName("ret_string")
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
