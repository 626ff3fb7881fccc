/*
 * Carries only a chufang_no string read by Gson, returned unchanged by its getter.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class PrescriptionInfo2 extends EmptyModel {
    @SerializedName("chufang_no") private String chufangNo;

    public String getChufangNo() {
        return chufangNo;
    }
}
