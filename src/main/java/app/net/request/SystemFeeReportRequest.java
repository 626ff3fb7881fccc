/*
 * Requests the all-system fee report from app_report_all_system_fee as BranchDailySales rows
 * covering a begin/end datetime pair.
 */
package app.net.request;

import app.clinic.model.BranchDailySales;
import app.manager.UserManager;

import java.util.Map;

public class SystemFeeReportRequest extends ListRequest {

    private String beginDatetime;
    private String endDatetime;

    public SystemFeeReportRequest(String beginDatetime, String endDatetime) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        // The datetime strings are sent as given under begin_datetime and end_datetime, and their
        // format is not checked here. RequestStore.loadSystemFee builds this request.
        params.put("begin_datetime", this.beginDatetime);
        params.put("end_datetime", this.endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_all_system_fee";
    }

    @Override
    protected Class getResultClass() {
        return BranchDailySales.class;
    }
}
