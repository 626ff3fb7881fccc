/*
 * Lists a patient's past OutpatientSerialRecord entries from app_get_pat_history_fee_yb, using the
 * int pid as decimal text and a login_id from UserManager's getUserType.
 */
package app.net.request;

import app.clinic.model.OutpatientSerialRecord;
import app.manager.UserManager;

import java.util.Map;

/**
 * 既往医保支付记录
 */
public class PatHistoryFeeYbRequest extends ListRequest {
    private int pid;

    public PatHistoryFeeYbRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id is read from the shared UserManager singleton each time fillParams runs.
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("pid", pid + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_fee_yb";
    }

    @Override
    protected Class<OutpatientSerialRecord> getResultClass() {
        return OutpatientSerialRecord.class;
    }
}
