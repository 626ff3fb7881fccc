/*
 * Holds one remark name under the chufang_remark_name key; it is null when the key is absent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 处方备注
 */
public class PrescriptionRemark extends EmptyModel {

    @SerializedName("chufang_remark_name")
    private String remarkName;

    public String getRemarkName() {
        return remarkName;
    }
}
