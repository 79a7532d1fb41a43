/*
 * Checks the splash screen's sync. With the test server up, it stores the content and theme code
 * and opens the home theme; without it, nothing opens.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Themeobject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class splashTest {
	@After
	public void stopServer() throws Exception {
		Server.stop();
	}

	@Test
	public void syncsTheContentAndOpensTheHomeTheme() throws Exception {
		appsetup();
		Server.start();
		splash screen = open(splash.class);

		// Served content makes theme 2 the home theme: Theme2 starts, splash finishes, and
		// themecode 2 is saved in the MyPrefsFile preferences.
		started(Theme2.class);
		assertTrue(screen.isFinishing());
		assertEquals("2", app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("themecode", ""));
		// The old setup row is gone; the served one stands alone.
		assertEquals(1, new Helper_Appsetup(app()).getAll().getCount());
		// The synced content gives page 1 seven theme objects.
		assertEquals(7, new Helper_Themeobject(app()).getBypageid("1").getCount());
	}

	@Test
	public void withoutTheServerSaysSoAndOpensNothing() {
		splash screen = open(splash.class);

		// With no server, the no-internet toast shows, no intent is queued and splash stays open.
		assertNull(next());
		assertFalse(screen.isFinishing());
		assertEquals(app().getString(R.string.MSG_NO_INTERNET), ShadowToast.getTextOfLatestToast());
	}
}
