/*
 * Asks app_msg_get_people for the DoctorProfile list of one fendian_id. The int id is sent as its
 * decimal string, and no UserManager value is added.
 */
package app.net.request;

import app.clinic.model.DoctorProfile;

import java.util.Map;

public class MessagePeopleRequest extends ListRequest {
    private int fendianId;

    public MessagePeopleRequest(int fendianId) {
        this.fendianId = fendianId;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("fendian_id", "" + fendianId);
    }

    @Override
    protected String getFunctionName() {
        return "app_msg_get_people";
    }

    @Override
    protected Class getResultClass() {
        return DoctorProfile.class;
    }
}
