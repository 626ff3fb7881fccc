/*
 * Calls app_get_people with the fendian_id from UserManager's getUser().getBranchId() and reads
 * UserAccount list items. getUser must return a user when parameters are filled.
 */
package app.net.request;

import app.clinic.model.UserAccount;
import app.manager.UserManager;

import java.util.Map;

public class RemarkClearSetter extends ListRequest {
    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("fendian_id", String.valueOf(UserManager.getInstance().getUser().getBranchId()));
    }

    @Override
    protected String getFunctionName() {
        return "app_get_people";
    }

    @Override
    protected Class getResultClass() {
        return UserAccount.class;
    }
}
