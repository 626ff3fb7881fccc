/*
 * Gson mapping of one login record: login name, IP, login time and exit time. All four are kept as
 * raw strings with no parsing, so callers must format or compare the times themselves.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class LoginLog extends EmptyModel {

    @SerializedName(value = "exit_time")
    private String exitTime;
    @SerializedName(value = "login_ip")
    private String loginIp;
    @SerializedName(value = "login_name")
    private String loginName;
    @SerializedName(value = "login_time")
    private String loginTime;

    public String getExitTime() {
        return exitTime;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
