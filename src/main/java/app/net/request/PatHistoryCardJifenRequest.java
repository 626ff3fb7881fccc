/*
 * Lists a patient's past MemberPoints records from app_get_pat_history_card_jifen, keyed by an int
 * pid and a login_id read from UserManager when the parameters are filled.
 */
package app.net.request;

import app.clinic.model.MemberPoints;
import app.manager.UserManager;

import java.util.Map;

/**
 * 既往办理会员卡，或既往积分
 */
public class PatHistoryCardJifenRequest extends ListRequest {
    private int pid;

    public PatHistoryCardJifenRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        // pid goes in as decimal text; for example, 7 becomes "7".
        params.put("pid", pid + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_card_jifen";
    }

    @Override
    protected Class<MemberPoints> getResultClass() {
        return MemberPoints.class;
    }
}
