/*
 * Names the ad_call columns and builds "ad/call" uris; the provider reads "ad/call/<id>" as the
 * rows whose ad_call_id equals the id.
 */
package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdCall implements BaseColumns {
    public static final String AD_CALL_ID = "ad_call_id";
    public static final String AD_CALL_BANNER_ID = "banner_id";
    public static final String AD_CALL_NUMBER = "callnumber";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.call";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("call").build();

    /**
     * Insert returns this uri built from the inserted ad_call_id, e.g. 3 gives .../ad/call/3; a
     * null id throws on unboxing.
     */
    public static Uri buildUriForId(Integer adCallId) {
        return contentUri.buildUpon().appendPath(Integer.toString(adCallId)).build();
    }

    public static String getIdFromUri(Uri uri) {
        // The id is the last segment of "ad/call/<id>".
        return uri.getLastPathSegment();
    }
}
