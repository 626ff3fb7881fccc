/*
 * Passes three caller-supplied strings, zhifu_url, yuyue_id and cls, unchanged to
 * app_charge_short_message and reads the reply as a list of ConsultationSlot. No user state is
 * added, so every request value comes from the constructor.
 */
package app.net.request;

import app.clinic.model.ConsultationSlot;

import java.util.Map;

public class ChargeShortMessageRequest extends ListRequest {
    private String zhifuUrl;
    private String yuyueId;
    private String cls;

    public ChargeShortMessageRequest(String zhifuUrl, String yuyueId, String cls) {
        this.zhifuUrl = zhifuUrl;
        this.yuyueId = yuyueId;
        this.cls = cls;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("zhifu_url", zhifuUrl);
        params.put("yuyue_id", yuyueId);
        params.put("cls", cls);
    }

    @Override
    protected String getFunctionName() {
        return "app_charge_short_message";
    }

    @Override
    protected Class getResultClass() {
        return ConsultationSlot.class;
    }
}
