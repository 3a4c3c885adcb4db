package com.ralriro.liangping.android.util;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapMemoryCache extends android.support.v4.e.f<String, Bitmap> implements com.android.volley.toolbox.s {
    private final String TAG = this.getClass().getSimpleName();

    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int b(String k, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap a(String k) {
        Log.v(TAG, "Retrieved item from Mem Cache");
        return a((Object) k);
    }

    @Override
    public void a(String k, Bitmap bitmap) {
        Log.v(TAG, "Added item to Mem Cache");
        a((Object) k, (Object) bitmap);
    }
}
