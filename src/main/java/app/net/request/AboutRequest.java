/*
 * Builds an app_about call whose result is parsed as AboutInfo; the only parameter is login_id,
 * filled from UserManager's current user type and turned into a string.
 */
package app.net.request;

import app.clinic.model.AboutInfo;
import app.manager.UserManager;

import java.util.Map;

public class AboutRequest extends ListRequest {

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", ""+UserManager.getInstance().getUserType());
    }

    @Override
    protected String getFunctionName() {
        return "app_about";
    }

    @Override
    protected Class getResultClass() {
        return AboutInfo.class;
    }
}
