package com.ralriro.liangping.android.api;

import android.net.Uri;

import com.ralriro.liangping.android.provider.AdContent;

/**
 * 广告内容的投影定义
 *
 */
interface AdContentColumns {
    // The content URI
    Uri contentUri = AdContent.contentUri;
    
    // sql columns projection definition
    String[] projection = new String[] {
            "ad_content.banner_id",
            "file_id",
            "idx",
            "url",
            "type",
            "size",
            "md5",
            "ready"
    };
}
