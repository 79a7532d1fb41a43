/*
 * Drives the theme 2 home screen under Robolectric. Each test fills the local tables through the
 * Fixtures helpers, opens the activity, and then checks what the screen shows and which intent
 * each tap queues. The @Before method gives every test the setup row and four pages: page 1 on
 * theme 2 (the only one whose last argument is 0), page 2 on theme 1, page 3 on theme 3 and page 5
 * on theme 2. Because of that spread, a tap's target page shows in which activity class it starts.
 * Each test adds its own slot rows before calling open().
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.widget.TextView;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Session;
import com.valvoto.helper.Helper_Themepage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Theme2Test {
	@Before
	public void content() {
		appsetup();
		page("1", "2", "0");
		page("2", "1", "1");
		page("3", "3", "1");
		page("5", "2", "1");
	}

	/** The sample home page: a 2A gallery, page tiles 2B and 2C, plugin tiles 2D to 2F. */
	void home() {
		// Both 2A rows are images, which is why the gallery adapter counts 2. Row 21 belongs to
		// page 2 and is what later makes a tap on 2B report objecttype text.
		object("11", "2", "2A", "1", "img", IMAGE, "", "");
		object("12", "2", "2A", "1", "img", IMAGE, "", "");
		object("13", "2", "2B", "1", "text", "About", "page", "2");
		object("21", "1", "1A", "2", "text", "About us", "", "");
		object("14", "2", "2C", "1", "text", "Contact", "page", "3");
		plugin("15", "2", "2D", "1", "text", "Call", "call", "+60312345678", "");
		plugin("16", "2", "2E", "1", "img", IMAGE, "web", "www.example.com", "");
		plugin("17", "2", "2F", "1", "text", "Member", "email", "help@example.com", "");
	}

	/**
	 * Reads a tile's label; the cast fails if the id does not belong to a TextView.
	 */
	static String text(Theme2 screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsSlotATilesAndOpensWhatTheyLeadTo() {
		home();
		Theme2 screen = open(Theme2.class);

		// The setup name Tracker shows upper-cased in the title bar, while intents carry it
		// unchanged as app_title.
		assertEquals("TRACKER", screen.textTitle.getText().toString());
		assertEquals(Color.parseColor(COLOR), ((ColorDrawable) screen.layouttext.getBackground()).getColor());
		assertEquals(2, screen.gallery.getAdapter().getCount());
		assertEquals("About", text(screen, R.id.T2B));
		assertEquals("Contact", text(screen, R.id.T2C));
		assertEquals("Call", text(screen, R.id.T2D));
		// 2E is an image row, so its image view is shown and its text view is hidden.
		assertTrue(shown(screen.findViewById(R.id.I2E)));
		assertFalse(shown(screen.findViewById(R.id.T2E)));
		assertEquals("Member", text(screen, R.id.T2F));

		// Tile 2C targets page 3, which is on theme 3, so Theme3 starts with that page id.
		click(screen, R.id.l2c);
		assertEquals("3", started(Theme3.class).getStringExtra("themepageid"));
		click(screen, R.id.l2d);
		assertEquals(Intent.ACTION_CALL, next().getAction());
		click(screen, R.id.l2e);
		Intent web = started(pluginweb.class);
		assertEquals("http://www.example.com", web.getStringExtra("plugin_value"));
		assertEquals(COLOR, web.getStringExtra("colorcode"));
		assertEquals("Tracker", web.getStringExtra("app_title"));
	}

	@Test
	public void slotAShowsHtmlText() {
		// A text row in slot 2A replaces the gallery with a text view and renders its HTML, so
		// only Welcome is left as text.
		object("11", "2", "2A", "1", "text", "<i>Welcome</i>", "", "");
		Theme2 screen = open(Theme2.class);

		assertTrue(shown(screen.textdetail));
		assertFalse(shown(screen.gallery));
		assertEquals("Welcome", screen.textdetail.getText().toString());
	}

	@Test
	public void webTileSignsInThenLogsOut() {
		// 2F is stored before 2B: the tiles still come in slot order, so 2F is handled last.
		plugin("17", "2", "2F", "1", "text", "Member", "web", "www.example.com/member", "");
		object("13", "2", "2B", "1", "text", "About", "page", "2");
		Helper_Session session = new Helper_Session(app());

		Theme2 screen = open(Theme2.class);
		assertEquals("Member", text(screen, R.id.T2F));
		// With no session row yet, tapping this web tile stores one session and opens the page.
		// After reopening, the same tile reads Log Out; tapping it removes the session and
		// restores the label without a reopen.
		click(screen, R.id.l2f);
		assertEquals(1, session.getAll().getCount());
		assertEquals("http://www.example.com/member", started(pluginweb.class).getStringExtra("plugin_value"));

		screen = open(Theme2.class);
		assertEquals("Log Out", text(screen, R.id.T2F));
		click(screen, R.id.l2f);
		assertEquals(0, session.getAll().getCount());
		assertEquals("Member", text(screen, R.id.T2F));
	}

	@Test
	public void homeOpensTheHomeTheme() {
		// The home button follows the stored theme code, not page 1's own theme 2, so code 3 makes
		// it start Theme3.
		themecode("3");
		object("13", "2", "2B", "1", "text", "About", "page", "2");
		Theme2 screen = open(Theme2.class, "themepageid", "1");

		click(screen, R.id.texthome);
		started(Theme3.class);
	}

	@Test
	public void galleryPluginTapRunsItsPlugin() {
		plugin("11", "2", "2A", "1", "img", IMAGE, "gps", "3.139", "101.6869");
		Theme2 screen = open(Theme2.class);

		// Position 0 of the gallery runs the gps plugin, whose two values become the geo URI as
		// latitude,longitude.
		screen.gallery.performItemClick(null, 0, 0);
		assertEquals("geo:3.139,101.6869", next().getDataString());
	}

	@Test
	public void pageTileKeepsItsOwnTargetBesidePluginTiles() {
		home();
		Theme2 screen = open(Theme2.class);

		click(screen, R.id.l2b);
		// Page 2 is on theme 1 and its only row is text, so Theme1 is told objecttype text.
		Intent about = started(Theme1.class);
		assertEquals("2", about.getStringExtra("themepageid"));
		assertEquals("text", about.getStringExtra("objecttype"));
	}

	@Test
	public void pluginTileKeepsItsOwnPluginAfterAGalleryTap() {
		plugin("11", "2", "2A", "1", "img", IMAGE, "gps", "3.139", "101.6869");
		plugin("13", "2", "2B", "1", "text", "Call", "call", "+60312345678", "");
		Theme2 screen = open(Theme2.class);

		screen.gallery.performItemClick(null, 0, 0);
		// The gallery tap's intent is taken off the queue first, so the next one read belongs to
		// the tile. Tile 2B must call its own number rather than repeat the gps plugin.
		next();
		click(screen, R.id.l2b);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("+60312345678", call.getData().getSchemeSpecificPart());
	}

	@Test
	public void pageActionsToAThemeTwoPagePassItsId() {
		object("11", "2", "2A", "1", "img", IMAGE, "page", "5");
		object("14", "2", "2C", "1", "text", "More", "page", "5");
		Theme2 screen = open(Theme2.class);

		// Page 5 is itself on theme 2, so both the gallery and the tile start another Theme2 with
		// id 5.
		screen.gallery.performItemClick(null, 0, 0);
		assertEquals("5", started(Theme2.class).getStringExtra("themepageid"));
		click(screen, R.id.l2c);
		assertEquals("5", started(Theme2.class).getStringExtra("themepageid"));
	}

	@Test
	public void tapsThatLeadNowhereDoNothing() {
		// Page 9 has no row, and p12 and p14 name no plugin, so taps on these start nothing. The
		// 2D tap afterwards shows the screen still handles clicks.
		object("11", "2", "2A", "1", "img", IMAGE, "page", "9");
		object("12", "2", "2A", "1", "img", IMAGE, "plugin", "p12");
		object("13", "2", "2B", "1", "text", "Gone", "page", "9");
		object("14", "2", "2C", "1", "text", "Unset", "plugin", "p14");
		object("15", "2", "2D", "1", "text", "Contact", "page", "3");
		Theme2 screen = open(Theme2.class, "themepageid", "1");

		screen.gallery.performItemClick(null, 0, 0);
		screen.gallery.performItemClick(null, 1, 0);
		click(screen, R.id.l2b);
		click(screen, R.id.l2c);
		assertNull(next());
		click(screen, R.id.l2d);
		assertEquals("3", started(Theme3.class).getStringExtra("themepageid"));
	}

	@Test
	public void slideshowStopsWhenThePageCloses() {
		home();
		// A second after closing, the gallery is still on its first image, so the slideshow no
		// longer advances it.
		assertEquals(0, closedForASecond(Theme2.class).gallery.getSelectedItemPosition());
	}

	@Test
	public void opensWithoutItsColourRowOrRootPage() {
		// This setup row is added on top of the fixture's one, and all theme pages are deleted.
		// The screen must still open, show the title and hide back.
		new Helper_Appsetup(app()).insert("Tracker", "green");
		new Helper_Themepage(app()).Delete();
		Theme2 screen = open(Theme2.class);

		assertEquals("TRACKER", screen.textTitle.getText().toString());
		assertFalse(shown(screen.back));
	}
}
