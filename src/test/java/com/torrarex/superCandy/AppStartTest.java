/*
 * These Robolectric tests start EliminateCandy and check its start-up through log lines and the
 * view tree. They check that the application context is kept, that the pay SDK init reported 0,
 * and that the engine view is shown. They also check that analytics sessions and pay SDK calls
 * follow resume and pause. logs is shared with PurchaseTest.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.fortune.god.talkingdata.TalkingDataManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Returns the messages logged so far under tag, in order. ShadowLog keeps them until cleared,
	 * so lines from setup are still included.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startCreatesTheAppAndShowsTheEngineView() {
		EliminateCandy activity = Robolectric.setupActivity(EliminateCandy.class);

		assertSame(RuntimeEnvironment.getApplication(), SeaCandyApplication.getAppContext());
		// The pay SDK's initPlatform returns 0 here, so the application logs 0.
		assertTrue(logs("SeaCandyApplication").contains("Application SDK init() success? 0"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0, because Cocos2dxActivity sets the GL view itself as the content.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// setupActivity runs through onResume, so a session start is already logged.
		assertTrue(logs("TalkingData").contains("session start EliminateCandy"));
	}

	@Test
	public void pauseAndResumeReachAnalyticsAndThePayPlatform() {
		ActivityController<EliminateCandy> controller = Robolectric.buildActivity(EliminateCandy.class).setup();
		controller.pause();
		assertTrue(logs("TalkingData").contains("session end EliminateCandy"));
		// Both log lines name the activity class, which shows that the pause reached analytics and
		// the pay SDK from EliminateCandy.
		assertTrue(logs("PritaroSDK").contains("onPause EliminateCandy"));

		// Cleared so that the session start checked next can only come from this resume, not from
		// setup.
		ShadowLog.clear();
		controller.resume();
		assertTrue(logs("TalkingData").contains("session start EliminateCandy"));
		assertTrue(logs("PritaroSDK").contains("onResume EliminateCandy"));
	}

	@Test
	public void deviceIdStaysTheSameAcrossASecondLaunch() {
		// The first launch stores a device id in SharedPreferences; the second launch must read it
		// back rather than make a new one.
		Robolectric.setupActivity(EliminateCandy.class);
		String first = TalkingDataManager.getDeviceId();
		assertFalse(first.isEmpty());

		Robolectric.setupActivity(EliminateCandy.class);
		assertEquals(first, TalkingDataManager.getDeviceId());
	}
}
