/*
 * Loads ScheduleDetailRecord rows from app_get_dor_paiban_detail for one dor id and one paiban id.
 * Both ints are sent as decimal strings under dor_id and paiban_id, and no login_id is included.
 */
package app.net.request;

import app.clinic.model.ScheduleDetailRecord;

import java.util.Map;

public class DorScheduleDetailRequest extends ListRequest {

    private int dorId;
    private int scheduleId;

    public DorScheduleDetailRequest(int dorId, int scheduleId) {
        this.dorId = dorId;
        this.scheduleId  = scheduleId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("dor_id", ""+dorId);
        params.put("paiban_id", ""+scheduleId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_paiban_detail";
    }

    @Override
    protected Class getResultClass() {
        return ScheduleDetailRecord.class;
    }
}
