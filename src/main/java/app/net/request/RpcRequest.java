/*
 * Base for RPC calls whose base URL comes from App.getSystemUrl(). getPath calls the subclass's
 * fillParams on the shared headers map and encodes db, function and each entry as one JSON string,
 * while getParams stays empty. parse builds a GenericResponse. By default, only the first
 * resultset row is turned into an entity by parseEntity. A subclass that returns true from
 * isSingleResult instead gets the whole body deserialized as an ApiResponse of its result class.
 */
package app.net.request;

import android.text.TextUtils;

import com.miremex.packet.app.App;
import app.clinic.model.GenericResponse;
import app.model.ApiResponse;
import app.model.EmptyModel;
import app.model.ResponseTypeAdapterFactory;
import app.net.ApiRequest;
import app.request.ParameterizedTypeImpl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RpcRequest extends ApiRequest<GenericResponse> {

    private Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new ResponseTypeAdapterFactory());

        Gson gson = builder.create();

        return gson;
    }

    protected boolean isSingleResult() {
        return false;
    }

    @Override
    public GenericResponse parse(String body) {
        if (isSingleResult()) {
            return parseBody(body, this.getResultClass());
        }

        if (TextUtils.isEmpty(body)) return null;
        Gson gson = this.createGson();
        GenericResponse response = new GenericResponse();
        try {
            JSONObject resp = new JSONObject(body);
            response.setErrorMessage(resp.optString("err"));
            // optString and optBoolean fall back to "" and false when a key is missing, so a body
            // without success reads as a failure.
            response.setSuccess(resp.optBoolean("success"));

            // No resultset means failure whatever the body's success flag says, and an empty array
            // keeps that flag with no result. For example,
            // {"success":true,"err":"","resultset":[{"a":1},{"a":2}]} yields success with only
            // {"a":1} parsed.
            JSONArray ja = resp.optJSONArray("resultset");
            if (ja == null) {
                response.setSuccess(false);
            } else if (ja.length() > 0) {
                String json = ja.opt(0).toString();
                EmptyModel result = parseEntity(gson, json);
                response.setResult(result);
            }
        } catch (Exception e) {
            // Malformed JSON or a parseEntity exception becomes a failed response with the
            // exception's message rather than propagating.
            response.setSuccess(false);
            response.setErrorMessage(e.getMessage());
        }

        return response;
    }

    protected <T extends Serializable> GenericResponse<T> parseBody(String body, Class<T> cls) {
        Gson gson = this.createGson();
        GenericResponse<T> obj = null;
        try {
            Type type = resolveType(cls);
            obj = gson.fromJson(body, type);
        } catch (Exception e) {
            obj = new GenericResponse<T>();
            obj.setSuccess(false);
            obj.setErrorMessage(e.getMessage());
        }

        return obj;
    }

    protected EmptyModel parseEntity(Gson gson, String json) {
        return null;
    }

    /**
     * A null class gives the raw ApiResponse type; any other class gives ApiResponse parameterized
     * by it, so Medicine gives ApiResponse<Medicine>.
     */
    protected <T extends Serializable> Type resolveType(Class<T> cls) {
        if (cls == null) {
            return new TypeToken<ApiResponse>(){}.getType();
        }

        return new ParameterizedTypeImpl(ApiResponse.class, new Class[]{cls});
    }

    abstract protected void fillParams(Map<String, String> headers);

    abstract protected String getFunctionName();

    /**
     * Turns null or "" into "" and returns any other string as it is.
     */
    String emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return str;
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        fillParams(this.headers);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("db", "mssql");
            // Header entries are added after db and function, so a header named db or function
            // would replace them.
            json.putOpt("function", getFunctionName());
            for (String key : this.headers.keySet()) {
                json.putOpt(key, this.headers.get(key));
            }
        } catch (Exception e) {
        }

        return json.toString();
    }

    @Override
    public String getBaseUrl() {
        String userId = App.getSystemUrl();

        return userId;
    }

    protected abstract Class getResultClass();
}
