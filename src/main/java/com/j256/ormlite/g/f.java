/*
 * Declares one method that takes an e and returns an e.
 */
package com.j256.ormlite.g;

public interface f {

	public e a(e connection);
}
