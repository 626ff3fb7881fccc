/*
 * Singleton over the "setting" preferences that detects a change in the app's feature code between
 * runs. isFeatureChanged compares the current code from FeatureUtils with the one saveFeature last
 * stored, so callers typically check first and save afterwards.
 */
package app.manager;

import app.core.BaseApplication;
import app.prefs.PrefsStore;
import app.tools.FeatureUtils;

/**
 * 系统配置管理类
 */
public class SettingManager extends PrefsStore {

    private static SettingManager instance;

    private SettingManager() {
    }

    /**
     * 获取实例
     */
    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String prefsName() {
        return "setting";
    }

    /**
     * 获取软件功能配置信息是否改变
     */
    public boolean isFeatureChanged() {
        int feature = FeatureUtils.getFeatureCode(BaseApplication.getInstance());
        // Until saveFeature has run once, this compares against whatever getInt returns for a
        // missing key.
        int lastFeature = getInt("key_feature");
        return feature != lastFeature;
    }

    /**
     * 保存软件的当前功能配置信息
     */
    public void saveFeature() {
        int feature = FeatureUtils.getFeatureCode(BaseApplication.getInstance());
        putInt("key_feature", feature);
    }
}
