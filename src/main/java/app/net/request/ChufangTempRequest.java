/*
 * Asks the app_get_chufang_temp_main2 function for a list of DrugTemplate entries that match a
 * caller-given key.
 */
package app.net.request;

import app.clinic.model.DrugTemplate;
import app.manager.UserManager;

import java.util.Map;

/**
 * 取处方模板列表
 */
public class ChufangTempRequest extends ListRequest {
    private String key;

    public ChufangTempRequest(String key) {
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // dor_id takes the value of UserManager's getUserType, read from the shared singleton when
        // fillParams runs rather than when the request is built.
        params.put("dor_id", UserManager.getInstance().getUserType() + "");
        params.put("key", key);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_chufang_temp_main2";
    }

    @Override
    protected Class<DrugTemplate> getResultClass() {
        return DrugTemplate.class;
    }
}
