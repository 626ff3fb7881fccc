/*
 * Calls app_charge_find for one patient and guahao record and parses the reply as SuccessResult.
 * The two ids are ints written out as decimal strings, so patientId 15 becomes "15", while
 * chargeReg is passed through exactly as given.
 */
package app.net.request;

import app.clinic.model.SuccessResult;
import app.manager.UserManager;

import java.util.Map;

public class ChargeFindRequest extends ListRequest {

    private int patientId;
    private int registrationId;
    private String chargeReg;

    public ChargeFindRequest(int patientId, int regId, String reg) {
        this.patientId = patientId;
        this.registrationId = regId;
        this.chargeReg = reg;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("pid", "" + this.patientId);
        params.put("guahao_id", "" + this.registrationId);
        params.put("charge_reg", this.chargeReg);
    }

    @Override
    protected String getFunctionName() {
        return "app_charge_find";
    }

    @Override
    protected Class getResultClass() {
        return SuccessResult.class;
    }
}
