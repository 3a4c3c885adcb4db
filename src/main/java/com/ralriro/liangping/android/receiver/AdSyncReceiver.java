package com.ralriro.liangping.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.util.LogUtils;

/**
 * Starts the ad sync on AdSyncService's repeating alarm and on the action_ad_sync_service
 * broadcast, unless a sync is already running.
 */
public class AdSyncReceiver extends BroadcastReceiver {

    private static final String logTag = LogUtils.tagFor(AdSyncReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // isRunning is a plain static read with no lock, so two broadcasts can both pass;
        // startService on a running service only delivers another onStartCommand.
        if (!AdSyncService.isRunning) {
            LogUtils.logInfo(logTag, "Start AdSyncService");
            context.startService(new Intent(context, AdSyncService.class));
        }
    }
}
