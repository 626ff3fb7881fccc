/*
 * Maps gongyingshang_id and gongyingshang_name onto supplierId and supplierName; only the
 * annotations tie these differing names together.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Supplier extends EmptyModel {
    @SerializedName(value = "gongyingshang_id")
    private int supplierId;
    @SerializedName(value = "gongyingshang_name")
    private String supplierName;

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
