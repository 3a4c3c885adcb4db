/*
 * Names the columns of the ad table and builds its uris: "ad" under the provider authority for all
 * ads, and "ad/<bannerId>" for one ad, which the provider reads by banner_id.
 */
package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class Ad implements BaseColumns {
    public static final String AD_REVISION = "revision";
    public static final String AD_BANNER_ID = "banner_id";
    public static final String AD_ID = "server_ad_id";
    public static final String AD_TITLE = "ad_title";
    public static final String AD_CAMPAIGN_ID = "campaign_id";
    public static final String AD_CAMPAIGN_TITLE = "campaign_title";
    public static final String AD_POSITION = "position";
    public static final String AD_LINK = "link";
    public static final String AD_RATIO = "ratio";
    public static final String AD_START_TIME = "start_time";
    public static final String AD_END_TIME = "end_time";
    public static final String AD_REQUEST_CTIME = "req_ctime";
    public static final String AD_DISPLAY_COUNT = "display_count";
    public static final String AD_ACTION_COUNT = "action_count";

    /**
     * A directory type, which the provider returns for both the list uri and a single-ad uri.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zqw.ad";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").build();

    public static Uri buildUriForId(Integer bannerId) {
        return contentUri.buildUpon().appendPath(Integer.toString(bannerId)).build();
    }

}
