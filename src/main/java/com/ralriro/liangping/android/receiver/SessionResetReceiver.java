package com.ralriro.liangping.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * Receives SESSION_RESET (a reply said the token is no longer valid): forgets the token and
 * restarts the app, so the splash screen registers the device again.
 */
public class SessionResetReceiver extends BroadcastReceiver {
    static final String TAG = LogUtils.tagFor(SessionResetReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo(TAG, "session reset");
        // The token is cleared before the restart, so the restarted app finds none and registers
        // again instead of reusing the expired one.
        PrefUtils.setUserAuthToken(context, null);
        AppUtils.restartApp(context);
    }
}
