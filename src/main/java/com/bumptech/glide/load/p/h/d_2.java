package com.bumptech.glide.load.p.h;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n.v;

import b.c.a.s.a_2;

/**
 * Turns a c_2 resource into a byte array resource; the options argument is not used.
 */
public class d_2 implements e_2<com.bumptech.glide.load.p.g.c_2, byte[]> {
    @Override
    public v<byte[]> a(v<com.bumptech.glide.load.p.g.c_2> resource, i_2 options) {
        return new com.bumptech.glide.load.p.d.b_2(a_2.b(resource.get().b()));
    }
}
