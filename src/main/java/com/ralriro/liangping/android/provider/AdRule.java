/*
 * Names the ad_rule columns and builds "ad/rule" uris; the provider reads "ad/rule/<id>" by
 * ad_rule_id, not by row _id.
 */
package com.ralriro.liangping.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdRule implements BaseColumns {

    public static final String AD_RULE_ID = "ad_rule_id";
    public static final String AD_RULE_BANNER_ID = "banner_id";
    public static final String AD_RULE_ACTION = "action";
    public static final String AD_RULE_POINT = "point";
    public static final String AD_RULE_POSITION = "position";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zqw.ad.rule";

    public static final Uri contentUri = ServiceContract.CONTENT_URI.buildUpon().appendPath("ad").appendPath("rule").build();

    /**
     * Insert returns this uri from the stored ad_rule_id, e.g. 4 gives .../ad/rule/4; null throws
     * on unboxing.
     */
    public static Uri buildUriForId(Integer adRuleId) {
        return contentUri.buildUpon()
                .appendPath(Integer.toString(adRuleId))
                .build();
    }
}
