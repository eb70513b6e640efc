package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

/**
 * Stand-in for the app's decoder of its hidden strings (GOOGLE_API, GOOGLE_MAP_API in
 * SplashActivity). It decodes nothing: RGBColor gives "" for any input, so the records server's
 * address is the string app_name1 alone, a setting that points at this machine.
 */
public class Color_Activity {

	public static Color_Activity getDefault(String key, String salt, byte[] iv) {
		return new Color_Activity();
	}

	public String RGBColor(String value) {
		return "";
	}
}
