package com.dradato.overseasstudy.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.m;

public class GlideConfiguration implements com.bumptech.glide.e.a {
    // 50M
    private static final int CACHE_SIZE = 50 * 1024 * 1024;

    @Override
    public void a(Context context, l glide) {
    }

    @Override
    public void a(Context context, m builder) {
        // ARGB_8888 uses four bytes per pixel and keeps alpha.
        builder.a(DecodeFormat.PREFER_ARGB_8888);
        // CACHE_SIZE is 50 * 1024 * 1024 = 52,428,800.
        builder.a(new g(context, CACHE_SIZE));
    }
}
