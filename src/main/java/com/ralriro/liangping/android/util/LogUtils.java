package com.ralriro.liangping.android.util;

public class LogUtils {

	/**
	 * Tag length limit used when truncating tags.
	 */
	private static final int MAX_LOG_TAG_LENGTH = 23;

	/**
	 * The prefix applied by {@link #withTagPrefix(String)} to tags.
	 */
	private static final String LOG_PREFIX = "liangping_";

	/** The length of the log prefix, so we can check against our limit. */
	private static final int prefixLength = LOG_PREFIX.length();

	/**
	 * Create the tag to use for logging based on the default {@link #LOG_PREFIX} and the given tag.
	 * If you leave <code>tag</code> empty then the full tag becomes simply {@link #LOG_PREFIX}
	 * @param tag The tag used for logging
	 */
	public static String withTagPrefix(final String tag) {
		// Android rejects tags longer than 23 characters; the prefix uses 10, leaving 13 for the
		// tag.
		if (tag.length() > MAX_LOG_TAG_LENGTH - prefixLength) {
			// Cuts to 12 characters, one fewer than the room left, so the result is 22 characters
			// long.
			return LOG_PREFIX + tag.substring(0, MAX_LOG_TAG_LENGTH - prefixLength - 1);
		}
		return LOG_PREFIX + tag;
	}

	/**
	 * Create the tag to use for logging based on the default {@link #LOG_PREFIX}.
	 * @param c  Pass in a <code>Class<?></code> like MyActivity.class
	 */
	public static String tagFor(final Class c) {
		// Anonymous classes have an empty simple name, which yields just the prefix.
		return withTagPrefix(c.getSimpleName());
	}

	/**
	 * Info logging; does nothing.
	 */
	public static void logInfo(String tag, String msg) {
	}

	/**
	 * Debug logging; does nothing.
	 */
	public static void logDebug(String tag, String msg) {
	}

	/**
	 * Warn logging; does nothing.
	 */
	public static void logWarn(String tag, String msg) {
	}

	/**
	 * Error logging; does nothing.
	 */
	public static void logError(String tag, String msg) {
	}

	/**
	 * Verbose logging; does nothing.
	 */
	public static void logVerbose(String tag, String msg) {
	}

	/**
	 * Exception logging; does nothing.
	 */
	public static void logException(String tag, String msg, Throwable throwable) {
	}

}
