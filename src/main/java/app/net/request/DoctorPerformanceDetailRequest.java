/*
 * Requests a doctor's performance details between two times through app_get_dorctor_yeji_detail,
 * with the rows typed as ChargeRecord.
 */
package app.net.request;

import app.clinic.model.ChargeRecord;
import app.manager.UserManager;

import java.util.Map;

/**
 * 医师业绩详情
 */
public class DoctorPerformanceDetailRequest extends ListRequest {

    private String beginDatetime;
    private String endDatetime;

    public DoctorPerformanceDetailRequest(String begin, String end) {
        this.beginDatetime = begin;
        this.endDatetime = end;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        // dor_id is filled from UserManager's getUserType(), not from a constructor argument, so
        // the request always uses the value UserManager holds when it is built.
        headers.put("dor_id", "" + UserManager.getInstance().getUserType());
        headers.put("begin_datetime", beginDatetime);
        headers.put("end_datetime", endDatetime);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dorctor_yeji_detail";
    }

    @Override
    protected Class getResultClass() {
        return ChargeRecord.class;
    }
}
