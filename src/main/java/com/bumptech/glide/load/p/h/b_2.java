/*
 * Wraps a decoded Bitmap resource as a BitmapDrawable resource through LazyBitmapDrawableResource,
 * tied to the Resources given at construction; the Options argument has no effect on the result.
 */
package com.bumptech.glide.load.p.h;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class b_2 implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public b_2(Resources resources) {
        // A null Resources fails here, so transcode always has one to pass on.
        Preconditions.checkNotNull(resources);
        this.resources = (Resources) resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
    }
}
