/*
 * Calls app_get_pat_history_guahao with only the caller's pid string and types the reply as
 * RegistrationRecord list items. Unlike GuahaoHistoryByLoginRequest, it adds no login_id.
 */
package app.net.request;

import app.clinic.model.RegistrationRecord;

import java.util.Map;

public class GuahaoHistoryRequest extends ListRequest {
    private String pid;

    public GuahaoHistoryRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("pid", pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_guahao";
    }

    @Override
    protected Class getResultClass() {
        return RegistrationRecord.class;
    }
}
