/*
 * Sends the fields of one UserAccount to app_get_people_alter2 and decodes the reply as a single
 * SimpleResponse. The constructor keeps only the reference, and the account is read in fillParams,
 * so changes made to it after construction are still sent.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.clinic.model.UserAccount;
import app.manager.UserManager;
import app.model.EmptyModel;
import com.google.gson.Gson;

import java.util.Map;

public class PeopleEditRequest extends RpcRequest {
    private UserAccount people;

    public PeopleEditRequest(UserAccount people) {
        this.people = people;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        SimpleResponse sr = parser.fromJson(body, SimpleResponse.class);
        return sr;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        // Getters joined with "" are converted by string concatenation. The other getters are put
        // into the map exactly as they return.
        params.put("people_id", people.getUserId() + "");
        params.put("name", people.getUserName());
        params.put("login_name", people.getLoginName());
        params.put("tel", people.getTelephone());
        params.put("sex", people.getSex());
        params.put("dept_id", people.getDeptId() + "");
        params.put("role_id", people.getRoleId() + "");
        params.put("zhicheng_id", people.getTitleId() + "");
        params.put("pic_head", people.getPhotoUrl());
        params.put("jianjie", people.getIntroduction());
        params.put("shangchang", people.getSpecialty());
        params.put("kanzheng_minute", people.getConsultMinutes() + "");
        // The signature URL is the only value checked for null, and null becomes an empty string.
        params.put("qianming_pic_url", people.getSignaturePicUrl() == null ? "" : people.getSignaturePicUrl() + "");
    }

    @Override
    protected String getFunctionName() {
        return "app_get_people_alter2";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
