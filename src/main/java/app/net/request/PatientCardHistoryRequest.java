/*
 * Fetches one patient's card history through app_get_pat_history_card_lili, sending login_id from
 * UserManager and the int pid as text, so pid 42 is sent as "42". The rows are typed as
 * EmptyValue.
 */
package app.net.request;

import app.clinic.model.EmptyValue;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取指定患者卡历史
 */
public class PatientCardHistoryRequest extends ListRequest {

    private int pid;

    public PatientCardHistoryRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("pid", "" + pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_card_lili";
    }

    @Override
    protected Class getResultClass() {
        return EmptyValue.class;
    }
}
