/*
 * Glide module that sets two options when Glide is built: decode images as ARGB_8888 and store the
 * disk cache in the app's internal cache directory, capped at CACHE_SIZE bytes.
 */
package com.dradato.overseasstudy.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration implements GlideModule {
    // 50M
    private static final int CACHE_SIZE = 50 * 1024 * 1024;

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 uses four bytes per pixel and keeps an alpha channel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_SIZE));
    }
}
