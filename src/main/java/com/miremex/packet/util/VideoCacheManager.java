package com.miremex.packet.util;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.miremex.packet.app.App;

/**
 * The app's video cache: hands out the one proxy server the App keeps (App.getComponent), and
 * remembers the address of the video last set for playing.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Context context;
    private String fileName;

    private VideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
        }
        return instance;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public HttpProxyCacheServer getProxy() {
        return App.getComponent(context);
    }
}
