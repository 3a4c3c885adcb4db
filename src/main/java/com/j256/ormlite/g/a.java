package com.j256.ormlite.g;

public abstract class a implements d {

	/**
	 * Each thread sees only its own holder and never another thread's value.
	 */
	private ThreadLocal<b> a = new ThreadLocal<b>();

	/**
	 * Returns the connection held for the current thread, or null if there is none.
	 */
	protected e e() {
		b currentHolder = a.get();
		if (currentHolder == null) {
			return null;
		} else {
			return currentHolder.a;
		}
	}
}
