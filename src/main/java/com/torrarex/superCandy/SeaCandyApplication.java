package com.torrarex.superCandy;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.fortune.god.talkingdata.TalkingDataManager;
import com.pritaro.sdk.api.PritaroSDK;

/**
 * <p/>
 * Saves the application Context and provides convenient calls to
 * get the context.
 */

public class SeaCandyApplication extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set only here, so getAppContext returns null until Application.onCreate has run.
		appContext = getApplicationContext();

		// init talking data
		TalkingDataManager.init(this);

		String gameId = "YOUR_GAME_ID";
		boolean isOnline = true;
		boolean isDebug = false;
		boolean useHTTPS = true;
		// ret is only logged, so a failed init does not stop the app from starting.
		int ret = PritaroSDK.getInstance().initPlatform(this, gameId, isOnline, isDebug,
				useHTTPS);
		Log.w("SeaCandyApplication", "Application SDK init() success? " + ret);
	}

	/**
	 * Get the Context of the application. Can be called from anywhere.
	 * @return Context of the whole application.
	 */
	public static Context getAppContext() {
		return appContext;
	}
}
