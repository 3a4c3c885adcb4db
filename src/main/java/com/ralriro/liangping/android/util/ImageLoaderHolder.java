/*
 * Holds one shared Volley ImageLoader. getInstance creates the holder on its first call, init
 * builds the cache chosen by CacheType and wraps it with the request queue, and getImageLoader
 * returns null until init has run. Each init call replaces both the cache and the loader.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageLoaderHolder {

    private static ImageLoaderHolder instance;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private com.android.volley.toolbox.ImageLoader.ImageCache imageCache;

    public static ImageLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }
        return instance;
    }

    public void init(Context context, String cacheDirName, int cacheSize, Bitmap.CompressFormat compressFormat, int quality, CacheType type) {
        switch (type) {
            case DISK:
                imageCache = new DiskBitmapCache(
                        context,
                        cacheDirName,
                        cacheSize,
                        compressFormat,
                        quality
                );
                break;
            case MEMORY:
                // MEMORY and any other value both end with a BitmapMemoryCache, and there
                // cacheSize is a byte budget for memory, not for disk.
                imageCache = new BitmapMemoryCache(cacheSize);
            default:
                imageCache = new BitmapMemoryCache(cacheSize);
                break;
        }
        imageLoader = new com.android.volley.toolbox.ImageLoader(
                RequestManager.getInstance(context).getRequestQueue(),
                imageCache
        );
    }

    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        return imageLoader;
    }
}
