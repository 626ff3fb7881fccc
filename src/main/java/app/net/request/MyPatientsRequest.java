/*
 * Fetches app_get_my_pat with only the login_id from UserManager and reads PatientProfile list
 * items. With no fields, each call depends only on the current UserManager state.
 */
package app.net.request;

import app.clinic.model.PatientProfile;
import app.manager.UserManager;

import java.util.Map;

public class MyPatientsRequest extends ListRequest{

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
    }

    @Override
    protected String getFunctionName() {
        return "app_get_my_pat";
    }

    @Override
    protected Class getResultClass() {
        return PatientProfile.class;
    }
}
