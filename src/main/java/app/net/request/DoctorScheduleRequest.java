/*
 * Fetches one doctor's paiban entries through app_get_dor_paiban. The int id is turned into text
 * at construction and sent as dor_id, and the rows are typed as DoctorSchedule.
 */
package app.net.request;

import app.clinic.model.DoctorSchedule;

import java.util.Map;

/**
 * 医师个人的排班时间
 */
public class DoctorScheduleRequest extends ListRequest {

    private String doctorId;

    public DoctorScheduleRequest(int doctorId) {
        this.doctorId = "" + doctorId;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("dor_id", doctorId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_paiban";
    }

    @Override
    protected Class getResultClass() {
        return DoctorSchedule.class;
    }
}
