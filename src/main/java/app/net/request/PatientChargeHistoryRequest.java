/*
 * Fetches one patient's charge history through app_get_pat_history_charge. It sends login_id from
 * UserManager and pid, both converted with String.valueOf, and types the rows as ChargeRecord2.
 */
package app.net.request;

import app.clinic.model.ChargeRecord2;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取指定患者收费历史
 */
public class PatientChargeHistoryRequest extends ListRequest {

    private int pid;

    public PatientChargeHistoryRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        headers.put("pid", String.valueOf(pid));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_charge";
    }

    @Override
    protected Class getResultClass() {
        return ChargeRecord2.class;
    }
}
