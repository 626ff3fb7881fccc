/*
 * Posts a shebei_id, a yuyue_id and a flag to app_doctor_my_pat_screen_update, and types the list
 * reply with EmptyBody items. The two ints become decimal strings by concatenation with "", and no
 * UserManager value is added.
 */
package app.net.request;

import app.clinic.model.EmptyBody;

import java.util.Map;

public class AppointmentScreenUpdateRequest extends ListRequest {
    private String shebeiId;
    private int yuyueId;
    private int flag;

    public AppointmentScreenUpdateRequest(String shebeiId, int yuyueId, int flag) {
        this.shebeiId = shebeiId;
        this.yuyueId = yuyueId;
        this.flag = flag;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("shebei_id", shebeiId);
        params.put("yuyue_id", "" + yuyueId);
        params.put("flag", "" + flag);
    }

    @Override
    protected String getFunctionName() {
        return "app_doctor_my_pat_screen_update";
    }

    @Override
    protected Class getResultClass() {
        return EmptyBody.class;
    }
}
