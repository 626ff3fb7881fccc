/*
 * Holds a reply's success text and result string.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 一些简单的响应
 */
public class SimpleResponse extends EmptyModel {

    /**
     * 是否成功
     */
    @SerializedName("success")
    private String success;

    /**
     * 结果信息
     */
    @SerializedName("ret_string")
    private String resultString;

    public String getResultString() {
        return resultString;
    }

    /**
     * Only the exact text "T" counts as success; "true", "t" or a missing key give false, with no
     * NullPointerException.
     */
    public boolean isSuccess() {
        return "T".equals(success);
    }
}
