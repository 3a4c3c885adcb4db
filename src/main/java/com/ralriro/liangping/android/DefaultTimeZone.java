package com.ralriro.liangping.android;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.TimeZone;

public class DefaultTimeZone {

    public static final TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * 1024 * 1024 * 500 = 524,288,000 bytes, which fits in an int (max about 2.1 billion).
     */
    public static int diskCacheSize = 1024 * 1024 * 500;  // 500 MB
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value while compressFormat is PNG.
     */
    public static int imageQuality = 100;
    public static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    // The server's address; the setting liangping.api points the app at another one (the stand-in in stubs/server)
    public static final Uri apiUri = Uri.parse(System.getProperty("liangping.api", "https://api.service.example"));
    public static final Uri api2Uri = Uri.parse("https://api2.service.example");

    public static final Uri policyBaseUri = Uri.parse(apiUri + "/");
}
