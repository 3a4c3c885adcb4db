/*
 * Keeps an ActionBarActivity for theme work, and instances come only from create because the
 * constructor is private. The Handler binds to the Looper of the creating thread, so create must
 * run on a thread that has one.
 */
package com.ralriro.liangping.android.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ThemeHelper {
    protected ActionBarActivity activity;

    private Handler handler = new Handler();
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private static final int[] EMPTY_STATE_SET = {
    };

    private ThemeHelper(ActionBarActivity activity) {
        this.activity = activity;
    }

    public static ThemeHelper create(ActionBarActivity activity) {
        return new ThemeHelper(activity);
    }
}
