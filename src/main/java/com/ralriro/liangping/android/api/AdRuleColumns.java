/*
 * Supplies the ad rule URI and projection. loadRule reads by index, action at 2 and point at 4, so
 * reordering this array changes what it reads.
 */
package com.ralriro.liangping.android.api;

import android.net.Uri;

import com.ralriro.liangping.android.provider.AdRule;

/**
 * 广告规则数据的投影定义
 *
 */
interface AdRuleColumns {
    // The content URI
    Uri contentUri = AdRule.contentUri;
    String[] projection = new String[]{
            "ad_rule_id",
            "banner_id",
            "action",
            "position",
            "point"
    };
}
