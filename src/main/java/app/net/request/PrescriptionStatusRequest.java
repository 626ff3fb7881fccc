/*
 * Calls app_get_pat_chufang_zhuangtai with a key and reads PrescriptionInfo list items. pid is
 * taken from PatientManager's getPatientType when parameters are filled, not from the constructor.
 */
package app.net.request;

import app.clinic.model.PrescriptionInfo;
import app.manager.PatientManager;

import java.util.Map;

public class PrescriptionStatusRequest extends ListRequest {
    private String key;

    public PrescriptionStatusRequest(String key) {
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("pid", "" + PatientManager.getInstance().getPatientType());
        params.put("key", key);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_chufang_zhuangtai";
    }

    @Override
    protected Class getResultClass() {
        return PrescriptionInfo.class;
    }
}
