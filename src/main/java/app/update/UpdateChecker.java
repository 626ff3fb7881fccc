/*
 * Keeps a lazily created singleton that compares the installed version code with a server-supplied
 * UpdateInfo. When the server's code is higher, it configures the appupdate library's
 * DownloadManager to fetch the APK from the given path. checkUpdate is the entry point and
 * showUpdateDialog starts the download. dismissDialog and cancelAll clear the dialog, task and
 * notification this instance keeps.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.miremex.packet.R;
import com.miremex.packet.app.App;

import java.io.File;

public class UpdateChecker {
    private static UpdateChecker instance;
    private NotificationManager notificationManager;

    private AlertDialog dialog;

    class DownloadTask extends AsyncTask<String, Integer, File> {
        @Override
        protected File doInBackground(String... strings) {
            return null;
        }
    }

    private DownloadTask downloadTask;

    private UpdateChecker() {
    }


    public static UpdateChecker getInstance() {
        if (null == instance) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public int getVersionCode() {
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns 0 when the package lookup fails, which makes any positive server version
            // count as newer in checkUpdate.
            return 0;
        }
    }
    public void checkUpdate(Activity context, UpdateInfo update) {
        if (null == update) {
            return;
        }
        // Example: installed code 12 and server ver 13 starts the update; 13 against 13 does
        // nothing.
        if (getVersionCode() < update.getVersion()) {
            showUpdateDialog(context, update);
        }
    }

    public String getVersionName() {
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void showUpdateDialog(Activity activity, UpdateInfo info) {

        // Any earlier dialog is cleared first, and a finishing activity gets no download started.
        dismissDialog();
        if (activity.isFinishing()) {
            return;
        }
        com.azhon.appupdate.config.UpdateConfiguration config = new com.azhon.appupdate.config.UpdateConfiguration();
        // A non-forced upgrade lets the user decline the offer.
        config.setForcedUpgrade(false);
        config.setJumpInstallPage(true);
        config.setShowNotification(true);
        config.setEnableLog(true);

        com.azhon.appupdate.manager.DownloadManager manager = com.azhon.appupdate.manager.DownloadManager.getInstance(activity);
        // The saved file name carries the installed version name, not the server's.
        manager.setApkName("示例应用" + getVersionName() + ".apk");
        manager.setApkVersionCode(info.getVersion());
        manager.setApkVersionName("1.3.7");
        manager.setSmallIcon(R.mipmap.ic_launcher);
        // The download URL comes from the server's shengji_path field.
        manager.setApkUrl(info.getPath());
        manager.setConfiguration(config);
        manager.setApkDescription("1.  2.2预约管理菜单现可以选择进入病人预约管理或在线预约平台.\n" +
                "2.  8.5菜单进行了重新设计,现可查询更详细的门店信息了.\n" +
                "3.  部分页面UI更改");
        manager.download();
    }

    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
        // Set to null even when it already was, so a later call never dismisses the same dialog
        // twice.
        dialog = null;
    }

    public void cancelAll() {
        dismissDialog();
        if (null != downloadTask) {
            // Passing true allows interrupting the task's thread if it is running.
            downloadTask.cancel(true);
        }
        if (null != notificationManager) {
            notificationManager.cancel(291);
        }
    }
}
