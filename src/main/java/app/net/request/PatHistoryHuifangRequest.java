/*
 * Lists FollowUpRecord entries for one patient from app_get_pat_history_huifang. The parameters
 * are the same pair as in the other history requests: a login_id from UserManager and the int pid
 * as decimal text.
 */
package app.net.request;

import app.clinic.model.FollowUpRecord;
import app.manager.UserManager;

import java.util.Map;

/**
 * 患者既往回访记录
 */
public class PatHistoryHuifangRequest extends ListRequest {
    private int pid;

    public PatHistoryHuifangRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("pid", pid + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_huifang";
    }

    @Override
    protected Class<FollowUpRecord> getResultClass() {
        return FollowUpRecord.class;
    }
}
