/*
 * Fetches the menu for a login and level through app_get_menu5, parsing each entity as a
 * SettlementSummary.
 */
package app.net.request;

import app.clinic.model.SettlementSummary;
import app.manager.SystemInfoManager;
import app.model.EmptyModel;
import app.update.UpdateChecker;

import com.google.gson.Gson;

import java.util.Map;

public class MenuRequest extends ListRequest {

    private int loginId;
    private int levelId;
    private String menuName;

    public MenuRequest(int loginId, int levelId, String menuName) {
        this.loginId = loginId;
        this.levelId = levelId;
        this.menuName = menuName;
    }

    @Override
    protected EmptyModel parseEntity(Gson gson, String json) {
        return gson.fromJson(json, SettlementSummary.class);
    }

    @Override
    protected void fillParams(Map<String, String> headers) {
        headers.put("login_id", "" + loginId);
        headers.put("level_id", "" + levelId);
        headers.put("menu_name_identi", menuName);

        // The remark carries the app version from UpdateChecker, so the server receives the client
        // version with each menu request; a version name of 2.3.1, for example, gives a remark
        // ending in "v2.3.1".
        String remark = "Android--菜单请求, 版本号: v" + UpdateChecker.getInstance().getVersionName();
        headers.put("remark", remark);

        // server_id comes from SystemInfoManager's getSystemKey() at fill time, not from the
        // constructor.
        headers.put("server_id", SystemInfoManager.getInstance().getSystemKey());
    }

    @Override
    protected String getFunctionName() {
        return "app_get_menu5";
    }

    @Override
    protected Class getResultClass() {
        return SettlementSummary.class;
    }
}
