/*
 * Gson-mapped response envelope whose success comes from a status code inside the body.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<Data extends Serializable> extends Response<Data> {

	@SerializedName("code")
	private int code;

	@SerializedName("msg")
	private String msg;

	@SerializedName("message")
	private String message;

	/**
	 * Checks the 2xx range: 200 and 299 succeed, while 300 and the default 0 fail.
	 */
	@Override
	public boolean isSuccess() {
		return code >= 200 && code < 300;
	}


	/**
	 * Falls back to message when msg is null or empty.
	 */
	public String getMessage() {
		return TextUtils.isEmpty(msg)? message:msg;
	}
}
