/*
 * Registers a patient with a doctor through app_cmis_doctor_guahao, sending both int ids as
 * decimal text; doctor 8 and patient 15, for example, become "8" and "15". The first result row is
 * parsed as a RegistrationRecord.
 */
package app.net.request;

import app.clinic.model.RegistrationRecord;
import app.model.EmptyModel;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 医师预约挂号
 */
public class DoctorRegistrationRequest extends RpcRequest {

    private int doctorId;
    private int pid;

    /**
     * The ids are not checked, so 0 or negative values are sent as they are.
     */
    public DoctorRegistrationRequest(int doctorId, int pid) {
        this.doctorId = doctorId;
        this.pid = pid;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, RegistrationRecord.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("doctor_id", String.valueOf(doctorId));
        headers.put("pid", String.valueOf(pid));
    }

    @Override
    protected String getFunctionName() {
        return "app_cmis_doctor_guahao";
    }

    @Override
    protected Class getResultClass() {
        return RegistrationRecord.class;
    }
}
