/*
 * Tests single bits and a 16-bit field of the integer returned by com.pritaro.sdk.d.a.a().b(),
 * reading it afresh on every call.
 */
package com.pritaro.sdk.j;

public class PayFlags {

	public static boolean isFlagOne() {
		return (com.pritaro.sdk.d.a.a().b() & 1) != 0;
	}

	public static boolean isFlagTwo() {
		return (com.pritaro.sdk.d.a.a().b() & 2) != 0;
	}

	public static boolean isFlagFourUnset() {
		return (com.pritaro.sdk.d.a.a().b() & 4) == 0;
	}

	public static boolean isFlagEightUnset() {
		return (com.pritaro.sdk.d.a.a().b() & 8) == 0;
	}

	public static boolean isFlagSixteenSet() {
		return (com.pritaro.sdk.d.a.a().b() & 16) != 0;
	}

	// bits 8-23 of the flag word
	public static int getFlagValue() {
		// For example, 0x123456 masked gives 0x123400, which shifts down to 0x1234.
		return (com.pritaro.sdk.d.a.a().b() & 0xFFFF00) >> 8;
	}
}
