/*
 * Calls app_get_pat_history_message for one patient and reads MessageRecord list items. The int
 * patientId is sent under the pid key, next to a login_id from UserManager.
 */
package app.net.request;

import app.clinic.model.MessageRecord;
import app.manager.UserManager;

import java.util.Map;

public class PatientMessageRequest extends ListRequest {
    private int patientId;

    public PatientMessageRequest(int patientId) {
        this.patientId = patientId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("pid", "" + patientId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_message";
    }

    @Override
    protected Class getResultClass() {
        return MessageRecord.class;
    }
}
