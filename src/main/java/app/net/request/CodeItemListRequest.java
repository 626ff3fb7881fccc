/*
 * Loads the medicine and item list through app_get_code_item. The only key sent is login_id, taken
 * from UserManager's getUserType(), and the rows are typed as Medicine.
 */
package app.net.request;

import app.clinic.model.Medicine;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取药品和项目内容
 */
public class CodeItemListRequest extends ListRequest {

    public CodeItemListRequest() {
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_code_item";
    }

    @Override
    protected Class getResultClass() {
        return Medicine.class;
    }
}
