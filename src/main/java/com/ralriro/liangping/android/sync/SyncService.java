package com.ralriro.liangping.android.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that provides the SyncAdapter with the sync functionality. This just instantiates the
 * SyncAdapter which does all the heavy lifting.
 *
 */
public class SyncService extends Service {

    /**
     * The adapter is static and created once under this lock, so every instance of the service
     * hands out the same binder.
     */
    private static final Object syncLock = new Object();
    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), false /* autoInitialize */);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This relies on onCreate having created the adapter first.
        return syncAdapter.getSyncAdapterBinder();
    }

}
