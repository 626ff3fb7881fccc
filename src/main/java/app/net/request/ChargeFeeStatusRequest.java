/*
 * Asks app_charge_fee_yes_no about one guahao_id. The id goes out as a decimal string beside a
 * login_id read from UserManager, and the reply is read through ListRequest as DepartmentInfo2
 * items.
 */
package app.net.request;

import app.clinic.model.DepartmentInfo2;
import app.manager.UserManager;

import java.util.Map;

public class ChargeFeeStatusRequest extends ListRequest {
    private int guahaoId;

    public ChargeFeeStatusRequest(int guahaoId) {
        this.guahaoId = guahaoId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("guahao_id", "" + guahaoId);
    }

    @Override
    protected String getFunctionName() {
        return "app_charge_fee_yes_no";
    }

    @Override
    protected Class getResultClass() {
        return DepartmentInfo2.class;
    }
}
