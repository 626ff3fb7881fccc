/*
 * Registers a patient by passing name, tel, shenfen_id, age, sex and pid_path to
 * app_cmis_pat_register, then turns the JSON reply into a SyncState. All six values are strings
 * taken at construction and put into the map unchanged, alongside a fixed login_id.
 */
package app.net.request;

import app.clinic.model.SyncState;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 患者注册
 */
public class CmisPatRegisterRequest extends RpcRequest {
    private String name;
    private String tel;
    private String shenfenId;
    private String age;
    private String sex;
    private String pidPath;

    public CmisPatRegisterRequest(String name, String tel, String shenfenId, String age, String sex, String pidPath) {
        this.name = name;
        this.tel = tel;
        this.shenfenId = shenfenId;
        this.age = age;
        this.sex = sex;
        this.pidPath = pidPath;
    }

    /**
     * Gson maps the raw JSON onto SyncState, the same type getResultClass reports, so the two
     * overrides should be changed together.
     */
    @Override
    protected SyncState parseEntity(Gson gson, String jsonString) {
        return gson.fromJson(jsonString, SyncState.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id is always the constant 0 here; unlike most requests in this package, it is not
        // read from UserManager.
        params.put("login_id", "0");
        params.put("name", name);
        params.put("tel", tel);
        params.put("shenfen_id", shenfenId);
        params.put("age", age);
        params.put("sex", sex);
        params.put("pid_path", pidPath);
    }

    @Override
    protected String getFunctionName() {
        return "app_cmis_pat_register";
    }

    @Override
    protected Class<SyncState> getResultClass() {
        return SyncState.class;
    }
}
