package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.ralriro.liangping.android.util.LogUtils;

/*
CREATE TABLE ad_log ( _id INTEGER PRIMARY KEY AUTOINCREMENT
, banner_id INTEGER NOT NULL
, action INTEGER NOT NULL
, ctime INTEGER NOT NULL
)
 */
public class AdLog implements BaseColumns {

    public static final String AD_LOG_BANNER_ID = "banner_id";
    public static final String AD_LOG_ACTION = "action";
    public static final String AD_LOG_CTIME = "ctime";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.log";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("log").build();

    private static String logTag = LogUtils.withTagPrefix("ServiceContract.AdLog");

    public static Uri buildUriForId(Integer adLogId) {
        LogUtils.logInfo(logTag, "buildAdLogUri adLogId: " + adLogId);
        // A null id yields the bare log path rather than throwing, unlike the other tables.
        return adLogId == null ? contentUri : contentUri.buildUpon().appendPath(Integer.toString(adLogId)).build();
    }
}
