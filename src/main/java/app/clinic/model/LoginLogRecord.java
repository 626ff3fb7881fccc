package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 登录日志记录
 * {@link #loginIp}: 登录 ip
 * {@link #loginName}: 登录用户名
 * {@link #loginTime}: 登录时间
 * {@link #registrationTime}: 登记时间
 * {@link #remark}: 备注
 * </pre>
 */
public class LoginLogRecord extends EmptyModel {

    /**
     * Registration time and login time come from different keys.
     */
    @SerializedName("reg_datetime")
    private String registrationTime;

    @SerializedName("remark")
    private String remark;

    @SerializedName("login_ip")
    private String loginIp;

    @SerializedName("login_name")
    private String loginName;

    @SerializedName("login_time")
    private String loginTime;

    /**
     * The IP and all times stay raw strings; nothing here parses, validates or orders them.
     */
    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getRemark() {
        return remark;
    }
}
