/*
 * Asks app_get_dorctor_yeji for the FeeClassSum list of one dor_id over a datetime window.
 */
package app.net.request;

import app.clinic.model.FeeClassSum;

import java.util.Map;

public class DoctorPerformanceRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;
    private int doctorId;

    public DoctorPerformanceRequest(String beginDatetime, String endDatetime, int doctorId) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
        this.doctorId = doctorId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // Unlike DoctorAppointmentRequest, dor_id comes from the constructor and not from
        // UserManager, so the caller chooses the id. The int becomes a decimal string, e.g. 17
        // gives "17".
        params.put("dor_id", "" + doctorId);
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dorctor_yeji";
    }

    @Override
    protected Class getResultClass() {
        return FeeClassSum.class;
    }
}
