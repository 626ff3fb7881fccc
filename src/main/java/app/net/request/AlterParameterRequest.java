/*
 * Sends one config_id and config_value pair to app_alter_parameter and returns a single
 * ConfigEntry instead of a list. parseEntity decodes the body and then writes the sent id and
 * value onto the result.
 */
package app.net.request;

import app.clinic.model.ConfigEntry;
import app.manager.UserManager;
import app.model.EmptyModel;
import com.google.gson.Gson;

import java.util.Map;

public class AlterParameterRequest extends RpcRequest {
    private String configId;
    private String configValue;

    public AlterParameterRequest(String configId, String configValue) {
        this.configId = configId;
        this.configValue = configValue;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        ConfigEntry ce = parser.fromJson(body, ConfigEntry.class);
        // These two setters replace whatever the body held for these fields, so the caller always
        // gets back the values it sent.
        ce.setConfigId(configId);
        ce.setConfigValue(configValue);
        return ce;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("config_id", configId);
        params.put("config_value", configValue);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_parameter";
    }

    @Override
    protected Class getResultClass() {
        return ConfigEntry.class;
    }
}
