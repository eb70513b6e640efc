/*
 * Saves and reads the last tapped list position in a preferences file named after the app's
 * package, separate from the default preferences SettingStore uses; reading before any save gives
 * 0.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.content.Context;
import android.content.SharedPreferences;

public class mitu_preff {
	private static String POSITIONS = "positions";

	public static void setpositions(Context context, int value) {
		SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		pref.edit().putInt(POSITIONS, value).commit();
	}

	public static int getpositions(Context context) {
		SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return pref.getInt(POSITIONS, 0);
	}

}
