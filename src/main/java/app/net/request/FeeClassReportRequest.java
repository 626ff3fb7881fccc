/*
 * Requests fee totals per class for a time range through app_report_fee_cls, with the rows typed
 * as FeeBreakdown.
 */
package app.net.request;

import app.clinic.model.FeeBreakdown;
import app.manager.UserManager;

import java.util.Map;

/**
 * 收费分类统计
 */
public class FeeClassReportRequest extends ListRequest {

    private String asBeingDatetime;
    private String asEndDatetime;

    public FeeClassReportRequest(String being, String end) {
        this.asBeingDatetime = being;
        this.asEndDatetime = end;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        // The server keys are as_being_datetime and as_end_datetime. The begin value goes under
        // the "being" key, and both values are sent unchanged as text.
        headers.put("as_being_datetime", asBeingDatetime);
        headers.put("as_end_datetime", asEndDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_fee_cls";
    }

    @Override
    protected Class getResultClass() {
        return FeeBreakdown.class;
    }
}
