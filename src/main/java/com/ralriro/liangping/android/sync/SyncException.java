package com.ralriro.liangping.android.sync;

/**
 * A class for some of our various sync exceptions.
 */
@SuppressWarnings("serial")
public class SyncException extends RuntimeException {
}
