/*
 * Loads an image URL into an ImageView with Glide, optionally showing a placeholder resource while
 * loading.
 */
package com.miremex.packet.util;

import android.text.TextUtils;
import android.widget.ImageView;

import app.core.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtils {

    public static void loadImage(String url, ImageView iv) {
        // An empty or null URL returns at once, leaving the ImageView unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The request is bound to the application instance rather than to a screen.
        Glide.with(BaseApplication.getInstance()).load(url).into(iv);
    }

    public static void loadImageWithPlaceholder(String url, ImageView iv, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder);
        Glide.with(BaseApplication.getInstance()).load(url).apply(requestOptions).into(iv);
    }
}
