/*
 * Requests ChargeItem rows for printing one charge through app_get_pat_charge_for_print. login_id
 * comes from UserManager's user type, and charge_id is the int id rendered by String.valueOf, so
 * 301 becomes "301".
 */
package app.net.request;

import app.clinic.model.ChargeItem;
import app.manager.UserManager;

import java.util.Map;

public class PatChargePrintRequest extends ListRequest{

    private int chargeId;

    public PatChargePrintRequest(int chargeId) {
        this.chargeId = chargeId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        params.put("charge_id", String.valueOf(this.chargeId));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_charge_for_print";
    }

    @Override
    protected Class getResultClass() {
        return ChargeItem.class;
    }
}
