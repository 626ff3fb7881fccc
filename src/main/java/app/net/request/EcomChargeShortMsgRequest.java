/*
 * Calls the same app_ecom_charge function as EcomChargeRequest, but passes only the payment flag
 * and a ShortMeg_id in place of amount, remark and month, and expects MonthlyPayment entries.
 */
package app.net.request;

import app.clinic.model.MonthlyPayment;
import app.manager.SystemInfoManager;
import app.manager.UserManager;

import java.util.Map;

public class EcomChargeShortMsgRequest extends ListRequest {
    private int zhifuFlag;

    public EcomChargeShortMsgRequest(int zhifuFlag) {
        this.zhifuFlag = zhifuFlag;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("zhifu_flag", zhifuFlag + "");
        // ShortMeg_id carries SystemInfoManager's system key, the same value InsertLogRequest
        // passes as server_id.
        params.put("ShortMeg_id", SystemInfoManager.getInstance().getSystemKey());
    }

    @Override
    protected String getFunctionName() {
        return "app_ecom_charge";
    }

    @Override
    protected Class<MonthlyPayment> getResultClass() {
        return MonthlyPayment.class;
    }
}
