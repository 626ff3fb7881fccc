/*
 * Fetches work entries for one doctor through app_get_dor_work_weeken. The id, stored as text at
 * construction, is sent under dor_id, and the rows are typed as ClinicSchedule.
 */
package app.net.request;

import app.clinic.model.ClinicSchedule;

import java.util.Map;

public class DoctorWeekendWorkRequest extends ListRequest {

    private String doctorId;

    public DoctorWeekendWorkRequest(int doctorId) {
        this.doctorId = "" + doctorId;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("dor_id", doctorId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_work_weeken";
    }

    @Override
    protected Class getResultClass() {
        return ClinicSchedule.class;
    }
}
