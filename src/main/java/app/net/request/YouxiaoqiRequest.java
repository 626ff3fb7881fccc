/*
 * Gets DrugBatchInfo entries from app_md_get_youxiaoqi for a days value and a key, with a login_id
 * from UserManager.
 */
package app.net.request;

import app.clinic.model.DrugBatchInfo;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取药品有效期
 */
public class YouxiaoqiRequest extends ListRequest {
    private String days;
    private String key;

    public YouxiaoqiRequest(String days, String key) {
        this.days = days;
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        // days is already a String, so appending an empty string changes nothing, except that a
        // null days becomes the text null.
        params.put("days", days + "");
        params.put("key", key);
    }

    @Override
    protected String getFunctionName() {
        return "app_md_get_youxiaoqi";
    }

    @Override
    protected Class<DrugBatchInfo> getResultClass() {
        return DrugBatchInfo.class;
    }
}
