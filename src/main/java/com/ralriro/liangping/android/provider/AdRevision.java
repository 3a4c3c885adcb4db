/*
 * Names the revision column of ad_revision and builds uris by appending a revision number, e.g. 5
 * gives .../ad/revision/5; a null number throws on unboxing.
 */
package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdRevision implements BaseColumns {

    public static final String AD_REVISION = "revision";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.revision";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("revision").build();


    public static Uri buildUriForId(Integer revision) {
        return contentUri.buildUpon().appendPath(Integer.toString(revision)).build();
    }
}
