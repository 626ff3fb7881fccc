package com.bumptech.glide.load.p.h;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import b.c.a.s.j_2;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.p.c.q;

/**
 * Transcodes a Bitmap resource into a BitmapDrawable resource; the options argument is not used.
 */
public class b_2 implements e_2<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public b_2(Resources resources) {
        j_2.a(resources);
        this.resources = (Resources) resources;
    }

    @Override
    public v<BitmapDrawable> a(v<Bitmap> toTranscode, i_2 options) {
        return q.a(this.resources, toTranscode);
    }
}
