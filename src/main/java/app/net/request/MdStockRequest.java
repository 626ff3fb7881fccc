/*
 * Fetches Medicine rows and picks the server function according to mdClassId.
 */
package app.net.request;

import android.text.TextUtils;

import app.clinic.model.Medicine;
import app.manager.UserManager;

import java.util.Map;

public class MdStockRequest extends ListRequest {

    private String mdClassId;

    public MdStockRequest(String md_cls_id) {
        this.mdClassId = md_cls_id;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        // A null or empty mdClassId omits md_cls_id and calls app_get_code_item. Any other value,
        // such as "12", is sent as md_cls_id to app_get_md_kucun. getFunctionName makes the same
        // TextUtils.isEmpty test, so the chosen function and the parameters always match.
        if(!TextUtils.isEmpty(mdClassId)) {
            params.put("md_cls_id", mdClassId);
        }
    }

    @Override
    protected String getFunctionName() {
        if(TextUtils.isEmpty(this.mdClassId)) {
            return "app_get_code_item";
        }
        return "app_get_md_kucun";
    }

    @Override
    protected Class getResultClass() {
        return Medicine.class;
    }
}
