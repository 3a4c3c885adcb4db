package com.ralriro.liangping.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralriro.liangping.android.service.CallReceiverService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.ui.LockScreenActivity;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * Registered by LockScreenService for screen off/on: screen off opens the lock screen. Also the
 * target of the service's restart alarm (action_restart_lockservice).
 */
public class LockScreenReceiver extends BroadcastReceiver {

    private String tag = LogUtils.tagFor(LockScreenReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo(tag, "onReceive " + intent.getAction());
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // No lock screen during a call, so it does not cover the in-call screen; the user's
            // lock-ad setting gates it too.
            if (PrefUtils.isLockAdEnabled(context) && !CallReceiverService.callInProgress) {
                Intent lockScreen = new Intent(context, LockScreenActivity.class);
                // Required because a receiver's Context is not an Activity; startActivity from it
                // without NEW_TASK throws.
                lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockScreen);
            }
        } else if ("action_restart_lockservice".equals(intent.getAction())) {
            // Restarts the service that registers this receiver for screen events; the screen-on
            // broadcast does nothing here.
            context.startService(new Intent(context, LockScreenService.class));
        }
    }
}
