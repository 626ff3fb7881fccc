/*
 * Sends one prescription detail for a patient and a guahao to app_insert_chufang_detail2, and
 * reads the reply as PaymentReceipt list items. All five constructor strings go out unchanged,
 * while dor_id is read from UserManager when parameters are filled.
 */
package app.net.request;

import app.clinic.model.PaymentReceipt;
import app.manager.UserManager;

import java.util.Map;

public class InsertPrescriptionDetailRequest extends ListRequest {
    private String patientId;
    private String guahaoId;
    private String zhenduanName;
    private String zhenzhuanName;
    private String chufangDetail;

    public InsertPrescriptionDetailRequest(String patientId, String guahaoId, String zhenduanName,
                                           String zhenzhuanName, String chufangDetail) {
        this.patientId = patientId;
        this.guahaoId = guahaoId;
        this.zhenduanName = zhenduanName;
        this.zhenzhuanName = zhenzhuanName;
        this.chufangDetail = chufangDetail;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("dor_id", "" + UserManager.getInstance().getUserType());
        // patientId is sent under the pid key. zhenduan_name and zhenzhuan_name are separate
        // string keys, so swapping those two constructor arguments would go unnoticed by the code.
        params.put("pid", patientId);
        params.put("guahao_id", guahaoId);
        params.put("zhenduan_name", zhenduanName);
        params.put("zhenzhuan_name", zhenzhuanName);
        params.put("chufang_detail", chufangDetail);
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_chufang_detail2";
    }

    @Override
    protected Class getResultClass() {
        return PaymentReceipt.class;
    }
}
