package com.ralriro.liangping.android.sync;

import com.ralriro.liangping.android.util.LogUtils;

/**
 * A basic handler for any uncaught exceptions thrown from the sync adapter. This class simply
 * reports the error to the log instead of letting it crash the app.
 *
 */
class SyncExceptionHandler implements Thread.UncaughtExceptionHandler {
    final SyncAdapter adapter;

    SyncExceptionHandler(SyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
            // Logging is the only handling: nothing is rethrown and no other handler is called, so
            // the default crash behaviour does not run.
            LogUtils.logException(SyncAdapter.logTag,
                    "Uncaught sync exception, suppressing UI in release build.",
                    ex);
    }
}
