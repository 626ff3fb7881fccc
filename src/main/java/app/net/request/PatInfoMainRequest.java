/*
 * Fetches MenuCase entries from app_get_pat_info_main without any constructor input; the only
 * parameter is login_id, taken from UserManager's getUserType when fillParams runs.
 */
package app.net.request;

import app.clinic.model.MenuCase;
import app.manager.UserManager;

import java.util.Map;

public class PatInfoMainRequest extends ListRequest {
    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_info_main";
    }

    @Override
    protected Class<MenuCase> getResultClass() {
        return MenuCase.class;
    }
}
