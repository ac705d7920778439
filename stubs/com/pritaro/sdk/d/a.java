/*
 * Stand-in for the pay platform's flag store (a billing service, not rebuilt here): holds the flag
 * word that PayFlags reads. It is 0 until a test's own call to set changes it.
 */
package com.pritaro.sdk.d;

public class a {
	private static final a INSTANCE = new a();
	private int flags;

	public static a a() {
		return INSTANCE;
	}

	public int b() {
		return flags;
	}

	/** For tests only. */
	public void set(int flags) {
		this.flags = flags;
	}
}
