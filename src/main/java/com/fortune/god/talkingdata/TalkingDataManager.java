/*
 * A thin static front for TalkingData's game analytics. init keeps the application context and
 * starts the SDK, and getDeviceId later uses that context, so init must run first. Session, event
 * and charge calls pass straight through. sendEvent wraps its text in a one-entry map under the
 * key info. A charge is reported by order id at request time and again by the same id on success.
 */
package com.fortune.god.talkingdata;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the game's sessions, events and charges to TalkingData's game analytics SDK.
 */
public class TalkingDataManager {
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String CHANNEL_ID = "default";
	private static Context appContext;

	public static void init(Context context) {
		// Keeps the application context rather than the given one, so this static field never
		// holds an activity.
		appContext = context.getApplicationContext();
		TalkingDataGA.init(appContext, APP_ID, CHANNEL_ID);
	}

	public static String getDeviceId() {
		return TalkingDataGA.getDeviceId(appContext);
	}

	public static void onResume(Activity activity) {
		TalkingDataGA.onResume(activity);
	}

	public static void onPause(Activity activity) {
		TalkingDataGA.onPause(activity);
	}

	public static void sendEvent(String eventId, String info) {
		Map<String, Object> data = new HashMap<String, Object>();
		// For example, sendEvent("付费确认", "商品2") reports the map {info=商品2}.
		data.put("info", info);
		TalkingDataGA.onEvent(eventId, data);
	}

	// amount is in yuan; the game has no virtual currency to report with it
	public static void onChargeRequest(String orderId, String info, int amount) {
		// The int amount widens to double, so 2 yuan is reported as 2.0; the virtual amount is 0
		// and the payment type names the pay SDK.
		TDGAVirtualCurrency.onChargeRequest(orderId, info, amount, "CNY", 0, "PritaroSDK");
	}

	public static void onChargeSuccess(String orderId) {
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
}
