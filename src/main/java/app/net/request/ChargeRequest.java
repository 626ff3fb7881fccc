/*
 * Settles a charge for one guahao record through app_charge. It sends charge_reg, guahao_id,
 * zhifu_id, fee_sum_in, pid and the login value, and the first result row comes back as a
 * VisitSummary.
 */
package app.net.request;

import app.clinic.model.VisitSummary;
import app.manager.UserManager;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 结算收费
 */
public class ChargeRequest extends RpcRequest {

    private String chargeReg;
    private String guahaoId;
    private String feeSumIn;
    private String zhifuId;
    private String pid;

    /**
     * All values arrive as text and are sent unchanged. feeSumIn is never parsed as a number, so
     * the caller must format it. Null values are left out of the JSON by getPath.
     */
    public ChargeRequest(String chargeReg, String guahaoId, String feeSumIn,
                         String zhifuId, String pid) {
        this.chargeReg = chargeReg;
        this.guahaoId = guahaoId;
        this.feeSumIn = feeSumIn;
        this.zhifuId = zhifuId;
        this.pid = pid;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, VisitSummary.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("charge_reg", chargeReg);
        headers.put("guahao_id", guahaoId);
        headers.put("zhifu_id", zhifuId);
        headers.put("fee_sum_in", feeSumIn);
        headers.put("pid", pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_charge";
    }

    @Override
    protected Class getResultClass() {
        return VisitSummary.class;
    }
}
