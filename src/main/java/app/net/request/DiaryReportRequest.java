/*
 * Requests app_report_rizhi for a datetime window and adds a login_id read from UserManager when
 * parameters are filled. The reply is read as a list of RegistrationRecord items.
 */
package app.net.request;

import app.clinic.model.RegistrationRecord;
import app.manager.UserManager;

import java.util.Map;

public class DiaryReportRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;

    public DiaryReportRequest(String beginDatetime, String endDatetime) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        // These keys differ from the begin_datetime/end_datetime pair that the appointment
        // requests use, so parameter code copied between the two groups must keep each group's own
        // keys.
        params.put("as_being_datetime", beginDatetime);
        params.put("as_end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_rizhi";
    }

    @Override
    protected Class getResultClass() {
        return RegistrationRecord.class;
    }
}
