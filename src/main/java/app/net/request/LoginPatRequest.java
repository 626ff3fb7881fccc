/*
 * Logs a patient in through app_login_pat by name and phone and parses the JSON reply with Gson
 * into a PatientCard.
 */
package app.net.request;

import app.clinic.model.PatientCard;
import app.core.BaseApplication;
import app.util.AppUtils;
import com.google.gson.Gson;

import java.util.Map;

public class LoginPatRequest extends RpcRequest {
    private String patName;
    private String patTel;

    public LoginPatRequest(String patName, String patTel) {
        this.patName = patName;
        this.patTel = patTel;
    }

    @Override
    protected PatientCard parseEntity(Gson gson, String jsonString) {
        return gson.fromJson(jsonString, PatientCard.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("pat_name", patName);
        params.put("pat_tel", patTel);
        // location joins a fixed Chinese label with the app's version name, read from
        // BaseApplication each time the parameters are filled; for example, version 1.2.0 gives
        // "[安卓]-[版本号:1.2.0]".
        params.put("location", "[安卓]-[版本号:" + AppUtils.getVersionName(BaseApplication.getInstance()) + "]");
    }

    @Override
    protected String getFunctionName() {
        return "app_login_pat";
    }

    @Override
    protected Class<PatientCard> getResultClass() {
        return PatientCard.class;
    }
}
