// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served by any
// registry). Written from the app's callers: instead of a local proxy it hands out the cached copy of
// a video once one has been downloaded, and otherwise the original URL while it fills the cache.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Set<String> downloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, Integer.toHexString(url.hashCode()));
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        cacheInBackground(url, cached);
        return url;
    }

    private void cacheInBackground(String url, File target) {
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        new Thread(() -> {
            File part = new File(target.getPath() + ".download");
            try {
                cacheDir.mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(target);
            } catch (Exception e) {
                part.delete();
            } finally {
                synchronized (downloading) {
                    downloading.remove(url);
                }
            }
        }, "video-cache").start();
    }
}
