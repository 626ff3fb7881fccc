/*
 * Fetches app_doctor_my_pat_yuyue rows for a datetime window and reads them as PatientProfile list
 * items.
 */
package app.net.request;

import app.clinic.model.PatientProfile;
import app.manager.UserManager;

import java.util.Map;

public class DoctorAppointmentRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;

    public DoctorAppointmentRequest(String beginDatetime, String endDatetime) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // The getUserType value from UserManager is sent under dor_id here, not under login_id as
        // in AllAppointmentsRequest. The window strings go unchanged.
        params.put("dor_id", "" + UserManager.getInstance().getUserType());
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_doctor_my_pat_yuyue";
    }

    @Override
    protected Class getResultClass() {
        return PatientProfile.class;
    }
}
