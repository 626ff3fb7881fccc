/*
 * Looks up AppConfig entries by key through app_get_system_other1.
 */
package app.net.request;

import app.clinic.model.AppConfig;
import com.miremex.packet.app.App;

import java.util.Map;

public class SystemOtherRequest extends ListRequestBase {
    private String key;

    public SystemOtherRequest(String key) {
        this.key = key;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("key", key);
    }

    /**
     * Returns whatever App.getUserSig gives in place of the inherited base URL, so any change to
     * that call changes where this request goes.
     */
    @Override
    public String getBaseUrl() {
        return App.getUserSig();
    }

    @Override
    protected String getFunctionName() {
        return "app_get_system_other1";
    }

    @Override
    protected Class<AppConfig> getResultClass() {
        return AppConfig.class;
    }
}
