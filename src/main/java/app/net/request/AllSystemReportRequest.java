/*
 * Requests the all-system report for one branch by sending its fendian id as fendian_id to the
 * remote function app_report_all_system2, with the rows typed as ClinicDailyStats.
 */
package app.net.request;

import app.clinic.model.ClinicDailyStats;

import java.util.Map;

public class AllSystemReportRequest extends ListRequest {

    private String fendianId;

    public AllSystemReportRequest(String fendianId) {
        this.fendianId = fendianId;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("fendian_id", fendianId);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_all_system2";
    }

    @Override
    protected Class getResultClass() {
        return ClinicDailyStats.class;
    }
}
