/*
 * Holds a stock voucher header from Gson (voucher number, kufang_cls, gongyingshang id, fapiao
 * number, queren_flag, input time, remark and queren_ren_name) on top of SimpleResponse, and
 * shares the voucher_no key with StockItemRecord.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class StockVoucher extends SimpleResponse {
    @SerializedName("voucher_no") private String voucherNo;
    @SerializedName("kufang_cls") private int kufangCls;
    @SerializedName("gongyingshang_id") private int gongyingshangId;
    @SerializedName("fapiao_no") private String fapiaoNo;
    @SerializedName("queren_flag") private int querenFlag;
    @SerializedName("input_datetime") private String inputDatetime;
    @SerializedName("remark") private String remark;
    @SerializedName("queren_ren_name") private String querenRenName;

    public String getFapiaoNo() {
        return fapiaoNo;
    }

    public int getGongyingshangId() {
        return gongyingshangId;
    }

    public String getInputDatetime() {
        return inputDatetime;
    }

    public int getKufangCls() {
        return kufangCls;
    }

    public String getQuerenRenName() {
        return querenRenName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Only exactly 1 reads as true; 0, any other number or a missing key yields false.
     */
    public boolean isQuerenFlag() {
        return querenFlag == 1;
    }

    public String getVoucherNo() {
        return voucherNo;
    }
}
