package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Uris for the join of ads with their content files.
 */
public class AdBannerContent implements BaseColumns {

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("content").appendPath("banner").build();

    public static String getBannerIdFromUri(Uri uri) {
        // The banner id is the last segment, e.g. "ad/content/banner/7" gives "7".
        return uri.getLastPathSegment();
    }

}
