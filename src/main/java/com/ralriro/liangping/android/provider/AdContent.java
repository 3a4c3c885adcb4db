/*
 * Names the ad_content columns, with one row per banner and file pair, and builds "ad/content"
 * uris. The provider reads "ad/content/<id>" by file_id, so one uri can cover rows of several
 * banners.
 */
package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdContent implements BaseColumns {
    public static final String AD_CONTENT_BANNER_ID = "banner_id";
    public static final String AD_CONTENT_IDX = "idx";
    public static final String AD_CONTENT_FILE_ID = "file_id";
    public static final String AD_CONTENT_MD5 = "md5";
    public static final String AD_CONTENT_SIZE = "size";
    public static final String AD_CONTENT_TYPE = "type";
    public static final String AD_CONTENT_URL = "url";
    public static final String AD_CONTENT_READY = "ready";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.content";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("content").build();


    /**
     * The argument is a file id, not a row _id. Insert passes the stored file_id, e.g. 12 gives
     * .../ad/content/12, and null throws on unboxing.
     */
    public static Uri buildUriForId(Integer adContentFileId) {
        return contentUri.buildUpon()
                .appendPath(Integer.toString(adContentFileId))
                .build();
    }

    public static String getIdFromUri(Uri uri) {
        // The id is the last segment of "ad/content/<id>" (and of "ad/<id>").
        return uri.getLastPathSegment();
    }
}
