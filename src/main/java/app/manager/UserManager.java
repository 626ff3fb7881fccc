/*
 * Singleton that caches the logged-in StaffProfile and stores it as JSON under one key in the
 * "USER" preferences. getUser restores the cache lazily from that JSON. Each accessor reads one
 * profile field through it, falling back to 0, -1, an empty string, null or a fixed prompt text
 * when no profile is stored. isLoggedIn treats a zero login id as logged out. logoutAndBroadcast
 * clears the store before sending an app-wide broadcast that the login state changed.
 */
package app.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.clinic.model.StaffProfile;
import app.core.BaseApplication;
import app.prefs.PrefsStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UserManager extends PrefsStore {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static UserManager instance;
    private StaffProfile user;

    private UserManager() {

    }

    /**
     * 获取单例
     *
     * @return instance of the UserManager
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects null with false. Otherwise the cache is updated first and the result of the
     * synchronous commit is returned.
     */
    public boolean saveUser(StaffProfile user) {
        if (user == null) {
            return false;
        }
        this.user = user;
        SharedPreferences.Editor editor = getEditor();
        editor.putString("key_id", new Gson().toJson(user));
        return editor.commit();
    }

    @Override
    protected String prefsName() {
        return "USER";
    }

    /**
     * 清空用户信息
     */
    public boolean clearUser() {
        user = null;
        SharedPreferences.Editor editor = getEditor();
        // clear drops every key in the "USER" store, not only the profile entry.
        editor.clear();
        return editor.commit();
    }

    public String getUserName() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getBranchAddress();
        }
        // With no profile this returns fixed prompt text, while getUserCode, getUserTitle and
        // getUserNickname return an empty string.
        return "请到1.7菜单中维护门诊部地址！";
    }

    public int getUserId() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getBranchId();
        }
        return 0;
    }

    public String getUserCode() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getBranchName();
        }
        return "";
    }

    public String getUserAvatar() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getPicHead();
        }
        return null;
    }

    /**
     * Collects pic1, pic2 and pic3 in that order, skipping null or empty ones, so the list holds 0
     * to 3 entries. For example, "a", "" and "c" give [a, c]. With no profile the result is null,
     * not an empty list.
     */
    public List<String> getUserTags() {
        StaffProfile user = getUser();
        if (user != null) {
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(user.getPic1())) {
                tags.add(user.getPic1());
            }
            if (!TextUtils.isEmpty(user.getPic2())) {
                tags.add(user.getPic2());
            }
            if (!TextUtils.isEmpty(user.getPic3())) {
                tags.add(user.getPic3());
            }
            return tags;
        }
        return null;
    }

    public String getUserTitle() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getAppPrinterId();
        }
        return "";
    }

    public int getUserLevel() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getRoleId();
        }
        // -1 rather than 0 marks a missing profile, so a stored role id of 0 stays
        // distinguishable.
        return -1;
    }

    public int getUserType() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getLoginId();
        }
        return 0;
    }

    public StaffProfile getUser() {
        // Preferences are read only while the cache is null; an empty or missing entry leaves it
        // null for the next call to retry.
        if (user == null) {
            String json = getPref().getString("key_id", "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, StaffProfile.class);
            }
        }
        return user;
    }

    public String getUserNickname() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getName();
        }
        return "";
    }

    public String getUserIcon() {
        StaffProfile user = getUser();
        if (user != null) {
            return user.getAppointmentUrl();
        }
        return null;
    }

    public boolean isLoggedIn() {
        return getUserType() != 0;
    }

    /**
     * 登出用户
     */
    public void logoutAndBroadcast(){
        // The store is cleared before the broadcast, so receivers that query this manager already
        // see no user.
        clearUser();
        BaseApplication application = BaseApplication.getInstance();
        Intent intent = new Intent("com.mk.android.action.ACTION_USER_LOGIN_STATE_CHANGE");
        application.sendBroadcast(intent);
    }
}
