/*
 * Fetches the doctor list through app_get_dor_list. It sends login_id, taken from UserManager's
 * getUserType() and converted with String.valueOf, and types the rows as UserAccount.
 */
package app.net.request;

import app.clinic.model.UserAccount;
import app.manager.UserManager;

import java.util.Map;

public class DoctorListRequest extends ListRequest {

    public DoctorListRequest() {
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_dor_list";
    }

    @Override
    protected Class getResultClass() {
        return UserAccount.class;
    }
}
