/*
 * Requests SmsMessage history from app_get_pat_history_short_message for one pid, which is sent as
 * a decimal string.
 */
package app.net.request;

import app.clinic.model.SmsMessage;

import java.util.Map;

public class PatShortMessageHistoryRequest extends ListRequest {

    private int patientId;

    /**
     * Supplied by the caller instead of being read from UserManager, so the login_id sent is
     * exactly the string the constructor received.
     */
    private String loginId;

    public PatShortMessageHistoryRequest(String loginId, int patientId) {
        this.loginId = loginId;
        this.patientId = patientId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", this.loginId);
        params.put("pid", String.valueOf(this.patientId));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_short_message";
    }

    @Override
    protected Class getResultClass() {
        return SmsMessage.class;
    }
}
