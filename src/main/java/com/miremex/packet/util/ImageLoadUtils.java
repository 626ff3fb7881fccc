package com.miremex.packet.util;

import android.text.TextUtils;
import android.widget.ImageView;

import app.core.BaseApplication;
import app.image.load.ImageLoader;
import app.image.load.request.LoadOptions;

public class ImageLoadUtils {

    public static void loadImage(String url, ImageView iv) {
        // A null or empty URL leaves the ImageView unchanged, so no placeholder is shown either.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Loads through the application instance rather than the view's own context.
        ImageLoader.with(BaseApplication.getInstance()).load(url).into(iv);
    }

    public static void loadImageWithPlaceholder(String url, ImageView iv, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadOptions requestOptions = new LoadOptions()
                .placeholder(placeholder);
        ImageLoader.with(BaseApplication.getInstance()).load(url).apply(requestOptions).into(iv);
    }
}
