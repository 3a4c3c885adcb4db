/*
 * Result callback for DownloadQueue, which reports 1 for failure and 3 for completion.
 */
package com.ralriro.liangping.android.service;

interface SyncCallback {
    void onResult(int resultCode);
}
