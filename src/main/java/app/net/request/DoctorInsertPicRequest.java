/*
 * Passes a picture value tied to a patient id and a guahao id to app_doctor_insert_pic and parses
 * the JSON reply with Gson into a SimpleResponse.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.manager.UserManager;
import com.google.gson.Gson;

import java.util.Map;

public class DoctorInsertPicRequest extends RpcRequest {
    private String pid;
    private String guahaoId;
    private String pic;

    /**
     * The int ids become decimal text once, here; for example, pid 42 becomes "42". pic is passed
     * through emptyIfNull before it is stored.
     */
    public DoctorInsertPicRequest(int pid, int guahaoId, String pic) {
        this.pid = "" + pid;
        this.guahaoId = "" + guahaoId;
        this.pic = emptyIfNull(pic);
    }

    @Override
    protected SimpleResponse parseEntity(Gson gson, String jsonString) {
        return gson.fromJson(jsonString, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("pid", pid);
        params.put("guahao_id", guahaoId);
        // dor_id is read from UserManager's getUserType each time the parameters are filled, not
        // fixed in the constructor.
        params.put("dor_id", UserManager.getInstance().getUserType() + "");
        params.put("pic", pic);
    }

    @Override
    protected String getFunctionName() {
        return "app_doctor_insert_pic";
    }

    @Override
    protected Class<SimpleResponse> getResultClass() {
        return SimpleResponse.class;
    }
}
