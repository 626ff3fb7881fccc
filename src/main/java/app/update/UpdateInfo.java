package app.update;

import app.model.EmptyModel;

/**
 * Gson-mapped server reply giving the latest version code under ver and the APK download path
 * under shengji_path.
 */
public class UpdateInfo extends EmptyModel {
    @com.google.gson.annotations.SerializedName("ver")
    private int version;

    @com.google.gson.annotations.SerializedName("shengji_path")
    private String path;

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
