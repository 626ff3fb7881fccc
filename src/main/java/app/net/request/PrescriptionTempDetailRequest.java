/*
 * Fetches the DrugItem list for one temp_id from app_get_chufang_temp_detail. The int id is
 * converted once in the constructor, so fillParams only copies the stored string.
 */
package app.net.request;

import app.clinic.model.DrugItem;

import java.util.Map;

public class PrescriptionTempDetailRequest extends ListRequest {
    private String tempId;

    public PrescriptionTempDetailRequest(int tempId) {
        this.tempId = String.valueOf(tempId);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("temp_id", tempId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_chufang_temp_detail";
    }

    @Override
    protected Class getResultClass() {
        return DrugItem.class;
    }
}
