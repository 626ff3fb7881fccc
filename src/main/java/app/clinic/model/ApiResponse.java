/*
 * Reads success and ret_string as raw strings; unlike ApiResult it leaves interpreting the success
 * text to callers.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ApiResponse extends EmptyModel {

	@SerializedName("success") private String success;
	@SerializedName("ret_string") private String returnString;


	public String getReturnString() {
		return returnString;
	}


	public String getSuccess() {
		return success;
	}

}
