/*
 * Changes one paiban detail entry's hide_flag through app_paiban_detail_update and names
 * ResultValueHolder as the result type.
 */
package app.net.request;

import app.clinic.model.ResultValueHolder;

import java.util.Map;

/**
 * 修改排班信息
 */
public class PaibanDetailUpdateRequest extends ListRequest {
    private int loginId;
    private int paibanDetailId;
    private int hideFlag;

    public PaibanDetailUpdateRequest(int loginId, int paibanDetailId, int hideFlag) {
        this.loginId = loginId;
        this.paibanDetailId = paibanDetailId;
        this.hideFlag = hideFlag;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // All three values are ints fixed at construction and put in as decimal text; none is read
        // from UserManager, so the caller must supply login_id.
        params.put("login_id", loginId + "");
        params.put("paiban_detail_id", paibanDetailId + "");
        params.put("hide_flag", hideFlag + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_paiban_detail_update";
    }

    @Override
    protected Class<ResultValueHolder> getResultClass() {
        return ResultValueHolder.class;
    }
}
