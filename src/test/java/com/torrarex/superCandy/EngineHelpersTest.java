/*
 * Checks the static helpers that EliminateCandy gives the engine: fixed answers to queries, device
 * and app info, the double-press exit rule and the price tip colours sent to native code.
 * NativeOutput captures what those native calls print on System.err. The flag word is reset to 0
 * after each test, because getTipClarity reads it.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {
	@Rule
	public final NativeOutput nativeOutput = new NativeOutput();

	@After
	public void clearFlags() {
		com.pritaro.sdk.d.a.a().set(0);
	}

	@Test
	public void engineQueriesAnswerAsWritten() {
		EliminateCandy activity = Robolectric.setupActivity(EliminateCandy.class);

		// getContext is expected to give back the activity that was just set up.
		assertSame(activity, EliminateCandy.getContext());
		assertEquals(2, EliminateCandy.getMusicState());
		assertEquals(-1, EliminateCandy.getPriceHintColor());
		assertEquals(1, EliminateCandy.hasContinueProp());
		assertEquals(0, EliminateCandy.isPriceHintOnTop());
		assertEquals(0, EliminateCandy.isEnableSecretGift());
		assertEquals("", EliminateCandy.getCoverCustomLabel());
	}

	@Test
	public void deviceAndAppInfo() {
		EliminateCandy activity = Robolectric.setupActivity(EliminateCandy.class);
		// Grants the permission and sets the telephony shadow's device id, so getPhoneIMEI has a
		// value to read.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");

		assertEquals("YOUR_PAY_ID", EliminateCandy.getSdkId());
		assertEquals("1.0", EliminateCandy.getVersionName());
		assertEquals("860000000000001", EliminateCandy.getPhoneIMEI());
		// The SD path is expected to be the activity's cache directory under Robolectric.
		assertEquals(activity.getCacheDir().toString(), EliminateCandy.getSDPath());
	}

	@Test
	public void secondPressWithinTwoSecondsExits() {
		Robolectric.setupActivity(EliminateCandy.class);

		// The first press gives 0 and starts the two-second window; a second press made straight
		// away gives 1.
		assertEquals(0, EliminateCandy.isAppExit());
		assertEquals(1, EliminateCandy.isAppExit());
		EliminateCandy.exitGame();
		assertTrue(nativeOutput.text().contains("ExitGame"));
	}

	@Test
	public void tipClaritySendsTheBlurColourOnlyWhenNotClear() {
		Robolectric.setupActivity(EliminateCandy.class);

		// With flag bit 1 set the tip counts as clear, so getTipClarity returns 1 and only the
		// plain colour is sent.
		com.pritaro.sdk.d.a.a().set(1);
		assertEquals(1, EliminateCandy.getTipClarity());
		// assertEquals on the whole output shows that no blur colour was sent.
		assertEquals("SetPriceTipColor3 117 117 117\n", nativeOutput.text());

		// With bit 1 clear, both colours are sent, the plain one first and then the blur one.
		com.pritaro.sdk.d.a.a().set(0);
		assertEquals(0, EliminateCandy.getTipClarity());
		// endsWith is used because the output still holds the line from the first call.
		assertTrue(nativeOutput.text().endsWith(
				"SetPriceTipColor3 117 117 117\nSetPriceTipBlurColor3 252 215 112\n"));
	}
}
