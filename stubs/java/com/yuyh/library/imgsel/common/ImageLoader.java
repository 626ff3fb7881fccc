// Stand-in for com.yuyh.library.imgsel.common.ImageLoader (yuyh ImageSelector, not served by any
// registry). Written from the app's callers: draws one picked file into a grid cell.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
