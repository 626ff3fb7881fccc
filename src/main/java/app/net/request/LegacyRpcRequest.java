/*
 * Base for RPC calls sent to a fixed endpoint. getPath has the subclass fill the shared headers
 * map, then encodes db, function and every entry as one JSON string. parse turns the reply into a
 * GenericResponse. If isSingleResult is true, the whole body is deserialized as the type
 * resolveType returns; otherwise only the first resultset row goes through parseEntity. Unlike
 * RpcRequest, subclasses must implement isSingleResult and resolveType themselves.
 */
package app.net.request;

import android.text.TextUtils;

import app.clinic.model.GenericResponse;
import app.model.EmptyModel;
import app.model.ResponseTypeAdapterFactory;
import app.net.ApiRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LegacyRpcRequest extends ApiRequest<GenericResponse> {

    private Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new ResponseTypeAdapterFactory());

        return builder.create();
    }

    @Override
    public GenericResponse parse(String body) {
        if (isSingleResult()) {
            return parseBody(body, getResultClass());
        }

        if (TextUtils.isEmpty(body)) return null;
        Gson gson = this.createGson();
        GenericResponse response = new GenericResponse();
        try {
            JSONObject resp = new JSONObject(body);
            response.setErrorMessage(resp.optString("err"));
            response.setSuccess(resp.optBoolean("success"));

            JSONArray ja = resp.optJSONArray("resultset");
            // A missing resultset forces failure even if the body said success. An empty array
            // keeps that flag and leaves no result. From a resultset of [{...},{...}], only the
            // first object is parsed.
            if (ja == null) {
                response.setSuccess(false);
            } else if (ja.length() > 0) {
                String json = ja.opt(0).toString();
                EmptyModel result = parseEntity(gson, json);
                response.setResult(result);
            }
        } catch (Exception e) {
            response.setSuccess(false);
            response.setErrorMessage(e.getMessage());
        }

        return response;
    }

    protected <T extends Serializable> GenericResponse<T> parseBody(String body, Class<T> resultClass) {
        Gson gson = this.createGson();
        GenericResponse<T> obj = null;
        try {
            Type type = resolveType(resultClass);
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

    protected abstract <T extends Serializable> Type resolveType(Class<T> resultClass);

    protected abstract void fillParams(Map<String, String> headers);

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        // The map is filled again on every call; puts overwrite earlier values, so repeated calls
        // send the same keys.
        fillParams(this.headers);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("db", "mssql");
            json.putOpt("function", getFunctionName());
            for (String key : this.headers.keySet()) {
                // putOpt skips null values, so a header holding null is absent from the JSON. An
                // exception ends the loop, but the keys added so far are still returned.
                json.putOpt(key, this.headers.get(key));
            }
        } catch (Exception e) {
        }

        return json.toString();
    }

    @Override
    public String getBaseUrl() {
        return "http://rpc.example:38299/restful/rpc";
    }

    protected abstract String getFunctionName();

    protected abstract boolean isSingleResult();

    protected abstract Class getResultClass();
}
