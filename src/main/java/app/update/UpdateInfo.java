package app.update;

import app.model.EmptyModel;

public class UpdateInfo extends EmptyModel {
    @b.h.c.y.c_2("ver")
    private int version;

    @b.h.c.y.c_2("shengji_path")
    private String path;

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
