package com.ralriro.liangping.android.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.util.LogUtils;

/**
 * The system's sync hook: it hands the work to the app's own ad sync, AdSyncService.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    static final String logTag = LogUtils.tagFor(SyncAdapter.class);

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        // Installed on every run, because the base class starts a new thread for each sync.
        Thread.currentThread().setUncaughtExceptionHandler(new SyncExceptionHandler(this));
        // Only starts the service and returns, so the system sees the sync as done at once and
        // syncResult stays untouched.
        if (!AdSyncService.isRunning) {
            getContext().startService(new Intent(getContext(), AdSyncService.class));
        }
    }
}
