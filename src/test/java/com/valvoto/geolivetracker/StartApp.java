package com.valvoto.geolivetracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on its host here, Robolectric: starts the server stand-in (not with -Dstub=off),
 * opens the launcher screen, hands on to the screen it starts and prints what that screen shows.
 * Run from the project's root: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		if (!"off".equals(System.getProperty("stub"))) {
			Server.start();
		}
		try {
			Fixtures.open(splash.class);
			Intent home = Fixtures.next();
			if (home == null) {
				System.out.println("splash: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			Class<? extends Activity> screen = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, home).setup().get();
			Fixtures.idle();
			System.out.println(screen.getSimpleName() + " shows:");
			print(activity.getWindow().getDecorView());
		} finally {
			Server.stop();
		}
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof Gallery) {
			System.out.println("  [gallery of " + ((Gallery) view).getCount() + " images]");
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
