/*
 * Enum with a single constant, TickerOnly; no fields or behavior.
 */
package com.ralriro.liangping.android.model;

public enum Notification {
	TickerOnly
}
