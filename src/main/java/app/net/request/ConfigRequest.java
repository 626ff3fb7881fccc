/*
 * Requests ConfigEntry records from app_get_config. The only parameter is login_id, which is
 * UserManager's user type converted with String.valueOf; a type of 2, for example, is sent as "2".
 */
package app.net.request;

import app.clinic.model.ConfigEntry;
import app.manager.UserManager;

import java.util.Map;

public class ConfigRequest extends ListRequest {

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_config";
    }

    @Override
    protected Class getResultClass() {
        return ConfigEntry.class;
    }
}
