/*
 * Fetches app_get_screen entries for one fendian_id and datetime window and reads PatientAlias
 * list items. The int fendianId is sent as a decimal string, the window strings pass unchanged,
 * and no UserManager value is sent.
 */
package app.net.request;

import app.clinic.model.PatientAlias;

import java.util.Map;

public class ScreenListRequest extends ListRequest {
    private int fendianId;
    private String beginDatetime;
    private String endDatetime;

    public ScreenListRequest(int fendianId, String beginDatetime, String endDatetime) {
        this.fendianId = fendianId;
        this.beginDatetime = beginDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("fendian_id", "" + fendianId);
        params.put("begin_datetime", beginDatetime);
        params.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_screen";
    }

    @Override
    protected Class getResultClass() {
        return PatientAlias.class;
    }
}
