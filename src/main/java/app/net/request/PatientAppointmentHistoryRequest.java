/*
 * Calls app_get_pat_history_yuyue for one pid and reads ClinicBranchInfo list items. Unlike
 * PatientCasePicRequest and PatientMessageRequest, the caller supplies login_id as a string
 * instead of it being read from UserManager.
 */
package app.net.request;

import app.clinic.model.ClinicBranchInfo;

import java.util.Map;

public class PatientAppointmentHistoryRequest extends ListRequest {
    private String loginId;
    private int pid;

    public PatientAppointmentHistoryRequest(String loginId, int pid) {
        this.loginId = loginId;
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", loginId);
        params.put("pid", "" + pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_yuyue";
    }

    @Override
    protected Class getResultClass() {
        return ClinicBranchInfo.class;
    }
}
