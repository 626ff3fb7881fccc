/*
 * Updates a patient's phone and address by sending pid, tel and address to app_alter_pat_address.
 * The first resultset row of the reply is parsed as a SimpleResponse.
 */
package app.net.request;

import app.clinic.model.SimpleResponse;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 修改患者电话和地址
 */
public class AlterPatientAddressRequest extends RpcRequest {

    private String pid;
    private String tel;
    private String address;

    public AlterPatientAddressRequest(String pid, String tel, String address) {
        this.pid = pid;
        this.tel = tel;
        this.address = address;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, SimpleResponse.class);
    }

    /**
     * Values are sent exactly as given. A null tel or address is dropped by putOpt in getPath, so
     * the server receives no key for it.
     */
    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("tel", tel);
        headers.put("address", address);
        headers.put("pid", pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_alter_pat_address";
    }

    @Override
    protected Class getResultClass() {
        return SimpleResponse.class;
    }
}
