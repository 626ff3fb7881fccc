/*
 * Builds the app_login4 sign-in call. fillParams sends the login name, the password, a location
 * string that embeds the app version read through AppUtils, and the server_id key held by
 * SystemInfoManager. parseEntity turns each JSON reply line into a StaffProfile, the same type
 * that getResultClass reports.
 */
package app.net.request;

import com.google.gson.Gson;
import app.core.BaseApplication;
import app.clinic.model.StaffProfile;
import app.model.EmptyModel;
import app.manager.SystemInfoManager;
import app.util.AppUtils;

import java.util.Map;

public class LoginRequest extends RpcRequest {

    private String password;
    private String loginName;

    public LoginRequest(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String line) {
        return gson.fromJson(line, StaffProfile.class);
    }

    /**
     * Unlike most requests in this package, this one sends no login_id taken from UserManager.
     */
    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_name", loginName);
        params.put("pwd", password);
        params.put("location", "[安卓]-[版本号:" + AppUtils.getVersionName(BaseApplication.getInstance()) + "]");
        params.put("server_id", SystemInfoManager.getInstance().getSystemKey());
    }

    @Override
    protected String getFunctionName() {
        return "app_login4";
    }

    @Override
    protected Class getResultClass() {
        return StaffProfile.class;
    }
}
