/*
 * Replacement for TalkingData's charge tracking, which no registry serves here: keeps each charge
 * request by order id and logs requests and successes (tag TalkingData) in place of sending them.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
	private static final Map<String, String> requests = new HashMap<String, String>();

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		String charge = "item " + iapId + " amount " + currencyAmount + " " + currencyType;
		requests.put(orderId, charge);
		Log.i(TalkingDataGA.TAG, "charge request " + orderId + " " + charge + " by " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		String charge = requests.remove(orderId);
		if (charge == null) {
			Log.w(TalkingDataGA.TAG, "charge success of unknown order " + orderId);
		} else {
			Log.i(TalkingDataGA.TAG, "charge success " + orderId + " " + charge);
		}
	}
}
