package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Uris for the join of ads with their content files.
 */
public class AdBannerContent implements BaseColumns {

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("content").appendPath("banner").build();

    public static String getBannerIdFromUri(Uri uri) {
        // Returns segment 1, which is "content" for any path built from contentUri.
        return uri.getPathSegments().get(1);
    }

}
