package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.text.TextUtils;

public class ServiceContract {
    /**
     * Must equal the authority the provider is registered under, or no uri built from it will
     * resolve.
     */
    public static final String CONTENT_AUTHORITY = "com.ralriro.liangping.android";
    /**
     * Base URI of the main content provider
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);



    /**
     * Table names.
     */
    public static final String[] tableNames = {
            "ad",
            "user",
    };

    /**
     * Query parameter to specify DISTINCT
     */
    public static final String QUERY_PARAM_DISTINCT = "distinct";

    /**
     * Query parameter to distinguish calls from a sync adapter.
     */
    public static final String QUERY_PARAM_CALLER_IS_SYNCADAPTER =
            "caller_is_syncadapter";

    /**
     * Build the SYNC_ADAPTER Uri from the supplied Uri
     */
    public static Uri buildSyncAdapterUri(Uri uri) {
        // Marks a uri as coming from a sync adapter so the provider skips change notifications.
        return uri.buildUpon().appendQueryParameter(QUERY_PARAM_CALLER_IS_SYNCADAPTER,
                "true")
                .build();
    }

    /**
     * Test for SYNC_ADAPTER Uris
     */
    public static boolean isSyncAdapterUri(Uri uri) {
        // Only the exact value "true" counts; a missing parameter yields false.
        return TextUtils.equals("true", uri.getQueryParameter(QUERY_PARAM_CALLER_IS_SYNCADAPTER));
    }
}
