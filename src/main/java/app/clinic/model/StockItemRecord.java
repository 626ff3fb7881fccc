/*
 * Holds one stock item row tagged with a voucher_no as read by Gson: item id, name, count, pihao,
 * unit and total ruku price, operation time, queren_ren_name and gongyingshang name. Values are
 * returned exactly as sent, with nothing computed or validated here.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class StockItemRecord extends EmptyModel {
    @SerializedName("voucher_no") private String voucherNo;
    @SerializedName("code_item_id") private int codeItemId;
    @SerializedName("code_item_name") private String codeItemName;
    /**
     * An int, so a fractional JSON number fails Gson's int parsing instead of being rounded.
     */
    @SerializedName("code_item_count") private int codeItemCount;
    @SerializedName("code_item_pihao") private String codeItemPihao;
    @SerializedName("ruku_price") private double rukuPrice;
    /**
     * Not derived from rukuPrice and codeItemCount here; it is whatever total the JSON carries.
     */
    @SerializedName("ruku_price_sum") private double rukuPriceSum;
    @SerializedName("oper_datetime") private String operDatetime;
    @SerializedName("queren_ren_name") private String querenRenName;
    @SerializedName("gongyingshang_name") private String gongyingshangName;

    public int getCodeItemCount() {
        return codeItemCount;
    }

    public String getGongyingshangName() {
        return gongyingshangName;
    }

    public int getCodeItemId() {
        return codeItemId;
    }

    public String getCodeItemName() {
        return codeItemName;
    }

    public String getOperDatetime() {
        return operDatetime;
    }

    public String getCodeItemPihao() {
        return codeItemPihao;
    }

    public double getRukuPrice() {
        return rukuPrice;
    }

    public double getRukuPriceSum() {
        return rukuPriceSum;
    }

    public String getQuerenRenName() {
        return querenRenName;
    }

    public String getVoucherNo() {
        return voucherNo;
    }
}
