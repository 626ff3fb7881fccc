/*
 * Loads ChargeItemDose rows from app_doctor_pat_history_chufang_detail for one patient. It sends
 * login_id from UserManager's user type and passes the patient id string as pid without conversion
 * or checking.
 */
package app.net.request;

import app.clinic.model.ChargeItemDose;
import app.manager.UserManager;

import java.util.Map;

public class PrescriptionDetailRequest extends ListRequest {

    private String patientId;

    public PrescriptionDetailRequest(String patientId) {
        this.patientId = patientId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("pid", this.patientId);
    }

    @Override
    protected String getFunctionName() {
        return "app_doctor_pat_history_chufang_detail";
    }

    @Override
    protected Class getResultClass() {
        return ChargeItemDose.class;
    }
}
