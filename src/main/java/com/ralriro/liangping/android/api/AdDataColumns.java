package com.ralriro.liangping.android.api;

import android.net.Uri;

import com.ralriro.liangping.android.provider.Ad;

/**
 *  广告数据的投影定义及Uri定义
 *
 */
interface AdDataColumns {
    // The content URI
    Uri contentUri = Ad.contentUri;

    // sql columns projection definition
    String[] projection = new String[] { 
            "revision",
            "banner_id",
            "ad_title",
            "campaign_title",
            "position",
            "ratio",
            "link",
            "display_count",
            "action_count"
    };
}
