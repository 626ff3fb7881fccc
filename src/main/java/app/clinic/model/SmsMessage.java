/*
 * Holds one message's text, phone number and fasong_dateime value from Gson; the time stays a raw
 * string, stored under a Java name that differs from its key.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class SmsMessage extends EmptyModel {
    @SerializedName("content") private String content;
    @SerializedName("tel") private String tel;
    @SerializedName("fasong_dateime") private String sendDatetime;

    public String getContent() {
        return content;
    }

    public String getSendDatetime() {
        return sendDatetime;
    }

    public String getTel() {
        return tel;
    }
}
