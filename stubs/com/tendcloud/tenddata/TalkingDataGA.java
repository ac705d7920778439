/*
 * Replacement for TalkingData's game analytics SDK, which no registry serves here. It does the
 * SDK's work on this machine in place of sending to TalkingData's server: logs sessions and events
 * (tag TalkingData) and makes the device id once, kept in the app's SharedPreferences.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	static final String TAG = "TalkingData";
	private static final String PREFS = "TalkingData";
	private static final String KEY_DEVICE_ID = "deviceId";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init " + appId + " channel " + channelId);
	}

	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String deviceId = prefs.getString(KEY_DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
		}
		return deviceId;
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "session start " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "session end " + activity.getClass().getSimpleName());
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i(TAG, "event " + eventId + " " + eventData);
	}
}
