/*
 * Fetches log entries for one patient through app_get_pat_history_log. The UserManager login value
 * and pid are sent as text, and the rows are typed as LoginLogRecord.
 */
package app.net.request;

import app.clinic.model.LoginLogRecord;
import app.manager.UserManager;

import java.util.Map;

/**
 * 获取指定患者历史日志
 */
public class PatientHistoryLogRequest extends ListRequest {

    private int pid;

    public PatientHistoryLogRequest(int pid) {
        this.pid = pid;
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + UserManager.getInstance().getUserType());
        headers.put("pid", "" + pid);
    }

    @Override
    protected String getFunctionName() {
        return "app_get_pat_history_log";
    }

    @Override
    protected Class getResultClass() {
        return LoginLogRecord.class;
    }
}
