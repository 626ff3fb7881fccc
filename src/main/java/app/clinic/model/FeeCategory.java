/*
 * Pairs a fee class id with its display name, both parsed by Gson from the fee_cls_id and
 * fee_cls_name keys.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class FeeCategory extends EmptyModel {

    /**
     * 收费类型 ID
     */
    @SerializedName("fee_cls_id")
    private int feeClassId;

    /**
     * 收费名
     */
    @SerializedName("fee_cls_name")
    private String feeClassName;

    public int getFeeClassId() {
        return feeClassId;
    }

    public String getFeeClassName() {
        return feeClassName;
    }
}
