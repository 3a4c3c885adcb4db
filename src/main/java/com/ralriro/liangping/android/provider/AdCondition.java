package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/*
CREATE TABLE ad_condition ( _id INTEGER PRIMARY KEY AUTOINCREMENT
, ad_condition_id INTEGER NULL
, banner_id INTEGER NOT NULL
, days TEXT NOT NULL
, start_hour INTEGER NOT NULL
, end_hour INTEGER NOT NULL
)
 */
public class AdCondition implements BaseColumns {
    public static final String AD_CONDITION_ID = "ad_condition_id";
    public static final String AD_CONDITION_BANNER_ID = "banner_id";
    public static final String AD_CONDITION_DAYS = "days";
    public static final String AD_CONDITION_START_HOUR = "start_hour";
    public static final String AD_CONDITION_END_HOUR = "end_hour";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.condition";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("condition").build();


    /**
     * Unboxes its argument, so a null id throws.
     */
    public static Uri buildUriForId(Integer adConditionId) {
        return contentUri.buildUpon()
                .appendPath(Integer.toString(adConditionId))
                .build();
    }
}
