/*
 * Gives time-of-day checks and formatted timestamps, either from the device clock or from the last
 * network location fix. Both paths turn milliseconds into calendar fields using the device's
 * default time zone.
 */
package com.torrarex.superCandy;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	
	/**
	 * Strict bounds make the window 06:00 to 17:59; hour 5 gives false and hour 17 gives true.
	 */
	public static boolean isOwnAM() {
		long currentTimeStamp = System.currentTimeMillis();
		int am_start_hour = 5;
		int am_end_hour = 18;
		int hour = getHourOfDay(currentTimeStamp);
		return am_start_hour < hour && hour < am_end_hour;
	}
	
	public static  String getLocalTime() {
	    return formatTime(System.currentTimeMillis());
	}
	
	public static String getNetworkTime(Context context) {
	    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    String result = "";
	    // Uses the time of the last network fix, not the current time. With no fix it is empty.
	    if(location == null) return result;
	    long networkTS = location.getTime();
	    result = formatTime(networkTS);
	    return result;
	}

	/**
	 * Calendar.getInstance uses the default time zone and locale, so the same instant can give
	 * different hours on different devices.
	 */
	private static int getHourOfDay(long timeMillis) {
		Date date = new Date();
		date.setTime(timeMillis);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * A new formatter is made on each call, using a 24-hour pattern, e.g. 14:05:09 rather than 2
	 * PM.
	 */
	private static String formatTime(long timeMillis) {
		 Date date = new Date();
		 date.setTime(timeMillis);		
		 SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 return simpleFormat.format(date);
	}
}
