/*
 * Resolves and creates the app's file directory and a record subdirectory inside it. External
 * storage is used when it is mounted and its root exists; otherwise the same relative path is
 * placed under the app's internal files directory.
 */
package com.miremex.packet.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppFileUtils {

    /**
     * 获取App的文件目录
     */
    public static File getAppFilesDir(Context context) {
        String state = Environment.getExternalStorageState();
        boolean isSDCardExists = Environment.getExternalStorageDirectory().exists();
        String filePath;
        // Both the mounted state and the root's existence must hold, or the internal directory is
        // used.
        if (Environment.MEDIA_MOUNTED.equals(state) && isSDCardExists) {
            filePath = String.format("%s/%s/",
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "Android/data/com.miremex.packet/files");
        } else {
            filePath = String.format("%s/%s/", context.getApplicationContext().getFilesDir().getAbsolutePath(),
                    "Android/data/com.miremex.packet/files");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取录音存放目录
     */
    public static File getRecordDir(Context context) {
        File dir = getAppFilesDir(context);
        File recordDir = new File(dir.getAbsolutePath(), "record/");
        if (!recordDir.exists()) {
            // mkdir creates only one level, which is enough because getAppFilesDir has already
            // made the parent.
            recordDir.mkdir();
        }
        return recordDir;
    }
}
