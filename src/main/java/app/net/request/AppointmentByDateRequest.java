/*
 * Requests ReserveEntity rows from the app_report_yuyue_by_date function for one fendian and a
 * begin/end datetime window. The three constructor strings are stored unchanged and copied into
 * the parameter map when fillParams runs.
 */
package app.net.request;

import app.clinic.model.ReserveEntity;

import java.util.Map;

public class AppointmentByDateRequest extends ListRequest {

    private String fendianId;
    private String beginDatetime;
    private String endDatetime;

    public AppointmentByDateRequest(String branchId, String beginDatetime, String endDatetime) {
        this.fendianId = branchId;
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // No login_id is sent here, and the begin time goes out under the key as_being_datetime.
        params.put("fendian_id", this.fendianId);
        params.put("as_being_datetime", this.beginDatetime);
        params.put("as_end_datetime", this.endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_yuyue_by_date";
    }

    @Override
    protected Class getResultClass() {
        return ReserveEntity.class;
    }
}
