/*
 * Searches PatientProfile records through app_find_pat using a login_id from UserManager and an
 * optional search text.
 */
package app.net.request;

import android.text.TextUtils;

import app.clinic.model.PatientProfile;
import app.manager.UserManager;

import java.util.Map;

public class FindPatRequest extends ListRequest {
    private String text;

    public FindPatRequest(String text) {

        this.text = text;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        // TextUtils.isEmpty is true for null or zero-length text, and in that case no text key is
        // added at all; a string of only spaces is not empty and is still passed.
        if (!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
    }

    @Override
    protected String getFunctionName() {
        return "app_find_pat";
    }

    @Override
    protected Class<PatientProfile> getResultClass() {
        return PatientProfile.class;
    }
}
