/*
 * Registers a patient through app_pat_reg and parses the reply as PatientProfile in both
 * parseEntity and getResultClass. All six text fields pass through emptyIfNull in the constructor.
 * fillParams then copies them under pat_ keys together with login_id from UserManager.
 */
package app.net.request;

import com.google.gson.Gson;
import app.clinic.model.PatientProfile;
import app.model.EmptyModel;
import app.manager.UserManager;

import java.util.Map;

public class PatRegisterRequest extends RpcRequest {

    private String name;
    private String idNumber;
    private String tel;
    private String sex;
    private String age;
    private String address;

    /**
     * The parameters come in the order name, tel, sex, age, idNumber, address, which differs from
     * the order of the fields, so callers must pass the id number fifth.
     */
    public PatRegisterRequest(String name, String tel, String sex, String age, String idNumber,
                          String address) {
        this.name = emptyIfNull(name);
        this.tel = emptyIfNull(tel);
        this.sex = emptyIfNull(sex);
        this.age = emptyIfNull(age);
        this.idNumber = emptyIfNull(idNumber);
        this.address = emptyIfNull(address);
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String line) {
        return gson.fromJson(line, PatientProfile.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("pat_name", this.name);
        params.put("pat_tel", this.tel);
        params.put("pat_sex", this.sex);
        params.put("pat_age", this.age);
        // idNumber is sent under the key pat_id.
        params.put("pat_id", this.idNumber);
        params.put("pat_address", this.address);
    }

    @Override
    protected String getFunctionName() {
        return "app_pat_reg";
    }

    @Override
    protected Class getResultClass() {
        return PatientProfile.class;
    }
}
