/*
 * Requests ReserveEntity rows from app_report_yuyue_by_dor for one fendian and a datetime window.
 * It takes the same three parameters as AppointmentByDateRequest but calls a different server
 * function.
 */
package app.request;

import app.clinic.model.ReserveEntity;
import app.net.request.ListRequest;

import java.util.Map;

public class DorAppointmentRequest extends ListRequest {

    private String fendianId;
    private String beginDatetime;
    private String endDatetime;

    public DorAppointmentRequest(String branchId, String beginDatetime, String endDatetime) {
        this.fendianId = branchId;
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // No login_id is sent. The three strings are copied as given, and the begin time goes
        // under as_being_datetime.
        params.put("fendian_id", this.fendianId);
        params.put("as_being_datetime", this.beginDatetime);
        params.put("as_end_datetime", this.endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_yuyue_by_dor";
    }

    @Override
    protected Class getResultClass() {
        return ReserveEntity.class;
    }
}
