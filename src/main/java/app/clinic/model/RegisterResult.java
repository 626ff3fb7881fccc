/*
 * Adds to SimpleResponse the integer read from ret_guahao_id, exposed by getGuahaoId.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResult extends SimpleResponse {

    @SerializedName(value = "ret_guahao_id")
    private int guahaoId;

    public int getGuahaoId() {
        return guahaoId;
    }
}
