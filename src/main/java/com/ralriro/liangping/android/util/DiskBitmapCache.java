/*
 * Volley image cache that stores each bitmap, compressed, as one file in a DiskLruCache under the
 * app's cache directory. putBitmap compresses an image into a new entry and commits it, getBitmap
 * decodes a snapshot back, and both use the key from keyFor. If the cache cannot be opened, the
 * field stays null and both methods do nothing.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DiskBitmapCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
    private static int bufferSize = 8192;
    private com.jakewharton.disklrucache.DiskLruCache diskLruCache;
    private String tag = LogUtils.tagFor(DiskBitmapCache.class);
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 70;

    public DiskBitmapCache(Context context, String cacheDirName, int maxCacheSizeInBytes, Bitmap.CompressFormat compressFormat, int quality) {
        try {
            // Opens with app version 1 and one value per entry, so every stream uses index 0. On
            // IOException the format and quality assignments below are skipped, and the JPEG and
            // 70 defaults remain.
            diskLruCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheFile(context, cacheDirName), 1, 1, maxCacheSizeInBytes);
            this.compressFormat = compressFormat;
            this.quality = quality;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean writeBitmap(Bitmap bitmap, com.jakewharton.disklrucache.DiskLruCache.Editor editor)
            throws IOException {
        BufferedOutputStream out = null;
        try {
            // Closing in finally flushes the buffer before the caller commits or aborts, so a
            // committed entry holds the whole image.
            out = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
            return (bitmap.compress(compressFormat, quality, out));
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private File cacheFile(Context context, String cacheDirName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + cacheDirName);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        try {
            // No cache when its folder could not be opened: nothing is stored.
            editor = diskLruCache == null ? null : diskLruCache.edit(keyFor(url));
            // DiskLruCache gives no editor while another edit of the same key is open, so this put
            // is skipped.
            if (editor == null) {
                return;
            }

            if (writeBitmap(bitmap, editor)) {
                diskLruCache.flush();
                editor.commit();
                LogUtils.logInfo(tag, "cache_test_DISK " + "image put on disk cache " + url);

            } else {
                // When compress returns false, abort discards the partly written file.
                editor.abort();
                LogUtils.logInfo(tag, "cache_test_DISK " + "ERROR on: image put on disk cache " + url);
            }
        } catch (IOException e) {
            LogUtils.logInfo(tag, "cache_test_DISK " + "ERROR on: image put on disk cache " + url);
            if (editor != null) {
                try {
                    // A failure to abort is ignored, since the original error is already logged.
                    editor.abort();
                } catch (IOException e2) {
                }
            }
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        Bitmap bitmap = null;
        try {
            snapshot = diskLruCache == null ? null : diskLruCache.get(keyFor(url));
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                // decodeStream returns null for data it cannot decode, and that null is returned
                // the same as a miss.
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in, bufferSize));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                // Closing the snapshot releases its file streams whether decoding succeeded or
                // threw.
                snapshot.close();
            }
        }

        LogUtils.logInfo(tag, "cache_test_DISK " + ((bitmap == null) ? "" : "image read from disk ") + url);

        return bitmap;
    }

    private String keyFor(String uri) {
        // The key is the decimal hash code and may carry a minus sign; for example, "abc" gives
        // 96354. Two URLs with equal hash codes share one entry.
        return String.valueOf(uri.hashCode());
    }

}
