/*
 * Changes the zhenjin of one guahao record for a doctor by calling app_alter_zhenjin with
 * guahao_id, dor_id and zhenjin. The first result row is parsed as a PaymentReceipt, so the caller
 * gets that record back rather than a plain status.
 */
package app.net.request;

import app.clinic.model.PaymentReceipt;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 修改诊金
 */
public class AlterZhenjinRequest extends RpcRequest {

    private String guahaoId;
    private String doctorId;
    /**
     * Passed through as text unchanged; no numeric check is made before sending.
     */
    private String zhenjin;

    public AlterZhenjinRequest(String guahaoId, String doctorId, String zhenjin) {
        this.guahaoId = guahaoId;
        this.doctorId = doctorId;
        this.zhenjin = zhenjin;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, PaymentReceipt.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("guahao_id", guahaoId);
        headers.put("dor_id", doctorId);
        headers.put("zhenjin", zhenjin);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_zhenjin";
    }

    @Override
    protected Class getResultClass() {
        return PaymentReceipt.class;
    }
}
