// Stand-in for com.azhon.appupdate.manager.DownloadManager (azhon AppUpdate, not served by any
// registry). Written from the app's callers: when the offered version is newer than the installed
// one it asks the user, downloads the APK to the app's external files and opens the installer.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager instance;

    private Context context;
    private String apkName = "update.apk";
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private int smallIcon = android.R.drawable.stat_sys_download;
    private String apkUrl;
    private String apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Offers the update when its version code is above the installed one. */
    public void download() {
        if (apkUrl == null || apkVersionCode <= installedVersionCode()) {
            log("no newer version to download");
            return;
        }
        // A plain AlertDialog with fixed text stands in for the library's own update dialog
        // screen; a forced upgrade here only drops the cancel button and back-key dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("升级", (dialog, which) -> startDownload());
        if (!configuration.isForcedUpgrade()) {
            builder.setNegativeButton("取消", null);
        }
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            builder.show();
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void startDownload() {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        File apk = new File(dir, apkName);
        notifyProgress(app, "正在下载新版本...");
        // The APK is fetched on a bare thread with one plain stream rather than in the library's
        // download service, so there is no progress reporting and no resume of a broken download.
        new Thread(() -> {
            try (InputStream in = new URL(apkUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                log("downloaded " + apk);
                main.post(() -> {
                    notifyProgress(app, "下载完成");
                    if (configuration.isJumpInstallPage()) {
                        install(app, apk);
                    }
                });
            } catch (Exception e) {
                log("download failed: " + e);
                apk.delete();
                main.post(() -> {
                    notifyProgress(app, "下载失败");
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }, "apk-download").start();
    }

    private void install(Context app, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            log("no installer: " + e);
        }
    }

    /**
     * Only fixed status text is posted here, never the progress bar that the library's download
     * notification shows.
     */
    private void notifyProgress(Context app, String text) {
        if (!configuration.isShowNotification()) {
            return;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(TAG, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(app, TAG);
        } else {
            builder = new Notification.Builder(app);
        }
        manager.notify(NOTIFY_ID, builder.setSmallIcon(smallIcon).setContentTitle(apkName).setContentText(text).build());
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.i(TAG, message);
        }
    }
}
