/*
 * Holds one jifen record for a card number as read by Gson; every field, including jifen_value and
 * reg_datetime, is kept as a String, so callers parse numbers or dates themselves.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class MemberPoints extends EmptyModel {
    @SerializedName("card_no") private String cardNo;
    @SerializedName("jifen_cls") private String jifenCls;
    @SerializedName("jifen_value") private String jifenValue;
    @SerializedName("reg_datetime") private String regDatetime;

    public String getCardNo() {
        return cardNo;
    }

    public String getJifenCls() {
        return jifenCls;
    }

    public String getJifenValue() {
        return jifenValue;
    }

    public String getRegDatetime() {
        return regDatetime;
    }
}
