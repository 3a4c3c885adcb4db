package com.ralriro.liangping.android.sync;

/**
 * Names the sync's log tag (SyncManager).
 */
public class SyncHelper {
}
