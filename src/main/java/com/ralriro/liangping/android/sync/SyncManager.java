package com.ralriro.liangping.android.sync;

import android.content.Context;

import com.ralriro.liangping.android.util.LogUtils;

/**
 * Holds the sync context, the list of synced tables and the progress value.
 *
 */
public class SyncManager {
    private static final String logTag = LogUtils.tagFor(SyncHelper.class);

    // The tables handled by the sync
    private static final String[] syncTables = {
            "rooms",
            "blocks",
            "tags",
            "speakers",
            "sessions",
            "search_suggestions",
            "map",
            "hashtags",
            "experts",
            "video_library",
            "partners"
    };

    Context context = null;

    private int progress = 0;

    /**
     * Field initializers run before the constructor body, so context is still null when this
     * callback is created with this manager.
     */
    private com.turbomanage.httpclient.RequestLogger requestLogger = new SyncAdapterImpl(this);

    /**
     * Constructor
     *
     * @param context The Context to which this belongs.
     */
    public SyncManager(Context context) {
        // The context is held for as long as the manager lives.
        this.context = context;
    }

    public int getProgress() {
        return progress;
    }
}
