/*
 * Sets the status of one yiji item through app_yiji_do by passing its id, a status code and a
 * remark, with a login_id from UserManager and a StringResultHolder result.
 */
package app.net.request;

import app.clinic.model.StringResultHolder;
import app.manager.UserManager;

import java.util.Map;

public class YijiDoRequest extends ListRequest {
    private int yijiId;
    private int status;
    private String remark;

    public YijiDoRequest(int yijiId, int status, String remark) {
        this.yijiId = yijiId;
        this.status = status;
        this.remark = remark;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        // yijiId and status are ints put in as decimal text; for example, status 1 becomes "1".
        // remark is passed exactly as given.
        params.put("yiji_id", yijiId + "");
        params.put("status", status + "");
        params.put("remark", remark);
    }

    @Override
    protected String getFunctionName() {
        return "app_yiji_do";
    }

    @Override
    protected Class<StringResultHolder> getResultClass() {
        return StringResultHolder.class;
    }
}
