// Stand-in for com.azhon.appupdate.config.UpdateConfiguration (azhon AppUpdate, not served by any
// registry). Written from the app's callers: the switches DownloadManager reads.
package com.azhon.appupdate.config;

/**
 * Keeps only four switches; the library's class has more, such as breakpoint download and download
 * listeners.
 */
public class UpdateConfiguration {
    private boolean enableLog;
    private boolean forcedUpgrade;
    private boolean jumpInstallPage = true;
    private boolean showNotification = true;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
