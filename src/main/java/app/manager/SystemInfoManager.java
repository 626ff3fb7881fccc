/*
 * Singleton holding a list of AppConfig entries, persisted as JSON in the "SYSTEM_INFO"
 * preferences, plus the id of the entry chosen by the user. getCurrentSystemInfo loads the list
 * when the in-memory copy is empty. It returns the entry whose app id matches the saved choice,
 * otherwise the first entry, or null for an empty list. The string getters read single AppConfig
 * fields through it and fall back to an empty string or a fixed URL when nothing is stored.
 */
package app.manager;

import android.os.Build;
import android.text.TextUtils;

import app.clinic.model.AppConfig;
import app.prefs.PrefsStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SystemInfoManager extends PrefsStore {

    private static SystemInfoManager instance;

    /**
     * In-memory copy; loadSystemInfos reads preferences only while it is empty.
     */
    private ArrayList<AppConfig> systemInfos = new ArrayList<>();

    private SystemInfoManager() {

    }

    public static SystemInfoManager getInstance() {
        if (instance == null) {
            synchronized (SystemInfoManager.class) {
                if (instance == null) {
                    instance = new SystemInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存选择的系统信息ID
     * @param clinicId 选择的ID
     */
    public void saveChoice(int clinicId) {
        putInt("KEY_SYSTEM_INFO_ID_CHOICE", clinicId);
    }

    public void saveSystemInfos(ArrayList<AppConfig> systemInfos) {
        // If the caller passes this same list, clearing it would empty it before addAll, so the
        // copy is skipped.
        if (this.systemInfos != systemInfos) {
            this.systemInfos.clear();
            this.systemInfos.addAll(systemInfos);
        }
        // The argument is serialised; after the copy above it holds the same entries as the cache.
        String json = new Gson().toJson(systemInfos);
        putString("KEY_SYSTEM_INFOS", json);
    }

    @Override
    protected String prefsName() {
        return "SYSTEM_INFO";
    }

    public String getSystemName() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getNoticeText();
        }
        return "";
    }

    public String getSystemCode() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getNoticeUrl();
        }
        return "";
    }

    public String getSystemUrl() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getDatabaseApiUrl();
        }
        // Only getSystemUrl and getSystemHost fall back to fixed URLs; the other getters fall back
        // to an empty string.
        return getDefaultUrl();
    }

    public String getDefaultUrl() {
        return "http://rpc-server.example:38390/restful/rpc";
    }

    public AppConfig getCurrentSystemInfo() {
        // For example, with entries of app id 3 and 5 and a saved choice of 5, the second entry is
        // returned. A choice of 9 matches nothing and returns the entry with id 3.
        systemInfos = loadSystemInfos();
        int selectId = getInt("KEY_SYSTEM_INFO_ID_CHOICE");
        if (systemInfos != null && !systemInfos.isEmpty()) {
            for (AppConfig ins : systemInfos) {
                if (ins.getAppId() == selectId)
                    return ins;
            }
            return systemInfos.get(0);
        }
        return null;
    }

    public String getSystemHost() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getWechatPayUrl();
        }
        return getPayUrl();
    }

    public String getSystemKey() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getSmsId();
        }
        return "";
    }

    /**
     * Returns the cached list itself, so a caller that modifies it changes the cache. A non-empty
     * list is not refreshed from preferences here.
     */
    public ArrayList<AppConfig> loadSystemInfos() {
        if (systemInfos.isEmpty()) {
            String json = getString("KEY_SYSTEM_INFOS");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<AppConfig>>() {
                }.getType();
                List<AppConfig> systemInfos = new Gson().fromJson(json, type);
                this.systemInfos.addAll(systemInfos);
            }
        }
        return systemInfos;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getSystemUser() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getAppName();
        }
        return "";
    }

    public String getSystemPassword() {
        AppConfig systemInfo = getCurrentSystemInfo();
        if (systemInfo != null) {
            return systemInfo.getPlayUrl();
        }
        return "";
    }

    public String getPayUrl() {
        return "http://pay-server.example/pay/UserPay";
    }

}
