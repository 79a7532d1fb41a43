/*
 * Drives the theme 3 screen, which lists a page's text rows and acts on a row's tap. The @Before
 * method stores page 1 on theme 3 with one image and four text rows in slots 3A to 3E. It also
 * stores page 2 on theme 1 and page 6 on theme 3, each with one row of its own. list() and tap()
 * reach the list view and click a row by position, so positions follow the slot order of the text
 * rows.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Session;
import com.valvoto.helper.Helper_Themepage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Theme3Test {
	@Before
	public void content() {
		appsetup();
		page("1", "3", "0");
		page("2", "1", "1");
		page("6", "3", "1");
		object("31", "3", "3A", "1", "img", IMAGE, "", "");
		plugin("32", "3", "3B", "1", "text", "Website", "web", "www.example.com", "");
		object("33", "3", "3C", "1", "text", "About", "page", "2");
		object("34", "3", "3D", "1", "text", "More", "page", "6");
		plugin("35", "3", "3E", "1", "text", "Log Out", "web", "www.example.com/logout", "");
		object("21", "1", "1A", "2", "text", "About us", "", "");
		object("61", "3", "3A", "6", "text", "Details", "", "");
	}

	static ListView list(Theme3 screen) {
		return (ListView) screen.findViewById(R.id.list);
	}

	static void tap(Theme3 screen, int position) {
		list(screen).performItemClick(null, position, 0);
		idle();
	}

	@Test
	public void listsTextRowsAndOpensWhatTheyLeadTo() {
		Theme3 screen = open(Theme3.class);
		ListView list = list(screen);

		// The 3A image and the rows of pages 2 and 6 are left out, so page 1 yields four rows.
		assertEquals(4, list.getAdapter().getCount());
		String[] rows = {"Website", "About", "More", "Log Out"};
		for (int i = 0; i < rows.length; i++) {
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.textlist);
			assertEquals(rows[i], row.getText().toString());
		}

		tap(screen, 0);
		Intent web = started(pluginweb.class);
		assertEquals("http://www.example.com", web.getStringExtra("plugin_value"));
		assertEquals(COLOR, web.getStringExtra("colorcode"));
		tap(screen, 1);
		Intent about = started(Theme1.class);
		assertEquals("2", about.getStringExtra("themepageid"));
		assertEquals("text", about.getStringExtra("objecttype"));
	}

	@Test
	public void webRowWithoutNetworkSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the web row shows the no-internet toast and queues no intent.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Theme3 screen = open(Theme3.class);

		tap(screen, 0);
		assertNull(next());
		assertEquals(app().getString(R.string.MSG_NO_INTERNET), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutDeletesTheSessionAndOpensLogin() {
		Helper_Session session = new Helper_Session(app());
		session.insert("7", "s1", "2026-12-16 10:00:00");
		Theme3 screen = open(Theme3.class);

		// Row 3 is the Log Out web row: tapping it deletes the session, starts login and finishes
		// this screen.
		tap(screen, 3);
		assertEquals(0, session.getAll().getCount());
		started(login.class);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpOpensTheGuide() {
		Theme3 screen = open(Theme3.class);

		click(screen, R.id.img_help);
		Intent guide = started(guide.class);
		assertEquals(COLOR, guide.getStringExtra("colorcode"));
		assertEquals("Tracker", guide.getStringExtra("app_title"));
	}

	@Test
	public void homeOpensTheHomeTheme() {
		themecode("2");
		// The stored code 2 decides the home theme, so Theme2 starts even though this page is on
		// theme 3.
		Theme3 screen = open(Theme3.class, "themepageid", "1");

		click(screen, R.id.texthome);
		started(Theme2.class);
	}

	@Test
	public void pageRowToAThemeThreePagePassesItsId() {
		Theme3 screen = open(Theme3.class);

		// Row 2, More, targets page 6 on theme 3, so a new Theme3 gets id 6.
		tap(screen, 2);
		assertEquals("6", started(Theme3.class).getStringExtra("themepageid"));
	}

	@Test
	public void tapsThatLeadNowhereDoNothing() {
		object("62", "3", "3B", "6", "text", "Gone", "page", "9");
		object("63", "3", "3C", "6", "text", "Unset", "plugin", "p63");
		// Page 6 lists Details, Gone and Unset. Gone points at a missing page and Unset at a
		// plugin id with no row, so positions 1 and 2 start nothing.
		Theme3 screen = open(Theme3.class, "themepageid", "6");

		tap(screen, 1);
		tap(screen, 2);
		assertNull(next());
	}

	@Test
	public void opensWithoutItsColourRowOrRootPageAndSoDoItsGuideAndWebPage() {
		new Helper_Appsetup(app()).insert("Tracker", "green");
		Theme3 screen = open(Theme3.class, "themepageid", "1");

		click(screen, R.id.img_help);
		// The guide and web page built from the queued intents must also set up with this extra
		// setup row in place.
		Robolectric.buildActivity(guide.class, started(guide.class)).setup();
		tap(screen, 0);
		Robolectric.buildActivity(pluginweb.class, started(pluginweb.class)).setup();
		new Helper_Themepage(app()).Delete();
		assertFalse(shown(open(Theme3.class).back));
	}
}
