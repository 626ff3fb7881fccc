/*
 * Fetches app_get_log for the login_id read from UserManager, with log_cls fixed at "0", and reads
 * LoginLog list items. Callers have no way to ask for another log_cls.
 */
package app.net.request;

import app.clinic.model.LoginLog;
import app.manager.UserManager;

import java.util.Map;

public class LogRequest extends ListRequest {
    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        params.put("log_cls", "0");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_log";
    }

    @Override
    protected Class getResultClass() {
        return LoginLog.class;
    }
}
