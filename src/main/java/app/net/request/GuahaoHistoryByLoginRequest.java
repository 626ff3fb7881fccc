/*
 * Calls app_get_pat_history_guahao with an int pid and a login_id from UserManager, and reads
 * Registration items. GuahaoHistoryRequest calls the same function with only a string pid and
 * reads RegistrationRecord items.
 */
package app.net.request;

import app.clinic.model.Registration;
import app.manager.UserManager;

import java.util.Map;

public class GuahaoHistoryByLoginRequest extends ListRequest {
    private int pid;

    public GuahaoHistoryByLoginRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        params.put("pid", String.valueOf(pid));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_guahao";
    }

    @Override
    protected Class getResultClass() {
        return Registration.class;
    }
}
