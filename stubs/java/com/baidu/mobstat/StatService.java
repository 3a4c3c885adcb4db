/*
 * Stand-in for Baidu Mobile Stats' StatService (com.baidu.mobstat), which no package registry
 * serves. It is an analytics service; this stand-in carries only the two calls LockActivity makes
 * and records each page's resume and pause in the log instead of sending them anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }
}
