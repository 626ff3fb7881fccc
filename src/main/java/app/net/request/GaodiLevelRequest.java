/*
 * Queries app_md_get_gaodi_level with a key and a login_id from UserManager, and reads the reply
 * as DrugStockInfo list items.
 */
package app.net.request;

import android.text.TextUtils;
import app.clinic.model.DrugStockInfo;
import app.manager.UserManager;

import java.util.Map;

public class GaodiLevelRequest extends ListRequest {
    private String key;

    public GaodiLevelRequest(String key) {
        this.key = key;
        // TextUtils.isEmpty is true for both null and "", so a missing key is always stored and
        // sent as an empty string, never null.
        if (TextUtils.isEmpty(key)) this.key = "";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("key", key);
    }

    @Override
    protected String getFunctionName() {
        return "app_md_get_gaodi_level";
    }

    @Override
    protected Class getResultClass() {
        return DrugStockInfo.class;
    }
}
