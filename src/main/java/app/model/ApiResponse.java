package app.model;

import android.text.TextUtils;

import b.h.c.y.c_2;

import java.io.Serializable;

public class ApiResponse<Data extends Serializable> extends Response<Data> {

	@c_2("code")
	private int code;

	@c_2("msg")
	private String msg;

	@c_2("message")
	private String message;

	@Override
	public boolean isSuccess() {
		// Any 2xx code counts as success, e.g. 200 and 204; 300 does not.
		return code >= 200 && code < 300;
	}


	public String getMessage() {
		return TextUtils.isEmpty(msg)? message:msg;
	}
}
