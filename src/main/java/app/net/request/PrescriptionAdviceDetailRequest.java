/*
 * Fetches the item rows of one prescription suggestion through app_chufang_jianyi_detail. Every
 * value, including the login id and pid, is supplied by the caller as text and sent unchanged. The
 * rows are typed as PrescriptionItem.
 */
package app.net.request;

import app.clinic.model.PrescriptionItem;

import java.util.Map;

public class PrescriptionAdviceDetailRequest extends ListRequest {

    private String loginId;
    private String pid;
    private String yuyueId;
    private String chufangNo;
    private String key3;

    public PrescriptionAdviceDetailRequest(String loginId, String pid, String yuyueId, String chufangNo, String key3) {
        this.loginId = loginId;
        this.pid = pid;
        this.yuyueId = yuyueId;
        this.chufangNo = chufangNo;
        this.key3 = key3;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", loginId);
        headers.put("pid", pid);
        headers.put("yuyue_id", yuyueId);
        headers.put("chufang_no", chufangNo);
        // key3 goes out under the plain key "key"; the field name never appears in the request.
        headers.put("key", key3);
    }

    @Override
    protected String getFunctionName() {
        return "app_chufang_jianyi_detail";
    }

    @Override
    protected Class getResultClass() {
        return PrescriptionItem.class;
    }
}
