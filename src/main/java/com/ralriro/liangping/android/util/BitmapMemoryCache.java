/*
 * In-memory LRU image cache for Volley that evicts the least recently used bitmaps once their
 * total byte size exceeds the budget given to the constructor.
 */
package com.ralriro.liangping.android.util;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapMemoryCache extends android.support.v4.util.LruCache<String, Bitmap> implements com.android.volley.toolbox.ImageLoader.ImageCache {
    private final String TAG = this.getClass().getSimpleName();

    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Returns a size in bytes, so maxSize is a byte budget: a 100x50 ARGB_8888 bitmap has 400
        // row bytes and counts as 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String key) {
        Log.v(TAG, "Retrieved item from Mem Cache");
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        Log.v(TAG, "Added item to Mem Cache");
        put(key, bitmap);
    }
}
