/*
 * Lists CheckReportRecord entries from app_yiji_find between a begin and an end datetime, with a
 * login_id from UserManager.
 */
package app.net.request;

import app.clinic.model.CheckReportRecord;
import app.manager.UserManager;

import java.util.Map;

public class YijiFindRequest extends ListRequest {
    private String beginDatetime;
    private String endDatetime;

    public YijiFindRequest(String beginDatetime, String endDatetime) {
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // Both datetimes are passed exactly as the caller's strings. This code does not parse
        // them, check their order or reformat them.
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
        params.put("login_id", UserManager.getInstance().getUserType() + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_yiji_find";
    }

    @Override
    protected Class<CheckReportRecord> getResultClass() {
        return CheckReportRecord.class;
    }
}
