/*
 * Fetches a list of DoctorInfo from app_get_dor_work for a login_id that the caller supplies.
 */
package app.net.request;

import app.clinic.model.DoctorInfo;

import java.util.Map;

public class DorWorkRequest extends ListRequest {
    private int loginId;

    public DorWorkRequest(int loginId) {
        this.loginId = loginId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // The int login_id becomes decimal text; it comes from the caller rather than from
        // UserManager.
        params.put("login_id", loginId + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_work";
    }

    @Override
    protected Class<DoctorInfo> getResultClass() {
        return DoctorInfo.class;
    }
}
