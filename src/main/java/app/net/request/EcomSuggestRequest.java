/*
 * Posts free-text content to app_ecom_suggest together with a login_id from UserManager, and
 * parses the JSON reply with Gson into a SimpleResponse.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.manager.UserManager;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 留言
 */
public class EcomSuggestRequest extends RpcRequest {

    private String content;

    public EcomSuggestRequest(String content) {
        this.content = content;
    }

    /**
     * parseEntity and getResultClass both name SimpleResponse and should be changed together so
     * that the parsed object matches the declared result type.
     */
    @Override
    protected SimpleResponse parseEntity(Gson gson, String jsonString) {
        return gson.fromJson(jsonString, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("content", content);
    }

    @Override
    protected String getFunctionName() {
        return "app_ecom_suggest";
    }

    @Override
    protected Class<SimpleResponse> getResultClass() {
        return SimpleResponse.class;
    }
}
