/*
 * Sets up process-wide services when the app starts: verbose Volley logging, crash reporting, the
 * shared image loader backed by a disk cache, and a receiver for session resets.
 */
package com.ralriro.liangping.android;

import android.app.Application;
import android.content.IntentFilter;

import com.android.volley.VolleyLog;
import com.ralriro.liangping.android.receiver.SessionResetReceiver;
import com.ralriro.liangping.android.util.CacheType;
import com.ralriro.liangping.android.util.ImageLoaderHolder;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(formUri = "https://collector.tracepot.com/YOUR_APP_ID", httpMethod = HttpSender.Method.POST)
public class ZQWApplication extends Application {

    static {
        // Runs when the class loads, before onCreate, so Volley logs verbosely for the whole
        // process.
        VolleyLog.DEBUG = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts before the image loader and the receiver are set up, so failures
        // in those later steps are reported too.
        ACRA.init(this);
        // Init image loader
        ImageLoaderHolder.getInstance().init(
                this,
                getPackageCodePath(),
                DefaultTimeZone.diskCacheSize,
                DefaultTimeZone.compressFormat,
                DefaultTimeZone.imageQuality,
                CacheType.DISK
        );
        // Replies with code 401 broadcast this from screens and services alike
        registerReceiver(new SessionResetReceiver(), new IntentFilter("com.ralriro.liangping.android.SESSION_RESET"));
    }
}
