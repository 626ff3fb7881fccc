/*
 * Calls app_get_pat_history_case_pic for one guahao_id with a login_id from UserManager, and reads
 * ImageInfo list items. Both ints become decimal strings, one through String.valueOf and one
 * through concatenation.
 */
package app.net.request;

import app.clinic.model.ImageInfo;
import app.manager.UserManager;

import java.util.Map;

public class PatientCasePicRequest extends ListRequest {
    private int guahaoId;

    public PatientCasePicRequest(int guahaoId) {
        this.guahaoId = guahaoId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", String.valueOf(UserManager.getInstance().getUserType()));
        params.put("guahao_id", "" + guahaoId);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_case_pic";
    }

    @Override
    protected Class getResultClass() {
        return ImageInfo.class;
    }
}
