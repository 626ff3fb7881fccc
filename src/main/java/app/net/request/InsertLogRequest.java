/*
 * Passes a log line and a host name to app_insert_log4, tagged with a login_id from UserManager
 * and a server_id from SystemInfoManager's system key, and names ReportPlaceholder as the result
 * type.
 */
package app.net.request;

import app.clinic.model.ReportPlaceholder;
import app.manager.SystemInfoManager;
import app.manager.UserManager;

import java.util.Map;

public class InsertLogRequest extends ListRequestBase {
    private String logContent;
    private String hostName;

    public InsertLogRequest(String logContent, String hostName) {
        this.logContent = logContent;
        this.hostName = hostName;
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // Both manager values are read when fillParams runs, so they reflect the singletons' state
        // at that moment rather than at construction.
        params.put("login_id", UserManager.getInstance().getUserType() + "");
        params.put("log_content", logContent);
        params.put("host_name", hostName);
        params.put("server_id", SystemInfoManager.getInstance().getSystemKey());
    }

    @Override
    protected String getFunctionName() {
        return "app_insert_log4";
    }

    @Override
    protected Class<ReportPlaceholder> getResultClass() {
        return ReportPlaceholder.class;
    }
}
