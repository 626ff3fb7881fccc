/*
 * Fetches a doctor's visiting times through app_get_dor_work. Unlike the requests that read
 * UserManager, login_id comes from the constructor argument stored as text. The rows are typed as
 * ScheduleTime.
 */
package app.net.request;

import app.clinic.model.ScheduleTime;

import java.util.Map;

/**
 * 医师个人出诊时间
 */
public class DoctorWorkRequest extends ListRequest {

    private String loginId;

    public DoctorWorkRequest(int loginId) {
        this.loginId = "" + loginId;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", loginId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_work";
    }

    @Override
    protected Class getResultClass() {
        return ScheduleTime.class;
    }
}
