/*
 * Cancels an appointment by calling app_insert_yuyue_quxiao with the yuyue id, the paiban detail
 * id, a remark and the current login value. The results are typed as StatusResponse.
 */
package app.net.request;

import app.clinic.model.StatusResponse;
import app.manager.UserManager;

import java.util.Map;

/**
 * 取消预约
 */
public class CancelAppointmentRequest extends ListRequest {

    private int yuyueId;
    private int paibanDetailId;
    private String remark;

    public CancelAppointmentRequest(int yuyueId, int paibanDetailId, String remark) {
        this.yuyueId = yuyueId;
        this.paibanDetailId = paibanDetailId;
        this.remark = remark;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        // Read from UserManager at fill time, so it reflects UserManager's state when the request
        // is built rather than when it was constructed.
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("yuyue_id", "" + yuyueId);
        headers.put("paiban_detail_id", "" + paibanDetailId);
        headers.put("remark", remark);
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_yuyue_quxiao";
    }

    @Override
    protected Class getResultClass() {
        return StatusResponse.class;
    }
}
