/*
 * Stand-in for the pay platform's SDK (a billing service, not rebuilt here). It answers every
 * charge unpaid (PAY_FAILED); only a test's own call to setAnswer makes it answer paid or
 * cancelled. The answer comes back later on the activity's main thread, as a pay screen's would.
 */
package com.pritaro.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class PritaroSDK {
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_CANCELLED = 1;
	public static final int PAY_FAILED = 2;

	private static final String TAG = "PritaroSDK";
	private static final PritaroSDK INSTANCE = new PritaroSDK();
	private int answer = PAY_FAILED;

	public interface PayListener {
		void onPayResult(int result);
	}

	public static PritaroSDK getInstance() {
		return INSTANCE;
	}

	/** Returns 0: the stand-in has no server to refuse it. */
	public int initPlatform(Context context, String gameId, boolean isOnline, boolean isDebug,
			boolean useHTTPS) {
		Log.i(TAG, "initPlatform " + gameId);
		return 0;
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
	}

	public void pay(Activity activity, String itemCode, int price, final PayListener listener) {
		Log.i(TAG, "pay " + itemCode + " " + price);
		final int result = answer;
		new Handler(activity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPayResult(result);
			}
		});
	}

	/** For tests only. */
	public void setAnswer(int answer) {
		this.answer = answer;
	}
}
