/*
 * Calls app_get_pat_history_chufang_detail for one chufang_no string plus a login_id from
 * UserManager, and reads ChargeItem2 list items. PatientPrescriptionNoRequest instead sends an int
 * guahao_id to app_get_pat_history_chufang_no.
 */
package app.net.request;

import app.clinic.model.ChargeItem2;
import app.manager.UserManager;

import java.util.Map;

public class PatientPrescriptionDetailRequest extends ListRequest {
    private String chufangNo;

    public PatientPrescriptionDetailRequest(String chufangNo) {
        this.chufangNo = chufangNo;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        params.put("chufang_no", chufangNo);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_chufang_detail";
    }

    @Override
    protected Class getResultClass() {
        return ChargeItem2.class;
    }
}
