/*
 * Sends app_paiban_qingjia for one paiban and parses the reply as StringResult.
 */
package app.net.request;

import app.clinic.model.StringResult;

import java.util.Map;

public class ScheduleLeaveRequest extends ListRequest {

    private int userId;
    private int scheduleId;
    private int flag;

    public ScheduleLeaveRequest(int userId, int scheduleId, int flag) {
        this.userId = userId;
        this.scheduleId = scheduleId;
        this.flag = flag;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // login_id here is the userId passed to the constructor, not UserManager's user type. All
        // three ints are sent as decimal strings; for example, flag 1 becomes "1".
        params.put("login_id", "" + userId);
        params.put("paiban_id", ""+scheduleId);
        params.put("flag", ""+flag);
    }

    @Override
    protected String getFunctionName() {
        return "app_paiban_qingjia";
    }

    @Override
    protected Class getResultClass() {
        return StringResult.class;
    }
}
