/*
 * Wraps the default SharedPreferences for two settings: isFirst, default true, which gates the
 * download in SplashActivity, and setLanguage, default "0", which picks which text the list and
 * pages show.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingStore {

	private SharedPreferences pref;
	private String PRE_isFirst = "isFirst";
	private String PRE_setLanguage = "setLanguage";
	public static SettingStore store;

	public SettingStore(Context context) {
		this.pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The first context passed is the one kept; later calls ignore their argument.
	 */
	public static SettingStore getInstance(Context context) {

		if (store == null)
			store = new SettingStore(context);

		return store;
	}
	
	public boolean getPRE_isFirst() {
		return pref.getBoolean(PRE_isFirst, true);
	}

	public void setPRE_isFirst(Boolean value) {
		// commit writes synchronously, so the value is stored before the setter returns.
		pref.edit().putBoolean(PRE_isFirst, value).commit();
	}

	
	
	public String getPRE_setLanguage() {
		return pref.getString(PRE_setLanguage, "0");
	}

	public void setPRE_setLanguage(String value) {
		pref.edit().putString(PRE_setLanguage, value).commit();
	}
}
