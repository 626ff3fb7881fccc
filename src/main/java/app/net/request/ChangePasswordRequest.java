/*
 * Changes the password through app_alter_pwd, sending the old password, the new one and its
 * confirmation along with the login value from UserManager. The first result row is parsed as a
 * SimpleResponse.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.manager.UserManager;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordRequest extends RpcRequest {

    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    public ChangePasswordRequest(String oldPwd, String newPwd, String confirmPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.confirmPwd = confirmPwd;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("old_pwd", oldPwd);
        headers.put("new_pwd", newPwd);
        // The confirmation goes out as new_pwd2. This class does not compare it with newPwd before
        // sending.
        headers.put("new_pwd2", confirmPwd);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_pwd";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
