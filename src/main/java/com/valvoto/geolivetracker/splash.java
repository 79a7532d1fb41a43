/*
 * onCreate opens the five table helpers and the settings, then starts GetContent in the
 * background. GetContent fetches five JSON arrays, replaces each helper's rows with them, and
 * tracks the theme code of the page whose prev_page is "0". Only after every table is written does
 * it save that code under "themecode". onPostExecute maps the code through themeScreen to one of
 * Theme1 to Theme4, starts that screen and finishes; on failure it shows a toast and stays.
 * themeScreen is shared with login, and onDestroy closes every helper.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Themecolor;
import com.valvoto.helper.Helper_Themeobject;
import com.valvoto.helper.Helper_Themeobjectplugin;
import com.valvoto.helper.Helper_Themepage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher screen. Downloads the app's content from its server into the theme helpers, stores the
 * root page's theme code as the home theme, and opens it.
 */
public class splash extends Activity {
	private static final String LOG_TAG = "SPLASH";
	public static final String PREFS_NAME = "MyPrefsFile";
	SharedPreferences settings;
	/**
	 * Starts empty, so a sync with no root page stores "" and themeScreen then returns null.
	 */
	String themecode = "";

	/**
	 * Each field shares its type's name. Java resolves calls such as Helper_Appsetup.Delete() to
	 * the field, so they act on the instances made in onCreate.
	 */
	Helper_Appsetup Helper_Appsetup = null;
	Helper_Themecolor Helper_Themecolor = null;
	Helper_Themepage Helper_Themepage = null;
	Helper_Themeobject Helper_Themeobject = null;
	Helper_Themeobjectplugin Helper_Themeobjectplugin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Helper_Appsetup = new Helper_Appsetup(this);
		Helper_Themecolor = new Helper_Themecolor(this);
		Helper_Themepage = new Helper_Themepage(this);
		Helper_Themeobject = new Helper_Themeobject(this);
		Helper_Themeobjectplugin = new Helper_Themeobjectplugin(this);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		GetContent Task = new GetContent();
		Task.execute();
	}

	/**
	 * The screen of a theme code, "1" to "4", or null for any other code.
	 */
	static Class<?> themeScreen(String themecode) {
		if (themecode.equals("1")) {
			return Theme1.class;
		} else if (themecode.equals("2")) {
			return Theme2.class;
		} else if (themecode.equals("3")) {
			return Theme3.class;
		} else if (themecode.equals("4")) {
			return Theme4.class;
		}
		return null;
	}

	/**
	 * Sends a GET to the URL held in string resource api and reads the whole body as one token. An
	 * empty body throws NoSuchElementException, a body that is not a JSON array throws
	 * JSONException, and an error status makes getInputStream throw IOException. The finally block
	 * disconnects in each of these cases.
	 */
	JSONArray download(int api) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(getResources().getString(api)).openConnection();
		try {
			return new JSONArray(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Fills the helpers from the five feeds. Every feed is downloaded before any helper is
	 * emptied, so a failed download keeps the content of the last sync.
	 */
	public class GetContent extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONArray appsetup = download(R.string.APPSSETUP_API);
				JSONArray themepage = download(R.string.THEMEPAGE_API);
				JSONArray themecolor = download(R.string.THEME_COLOR_API);
				JSONArray themeobject = download(R.string.THEMEOBJECT_API);
				JSONArray themeobjectplugin = download(R.string.THEMEOBJECTPLUGIN_API);

				// A row missing any key throws JSONException after its table was emptied. That
				// table then keeps only the rows read before it, and the tables after it keep
				// their earlier content.
				Helper_Appsetup.Delete();
				for (int i = 0; i < appsetup.length(); i++) {
					JSONObject row = appsetup.getJSONObject(i);
					Helper_Appsetup.insert(row.getString("name"), row.getString("themecolor"));
				}
				Helper_Themepage.Delete();
				for (int i = 0; i < themepage.length(); i++) {
					JSONObject row = themepage.getJSONObject(i);
					Helper_Themepage.insert(row.getString("themepage_id"), row.getString("theme_code"), row.getString("prev_page"));
					// The root page's theme is the home theme; as on the screens, the last one wins.
					if (row.getString("prev_page").equals("0")) {
						// AsyncTask makes this write on the background thread visible to
						// onPostExecute on the main thread.
						themecode = row.getString("theme_code");
					}
				}
				Helper_Themecolor.Delete();
				for (int i = 0; i < themecolor.length(); i++) {
					JSONObject row = themecolor.getJSONObject(i);
					Helper_Themecolor.insert(row.getString("color_name"), row.getString("color"));
				}
				Helper_Themeobject.Delete();
				for (int i = 0; i < themeobject.length(); i++) {
					JSONObject row = themeobject.getJSONObject(i);
					Helper_Themeobject.insert(row.getString("themeobject_id"), row.getString("theme_code"), row.getString("slot_code"),
							row.getString("page_id"), row.getString("object_type"), row.getString("object_value"),
							row.getString("action_type"), row.getString("action_value"), row.getString("attribute"));
				}
				Helper_Themeobjectplugin.Delete();
				for (int i = 0; i < themeobjectplugin.length(); i++) {
					JSONObject row = themeobjectplugin.getJSONObject(i);
					Helper_Themeobjectplugin.insert(row.getString("themeobject_id"), row.getString("action_value"), row.getString("plugin_type"),
							row.getString("plugin_value1"), row.getString("plugin_value2"), row.getString("plugin_value3"));
				}
				// Written only after all five tables are filled, so a failed sync leaves the
				// previously stored home theme in the settings.
				settings.edit().putString("themecode", themecode).commit();
				return "SUCCESS";
			} catch (Throwable t) {
				Log.e(LOG_TAG, "GetContent-doInBackground-Error:" + t.getMessage(), t);
				return "FAILED";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("SUCCESS")) {
				// Reads the field set during this sync, not the settings. For a code outside "1"
				// to "4", nothing is started and splash stays open without a message.
				Class<?> home = themeScreen(themecode);
				if (home != null) {
					startActivity(new Intent(splash.this, home));
					finish();
				}
			} else {
				Toast.makeText(splash.this, getResources().getString(R.string.MSG_NO_INTERNET), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Helper_Appsetup.close();
		Helper_Themecolor.close();
		Helper_Themepage.close();
		Helper_Themeobject.close();
		Helper_Themeobjectplugin.close();
	}
}
