/*
 * Fetches app_doctor_my_pat_screen3 entries for one shebei_id and datetime window, and reads them
 * as QueueNotification list items. AppointmentScreenUpdateRequest sends the same shebei_id key,
 * with a yuyue_id and a flag, to app_doctor_my_pat_screen_update.
 */
package app.net.request;

import app.clinic.model.QueueNotification;

import java.util.Map;

public class DoctorScreenRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;
    private String shebeiId;

    public DoctorScreenRequest(String beginDatetime, String endDatetime, String shebeiId) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
        this.shebeiId = shebeiId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("shebei_id", shebeiId);
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_doctor_my_pat_screen3";
    }

    @Override
    protected Class getResultClass() {
        return QueueNotification.class;
    }
}
