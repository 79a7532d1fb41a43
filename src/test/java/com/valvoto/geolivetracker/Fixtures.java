package com.valvoto.geolivetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Themecolor;
import com.valvoto.helper.Helper_Themeobject;
import com.valvoto.helper.Helper_Themeobjectplugin;
import com.valvoto.helper.Helper_Themepage;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Rows put into the app's helpers, and screens opened and followed as the app joins them. */
final class Fixtures {
	static final String COLOR = "#1565C0";
	static final String IMAGE = "drawable://" + R.drawable.load;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The app setup and its colour, as the start stores them. */
	static void appsetup() {
		Helper_Appsetup appsetup = new Helper_Appsetup(app());
		appsetup.insert("Tracker", "blue");
		appsetup.close();
		Helper_Themecolor themecolor = new Helper_Themecolor(app());
		themecolor.insert("blue", COLOR);
		themecolor.close();
	}

	static void page(String themepage_id, String theme_code, String prev_page) {
		Helper_Themepage themepage = new Helper_Themepage(app());
		themepage.insert(themepage_id, theme_code, prev_page);
		themepage.close();
	}

	static void object(String id, String theme_code, String slot, String page_id, String type, String value, String action_type, String action_value) {
		Helper_Themeobject themeobject = new Helper_Themeobject(app());
		themeobject.insert(id, theme_code, slot, page_id, type, value, action_type, action_value, "");
		themeobject.close();
	}

	/** A plugin object: its action value is "p" + its id. */
	static void plugin(String id, String theme_code, String slot, String page_id, String type, String value, String plugin_type, String value1, String value2) {
		object(id, theme_code, slot, page_id, type, value, "plugin", "p" + id);
		Helper_Themeobjectplugin themeobjectplugin = new Helper_Themeobjectplugin(app());
		themeobjectplugin.insert(id, "p" + id, plugin_type, value1, value2, "");
		themeobjectplugin.close();
	}

	static void themecode(String themecode) {
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("themecode", themecode).commit();
	}

	/** Opens a screen with extras given as name, value pairs; its AsyncTasks run as it starts. */
	static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(app(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens a screen, closes it, then lets a second pass. */
	static <T extends Activity> T closedForASecond(Class<T> screen) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		idle();
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The screen the last step started, checked to be the given one. */
	static Intent started(Class<? extends Activity> screen) {
		Intent next = next();
		assertNotNull("nothing was started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
