/*
 * Calls app_paiban_gen_detail for one dor_id over the riqi_begin to riqi_end range and decodes the
 * reply as a single SimpleResponse. The int doctor id becomes a string at construction, while
 * login_id is read from UserManager when parameters are filled.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.model.EmptyModel;
import app.manager.UserManager;
import com.google.gson.Gson;

import java.util.Map;

public class ScheduleDetailRequest extends RpcRequest {
    private String dorId;
    private String riqiBegin;
    private String riqiEnd;

    public ScheduleDetailRequest(int dorId, String riqiBegin, String riqiEnd) {
        this.dorId = dorId + "";
        this.riqiBegin = riqiBegin;
        this.riqiEnd = riqiEnd;
    }

    @Override
    protected EmptyModel parseEntity(Gson parser, String body) {
        return parser.fromJson(body, SimpleResponse.class);
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", "" + UserManager.getInstance().getUserType());
        params.put("dor_id", dorId);
        // return_id is always "0", and no constructor argument changes it.
        params.put("return_id", "0");
        params.put("riqi_begin", riqiBegin);
        params.put("riqi_end", riqiEnd);
    }

    @Override
    protected String getFunctionName() {
        return "app_paiban_gen_detail";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
