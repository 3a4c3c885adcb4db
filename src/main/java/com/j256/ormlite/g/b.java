/*
 * Holds one e in a public field, which class a reads per thread.
 */
package com.j256.ormlite.g;

class b {

	public e a;
}
