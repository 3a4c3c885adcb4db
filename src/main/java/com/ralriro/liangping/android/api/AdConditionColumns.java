package com.ralriro.liangping.android.api;

import android.net.Uri;

import com.ralriro.liangping.android.provider.AdCondition;

/**
 * 广告条件数据的投影定义
 *
 */
interface AdConditionColumns {
    // The content URI
    Uri contentUri = AdCondition.contentUri;
    
    // sql columns projection definition
    String[] projection = new String[] {
            "ad_condition_id",
            "banner_id",
            "start_hour",
            "end_hour",
            "days"
    };
}
