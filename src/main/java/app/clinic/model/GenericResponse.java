/*
 * Wraps a server reply as an error message, a success flag and a typed result, read from the err,
 * success and resultset keys. Gson fills it when parsing, and the setters let code build one
 * directly. isSuccess reports the boolean as parsed, which is false when the key is missing.
 */
package app.clinic.model;

import app.model.Response;
import com.google.gson.annotations.SerializedName;

public class GenericResponse<Data> extends Response<Data> {

    /**
     * {err}
     */
    @SerializedName("err")
    private String errorMessage;

    /**
     * {success}
     */
    @SerializedName("success")
    private boolean success;

    /**
     * {resultset}
     */
    @SerializedName("resultset")
    private Data result;

    public void setResult(Data result) {
        this.result = result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public Data getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
