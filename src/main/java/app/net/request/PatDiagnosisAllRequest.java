/*
 * Calls app_get_pat_history_zhenduan_all with login_id from UserManager and the patient id as pid,
 * and parses each returned row as ConsultationForm.
 */
package app.net.request;

import app.clinic.model.ConsultationForm;
import app.manager.UserManager;

import java.util.Map;

/**
 * 患者所有历次诊断
 */
public class PatDiagnosisAllRequest extends ListRequest {

    /**
     * Held as a string and sent unchanged, so no numeric conversion or check happens here.
     */
    private String patientId;

    public PatDiagnosisAllRequest(String patientId) {
        this.patientId = patientId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("pid", this.patientId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_zhenduan_all";
    }

    @Override
    protected Class getResultClass() {
        return ConsultationForm.class;
    }
}
