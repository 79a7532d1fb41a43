package com.valvoto.geolivetracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the web session cookie of the in-app web page in the app's settings.
 */
public class PersistentConfig {
	public static final String PREFS_NAME = "MyPrefsFile";
	SharedPreferences settings;

	public PersistentConfig(Context context) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The cookie of the page pluginweb loaded last, or null before any page set one.
	 */
	public String getCookieString() {
		return settings.getString("cookie", null);
	}

	public void setCookieString(String cookie) {
		settings.edit().putString("cookie", cookie).commit();
	}
}
