/*
 * Calls app_get_pat_history_chufang_no for one guahao_id with a login_id from UserManager, and
 * reads PrescriptionInfo2 list items. PatientCasePicRequest and ChargeFeeStatusRequest send this
 * same parameter pair.
 */
package app.net.request;

import app.clinic.model.PrescriptionInfo2;
import app.manager.UserManager;

import java.util.Map;

public class PatientPrescriptionNoRequest extends ListRequest {
    private int guahaoId;

    public PatientPrescriptionNoRequest(int guahaoId) {
        this.guahaoId = guahaoId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("guahao_id", "" + guahaoId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_chufang_no";
    }

    @Override
    protected Class getResultClass() {
        return PrescriptionInfo2.class;
    }
}
