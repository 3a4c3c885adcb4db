/*
 * Chooses where ImageLoaderHolder.init keeps images: on disk or in memory.
 */
package com.ralriro.liangping.android.util;

public enum CacheType {
    DISK,
    MEMORY
}
