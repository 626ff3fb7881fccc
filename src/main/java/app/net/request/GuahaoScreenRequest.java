/*
 * Lists QueueTicket entries for one pid from app_get_guahao_screen.
 */
package app.net.request;

import app.clinic.model.QueueTicket;
import app.manager.PatientManager;

import java.util.Map;

public class GuahaoScreenRequest extends ListRequest {
    private String pid;

    public GuahaoScreenRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id here comes from PatientManager's getPatientType, not from UserManager, and flag
        // is always the fixed text 2.
        params.put("login_id", PatientManager.getInstance().getPatientType() + "");
        params.put("pid", pid);
        params.put("flag", "2");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_guahao_screen";
    }

    @Override
    protected Class<QueueTicket> getResultClass() {
        return QueueTicket.class;
    }
}
