/*
 * Pairs a voucher's int id with its name, from the voucher_id and voucher_name keys; absent keys
 * give 0 and null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 凭证信息
 */
public class VoucherInfo extends EmptyModel {

    /**
     * 凭证 ID
     */
    @SerializedName("voucher_id")
    private int voucherId;

    /**
     * 凭证名称
     */
    @SerializedName("voucher_name")
    private String voucherName;

    public int getVoucherId() {
        return voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }
}
