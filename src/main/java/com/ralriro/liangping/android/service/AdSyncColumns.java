package com.ralriro.liangping.android.service;

interface AdSyncColumns {

    /**
     * The order sets the cursor indexes read in downloadFiles (3 md5, 4 size, 5 url).
     */
    String[]   projection = new String[] {
            "ad_content.banner_id",
            "file_id",
            "type",
            "md5",
            "size",
            "url" };

    String[] selectionArgs = { "0" };
}
