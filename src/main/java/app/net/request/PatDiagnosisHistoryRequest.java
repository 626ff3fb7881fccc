/*
 * Calls app_get_pat_history_zhenduan for one guahao id and parses the rows as
 * VisitDiagnosisRecord.
 */
package app.net.request;

import app.clinic.model.VisitDiagnosisRecord;
import app.manager.UserManager;

import java.util.Map;

public class PatDiagnosisHistoryRequest extends ListRequest{

    private int registrationId;

    public PatDiagnosisHistoryRequest(int registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        // login_id is built with String.valueOf and guahao_id with string concatenation. Both give
        // the same decimal text; for example, 42 becomes "42".
        params.put("guahao_id", ""+registrationId );
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_zhenduan";
    }

    @Override
    protected Class getResultClass() {
        return VisitDiagnosisRecord.class;
    }
}
