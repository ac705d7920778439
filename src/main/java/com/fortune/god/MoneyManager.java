/*
 * Holds the shop's products in three parallel arrays, indexed 0 to 18, and sells them through the
 * pay platform's singleton SDK. init must set the activity before onPause, onResume or buy are
 * called, since all three pass it to the SDK. buy looks up the item code and price by index. It
 * then turns the SDK's later pay result into the game's status codes, which reach the caller's
 * BuyCallback.
 */
package com.fortune.god;

import android.app.Activity;

import com.pritaro.sdk.api.PritaroSDK;
import com.pritaro.sdk.j.PayFlags;

/**
 * Sells the game's products 0 to 18 through the pay platform.
 */
public class MoneyManager {
	/**
	 * Eagerly built single instance, so the activity set by init is shared by every caller of
	 * instance().
	 */
	private static final MoneyManager INSTANCE = new MoneyManager();

	// Products 0 to 18: item code, description and price in fen.
	private static final int[] ITEM_CODES = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
	private static final String[] INFOS = {
		"商品1", "商品2", "商品3", "商品4", "商品5", "商品6", "商品7", "商品8", "商品9", "商品10",
		"商品11", "商品12", "商品13", "商品14", "商品15", "商品16", "商品17", "商品18", "商品19" };
	/**
	 * Index 1 costs 200 fen, which is 2 yuan.
	 */
	private static final int[] PRICES = {
		100, 200, 200, 400, 400, 600, 600, 800, 800, 1000,
		1000, 1500, 1500, 2000, 2000, 2500, 2900, 3000, 3000 };

	/**
	 * Null until init runs; the SDK calls below all receive it.
	 */
	private Activity activity;

	public interface BuyCallback {
		/** 400 paid, 401 cancelled by the player, 500 failed. */
		void onBuyCompleted(int statusCode);
	}

	public static MoneyManager instance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void onPause() {
		PritaroSDK.getInstance().onPause(activity);
	}

	public void onResume() {
		PritaroSDK.getInstance().onResume(activity);
	}

	public int getEventOrderId(int index) {
		// An index outside 0 to 18 throws ArrayIndexOutOfBoundsException, and so do the other two
		// getters.
		return ITEM_CODES[index];
	}

	public String getEventInfo(int index) {
		return INFOS[index];
	}

	public int getEventPrice(int index) {
		return PRICES[index];
	}

	public void buy(int index, final BuyCallback callback) {
		// Sends the item code as a string and the price in fen unchanged; for example, index 1
		// sends "2" and 200.
		PritaroSDK.getInstance().pay(activity, String.valueOf(ITEM_CODES[index]), PRICES[index],
				new PritaroSDK.PayListener() {

			@Override
			public void onPayResult(int result) {
				if(result == PritaroSDK.PAY_SUCCESS) {
					callback.onBuyCompleted(400);
				} else if(result == PritaroSDK.PAY_CANCELLED) {
					callback.onBuyCompleted(401);
				} else {
					callback.onBuyCompleted(500);
				}
			}
		});
	}

	// 1 when the platform's flag bit 1 is set, else 0
	public int getTipClarity() {
		return PayFlags.isFlagOne() ? 1 : 0;
	}
}
