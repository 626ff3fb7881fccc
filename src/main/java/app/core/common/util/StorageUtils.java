package app.core.common.util;

import android.os.Environment;

import app.core.BaseApplication;

import java.io.File;

/**
 * Storage root and directory helpers.
 */
public class StorageUtils {

    /**
     * The external storage root when it is mounted, otherwise the app's internal files directory.
     */
    public static String getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().exists()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * Creates the directory and its missing parents; true when it exists afterwards.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
