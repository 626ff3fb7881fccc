/*
 * Pairs a jianfa id with its name, filled by Gson from jianfa_id and jianfa_name; absent keys
 * leave 0 or null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DosageMethod extends EmptyModel {
    @SerializedName("jianfa_id") private int jianfaId;
    @SerializedName("jianfa_name") private String jianfaName;

    public int getJianfaId() {
        return jianfaId;
    }

    public String getJianfaName() {
        return jianfaName;
    }
}
