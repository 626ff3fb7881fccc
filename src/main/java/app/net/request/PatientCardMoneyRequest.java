/*
 * Fetches card top-up records for one patient through app_get_pat_history_card_money. login_id
 * comes from UserManager at fill time, pid is sent as decimal text, and the rows are typed as
 * FeeRecord.
 */
package app.net.request;

import app.clinic.model.FeeRecord;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取指定患者卡充值
 */
public class PatientCardMoneyRequest extends ListRequest {

    private int pid;

    public PatientCardMoneyRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("pid", "" + pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_card_money";
    }

    @Override
    protected Class getResultClass() {
        return FeeRecord.class;
    }
}
