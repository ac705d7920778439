/*
 * Checks TimeUtil's clock helpers. For local time it moves the JVM's default time zone, which
 * restoreZone puts back after each test. For network time it feeds a fix to the shadow
 * LocationManager.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Sets the default time zone so that the local time now is hour:30. */
	private static void localHourNow(int hour) {
		// Minute of the current UTC day, from 0 to 1439.
		long utcMinute = System.currentTimeMillis() / 60000 % 1440;
		// Offset in minutes that puts local time at hour:30; the double modulo keeps it between 0
		// and 1439. For example, UTC 23:00 (1380) and hour 5 give 330 - 1380 = -1050, then plus
		// 1440 gives 390, which is GMT+06:30.
		long offset = ((hour * 60 + 30 - utcMinute) % 1440 + 1440) % 1440;
		// Half past the hour leaves 30 minutes of margin, so the local hour holds while the checks
		// run.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
	}

	@Test
	public void ownAmIsHoursSixToSeventeen() {
		// Each edge is tested on both sides: hours 6 and 17 count as AM, while 5 and 18 do not.
		int[] hours = {5, 6, 17, 18};
		boolean[] expected = {false, true, true, false};
		for (int i = 0; i < hours.length; i++) {
			localHourNow(hours[i]);
			assertEquals("hour " + hours[i], expected[i], TimeUtil.isOwnAM());
		}
	}

	@Test
	public void localTimeIsFormatted() {
		// Only the yyyy-MM-dd HH:mm:ss shape is checked, since the value is the current time.
		assertTrue(TimeUtil.getLocalTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void networkTimeIsTheLastNetworkFix() {
		Context context = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setTime(1700000000000L);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);

		// Formats with the same pattern in the default zone, so the test holds whatever zone the
		// machine uses.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700000000000L)),
				TimeUtil.getNetworkTime(context));
	}

	@Test
	public void networkTimeWithoutAFixIsEmpty() {
		// With no fix in the shadow LocationManager, the expected result is an empty string.
		assertEquals("", TimeUtil.getNetworkTime(RuntimeEnvironment.getApplication()));
	}
}
