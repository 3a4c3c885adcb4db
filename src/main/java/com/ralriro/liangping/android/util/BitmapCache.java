/*
 * Volley ImageLoader cache that keeps bitmaps in memory by cache key. The default LruCache sizeOf
 * counts entries, so at most 20 bitmaps are held and the least recently used one is evicted first.
 */
package com.ralriro.liangping.android.util;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class BitmapCache implements ImageLoader.ImageCache {
    final RequestManager manager;
    private final android.support.v4.util.LruCache<String, Bitmap> cache;

    BitmapCache(final RequestManager manager) {
        this.manager = manager;
        cache = new android.support.v4.util.LruCache<String, Bitmap>(20);
    }


    @Override
    public Bitmap getBitmap(final String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(final String key, final Bitmap value) {
        cache.put(key, value);
    }
}
