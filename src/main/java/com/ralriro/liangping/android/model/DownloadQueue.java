/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.ralriro.liangping.android.model;

public class DownloadQueue {
}
