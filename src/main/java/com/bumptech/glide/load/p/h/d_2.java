package com.bumptech.glide.load.p.h;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Turns a GifDrawable resource into a byte array resource; the options argument is not used.
 */
public class d_2 implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<com.bumptech.glide.load.resource.gif.GifDrawable> resource, Options options) {
        return new com.bumptech.glide.load.resource.bytes.BytesResource(ByteBufferUtil.toBytes(resource.get().getBuffer()));
    }
}
