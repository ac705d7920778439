/*
 * Checks that PayFlags reads bits of the flag word held by the platform's singleton a. Each test
 * sets the word directly, and clearFlags puts it back to 0 so later tests start clean.
 */
package com.pritaro.sdk.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PayFlagsTest {

	@After
	public void clearFlags() {
		com.pritaro.sdk.d.a.a().set(0);
	}

	@Test
	public void flagsReadTheirBits() {
		// 0xAB has bits 1, 2 and 8 set and bits 4 and 16 clear; the expected value is the word
		// shifted right by 8, giving 0x1234.
		com.pritaro.sdk.d.a.a().set(0x1234AB); // low byte 1010 1011

		assertTrue(PayFlags.isFlagOne());
		assertTrue(PayFlags.isFlagTwo());
		assertTrue(PayFlags.isFlagFourUnset());
		assertFalse(PayFlags.isFlagEightUnset());
		assertFalse(PayFlags.isFlagSixteenSet());
		assertEquals(0x1234, PayFlags.getFlagValue());
	}
}
