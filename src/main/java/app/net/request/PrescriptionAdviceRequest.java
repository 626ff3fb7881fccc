/*
 * Fetches prescription suggestions for a patient through app_chufang_jianyi, sending the
 * caller-supplied login_id, pid and key as text. The rows are typed as ConsultationRecord.
 */
package app.net.request;

import app.clinic.model.ConsultationRecord;

import java.util.Map;

/** 处方建议 */
public class PrescriptionAdviceRequest extends ListRequest {

    private String loginId;
    private String pid;
    private String key4;

    public PrescriptionAdviceRequest(String loginId, String pid, String key4) {
        this.loginId = loginId;
        this.pid = pid;
        this.key4 = key4;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", loginId);
        headers.put("pid", pid);
        // key4 is sent as "key", the same server key the detail request uses for key3.
        headers.put("key", key4);
    }

    @Override
    protected String getFunctionName() {
        return "app_chufang_jianyi";
    }

    @Override
    protected Class getResultClass() {
        return ConsultationRecord.class;
    }
}
