/*
 * Drives purchases the way the engine does, by sending message numbers to EliminateCandy. After
 * each send it idles the main looper so the pay SDK's posted result runs. Outcomes are checked
 * through the wait dialog, the toast, the native output and the TalkingData log lines. A test sets
 * the SDK's answer itself, and unpaidAgain resets it to PAY_FAILED because the SDK singleton
 * outlives each test.
 */
package com.torrarex.superCandy;

import static com.torrarex.superCandy.AppStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.pritaro.sdk.api.PritaroSDK;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Rule
	public final NativeOutput nativeOutput = new NativeOutput();

	@After
	public void unpaidAgain() {
		PritaroSDK.getInstance().setAnswer(PritaroSDK.PAY_FAILED);
	}

	/**
	 * The activity must be set up before the message is sent; idle then runs the pay result that
	 * the SDK posted to the main looper.
	 */
	private void buy(int message) {
		Robolectric.setupActivity(EliminateCandy.class);
		EliminateCandy.sendEvent(message);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the order id of the first charge request for this item and amount. lookingAt anchors
	 * at the start of the line, and the trailing payment type is left unmatched. If none is found
	 * it throws and shows the whole log.
	 */
	private String chargeRequestOrderId(String chargeLog) {
		for (String line : logs("TalkingData")) {
			Matcher m = Pattern.compile("charge request (\\d+) " + Pattern.quote(chargeLog)).matcher(line);
			if (m.lookingAt()) {
				return m.group(1);
			}
		}
		throw new AssertionError("no charge request " + chargeLog + " in " + logs("TalkingData"));
	}

	@Test
	public void unpaidPurchaseFails() {
		// Message 12 buys product 1, 商品2 at 200 fen, which is logged as 2.0 CNY.
		buy(12);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在购买，请稍候…", shadowOf(dialog).getMessage().toString());
		// The wait dialog was created and is dismissed once the result arrives.
		assertFalse(dialog.isShowing());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertTrue(nativeOutput.text().contains("PayFailed"));
		assertTrue(chargeRequestOrderId("item 商品2 amount 2.0 CNY").startsWith("2"));
		assertTrue(logs("TalkingData").contains("event 付费确认 {info=商品2}"));
		// A failed charge is still requested but is never reported as a success.
		assertFalse(logs("TalkingData").toString().contains("charge success"));
	}

	@Test
	public void paidPurchaseSucceeds() {
		PritaroSDK.getInstance().setAnswer(PritaroSDK.PAY_SUCCESS);
		buy(12);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(nativeOutput.text().contains("PayScucess"));
		String orderId = chargeRequestOrderId("item 商品2 amount 2.0 CNY");
		// The success line must carry the same order id as the request, together with the stored
		// item and amount.
		assertTrue(logs("TalkingData").contains("charge success " + orderId + " item 商品2 amount 2.0 CNY"));
		assertTrue(logs("TalkingData").contains("event 付费成功 {info=商品2}"));
	}

	@Test
	public void cancelledPurchaseFails() {
		PritaroSDK.getInstance().setAnswer(PritaroSDK.PAY_CANCELLED);
		buy(12);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertTrue(nativeOutput.text().contains("PayFailed"));
	}

	@Test
	public void purchaseAfterRecreationShowsTheDialogOnTheNewScreen() {
		ActivityController<EliminateCandy> screen = Robolectric.buildActivity(EliminateCandy.class).setup();
		EliminateCandy.sendEvent(12);
		shadowOf(Looper.getMainLooper()).idle();
		// recreate builds a new activity, and the second purchase must show its dialog on that one
		// rather than on the destroyed one.
		screen.recreate();
		EliminateCandy.sendEvent(12);
		shadowOf(Looper.getMainLooper()).idle();

		// The dialog's context may be wrapped, so the loop unwraps until it reaches the new
		// activity or a context that is not a wrapper.
		Context owner = ShadowDialog.getLatestDialog().getContext();
		while (owner != screen.get() && owner instanceof ContextWrapper) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		assertSame(screen.get(), owner);
	}

	@Test
	public void messages28And29BuyProducts18And17() {
		buy(28);
		// Both products cost 3000 fen, so only the item name tells the two purchases apart.
		chargeRequestOrderId("item 商品19 amount 30.0 CNY");
		buy(29);
		chargeRequestOrderId("item 商品18 amount 30.0 CNY");
	}

	@Test
	public void payResultsReachNativeAndMoreGamesIsPrinted() throws Exception {
		Robolectric.setupActivity(EliminateCandy.class);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// startMoreGame prints on System.out, so that stream is captured here, apart from
		// NativeOutput's System.err.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// 400 and 500 arrive like pay results and must reach native code in order, as
			// PayScucess then PayFailed; 101 asks for more games.
			EliminateCandy.sendEvent(400);
			EliminateCandy.sendEvent(500);
			EliminateCandy.sendEvent(101);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Restored in finally so that a failing send cannot leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		assertTrue(nativeOutput.text().contains("PayScucess\nPayFailed"));
		assertTrue(printed.toString("UTF-8").contains("EliminateCandy startMoreGame()"));
	}
}
