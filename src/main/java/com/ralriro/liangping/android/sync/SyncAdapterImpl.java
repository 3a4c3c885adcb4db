package com.ralriro.liangping.android.sync;

/**
 * Library callback bound to the SyncManager that created it.
 */
class SyncAdapterImpl extends com.turbomanage.httpclient.ConsoleRequestLogger {
    /**
     * A fixed back-reference to the manager that created this callback.
     */
    final SyncManager manager;

    SyncAdapterImpl(SyncManager manager) {
        this.manager = manager;
    }


}
