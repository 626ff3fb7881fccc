/*
 * Sends app_login_disable with login_id from UserManager, the target people_id and a disabled
 * value, and parses the reply as EmptyHolder.
 */
package app.net.request;

import app.clinic.model.EmptyHolder;
import app.manager.UserManager;

import java.util.Map;

public class LoginDisableRequest extends ListRequest {

    private int peopleId;
    /**
     * Sent as a decimal string exactly as passed in; this class puts no range check on it.
     */
    private int disabled;

    public LoginDisableRequest(int peopleId, int disabled) {
        this.peopleId = peopleId;
        this.disabled = disabled;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("people_id", "" + peopleId);
        params.put("disabled", "" + disabled);
    }

    @Override
    protected String getFunctionName() {
        return "app_login_disable";
    }

    @Override
    protected Class getResultClass() {
        return EmptyHolder.class;
    }
}
