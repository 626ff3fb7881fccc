/*
 * Fetches app_get_jianfa with only a login_id from UserManager and reads DepartmentInfo list
 * items. The class has no fields, so the current UserManager value is its only input.
 */
package app.net.request;

import app.clinic.model.DepartmentInfo;
import app.manager.UserManager;

import java.util.Map;

public class JianfaRequest extends ListRequest {
    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_jianfa";
    }

    @Override
    protected Class getResultClass() {
        return DepartmentInfo.class;
    }
}
