/*
 * Requests app_report_ribao for one fendian_id over a begin and end datetime. All three strings
 * pass through unchanged, and the reply is read as DoctorFeeSummary list items.
 */
package app.net.request;

import app.clinic.model.DoctorFeeSummary;

import java.util.Map;

public class DailyReportRequest extends ListRequest {
    private String fendianId;
    private String beginDatetime;
    private String endDatetime;

    public DailyReportRequest(String fendianId, String beginDatetime, String endDatetime) {
        this.fendianId = fendianId;
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // The window uses the as_being_datetime and as_end_datetime keys, the same pair
        // DiaryReportRequest sends, not begin_datetime and end_datetime.
        params.put("fendian_id", fendianId);
        params.put("as_being_datetime", beginDatetime);
        params.put("as_end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_ribao";
    }

    @Override
    protected Class getResultClass() {
        return DoctorFeeSummary.class;
    }
}
