/*
 * Requests the charge-detail report for a time range through app_report_charge_detail, with the
 * rows typed as FeeSummary.
 */
package app.net.request;

import app.clinic.model.FeeSummary;
import app.manager.UserManager;

import java.util.Map;

/**
 * 收费明细
 */
public class ChargeDetailRequest extends ListRequest {

    private String beginDatetime;
    private String endDatetime;

    /**
     * begin and end go unchanged to begin_datetime and end_datetime; neither their format nor
     * their order is checked here.
     */
    public ChargeDetailRequest(String begin, String end) {
        this.beginDatetime = begin;
        this.endDatetime = end;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("begin_datetime", beginDatetime);
        headers.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_report_charge_detail";
    }

    @Override
    protected Class getResultClass() {
        return FeeSummary.class;
    }
}
