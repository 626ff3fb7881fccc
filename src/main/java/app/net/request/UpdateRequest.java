/*
 * Checks for an app version update through app_update, passing the caller's int login_id as
 * decimal text and naming UpdateInfo as the result type; nothing is read from UserManager.
 */
package app.net.request;

import app.update.UpdateInfo;

import java.util.Map;

/**
 * 版本更新
 */
public class UpdateRequest extends ListRequestBase {

    private int loginId;

    public UpdateRequest(int loginId) {
        this.loginId = loginId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", loginId + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_update";
    }

    @Override
    protected Class<UpdateInfo> getResultClass() {
        return UpdateInfo.class;
    }
}
