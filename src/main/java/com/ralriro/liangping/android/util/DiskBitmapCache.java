package com.ralriro.liangping.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskBitmapCache implements com.android.volley.toolbox.s {
    private static int bufferSize = 8192;
    private com.b.a.a diskLruCache;
    private String tag = LogUtils.tagFor(DiskBitmapCache.class);
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 70;

    public DiskBitmapCache(Context context, String cacheDirName, int maxCacheSizeInBytes, Bitmap.CompressFormat compressFormat, int quality) {
        try {
            diskLruCache = com.b.a.a.a(cacheFile(context, cacheDirName), 1, 1, maxCacheSizeInBytes);
            this.compressFormat = compressFormat;
            this.quality = quality;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean writeBitmap(Bitmap bitmap, com.b.a.d editor)
            throws IOException {
        BufferedOutputStream out = null;
        try {
            OutputStream out2 = editor.a(0);
            out = new BufferedOutputStream(out2, bufferSize);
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
    public void a(String url, Bitmap bitmap) {
        com.b.a.d editor = null;
        try {
            editor = diskLruCache.b(keyFor(url));
            if (editor == null) {
                return;
            }

            if (writeBitmap(bitmap, editor)) {
                diskLruCache.a();
                editor.a();
                LogUtils.logInfo(tag, "cache_test_DISK " + "image put on disk cache " + url);

            } else {
                editor.b();
                LogUtils.logInfo(tag, "cache_test_DISK " + "ERROR on: image put on disk cache " + url);
            }
        } catch (IOException e) {
            LogUtils.logInfo(tag, "cache_test_DISK " + "ERROR on: image put on disk cache " + url);
            if (editor != null) {
                try {
                    editor.b();
                } catch (IOException e2) {
                }
            }
        }
    }

    @Override
    public Bitmap a(String url) {
        com.b.a.g snapshot = null;
        Bitmap bitmap = null;
        try {
            snapshot = diskLruCache.a(keyFor(url));
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.a(0);
            if (in != null) {
                final BufferedInputStream buffIn = new BufferedInputStream(in, bufferSize);
                bitmap = BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        LogUtils.logInfo(tag, "cache_test_DISK " + ((bitmap == null) ? "" : "image read from disk ") + url);

        return bitmap;
    }

    private String keyFor(String uri) {
        return String.valueOf(uri.hashCode());
    }

}
