/*
 * Bitmap memory cache for Volley's ImageLoader, keyed by URL and bounded by bytes rather than
 * entry count.
 */
package com.dradato.overseasstudy.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the ImageLoader: the least recently used bitmaps go first once an eighth of the
 * heap is taken.
 */
public class BitmapCache implements ImageLoader.ImageCache {

	/**
	 * The cap is an eighth of the heap limit, in bytes: a 256 MB maxMemory gives 32 MB.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Bytes match the cap's unit; the default sizeOf counts each entry as 1, so the cap
			// would become an entry count.
			return bitmap.getByteCount();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
