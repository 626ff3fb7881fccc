/*
 * Collects the parameters for app_get_yuyue_all, which are a datetime window and a key from the
 * constructor plus a login_id taken from UserManager. Through ListRequest, the reply is typed as a
 * GenericResponse holding an ArrayList of AppointmentRecord.
 */
package app.net.request;

import app.clinic.model.AppointmentRecord;
import app.manager.UserManager;

import java.util.Map;

public class AllAppointmentsRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;
    private String key;

    public AllAppointmentsRequest(String beginDatetime, String endDatetime, String key) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id is read when parameters are filled, not at construction, so it reflects the
        // UserManager value at that moment.
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
        params.put("key", key);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_yuyue_all";
    }

    @Override
    protected Class getResultClass() {
        return AppointmentRecord.class;
    }
}
