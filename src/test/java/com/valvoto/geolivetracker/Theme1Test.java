/*
 * Robolectric tests of Theme1 against rows the Fixtures helpers insert. The @Before step stores
 * the app setup with its colour and root page "1" drawn by theme "1". Each test then adds objects
 * or plugins, opens Theme1 with or without a themepageid extra, and checks its views or the
 * intents it starts.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Themepage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Theme1Test {
	@Before
	public void content() {
		appsetup();
		page("1", "1", "0");
	}

	@Test
	public void showsGalleryTextOrVideoByObjectType() {
		// Two image objects in slot 1A of page 1 should give the root page a gallery of two items.
		object("11", "1", "1A", "1", "img", IMAGE, "", "");
		object("12", "1", "1A", "1", "img", IMAGE, "", "");
		// Pages "2" and "3" have prev_page "1", which makes them children of the root, holding a
		// text object and a video object respectively.
		page("2", "1", "1");
		object("21", "1", "1A", "2", "text", "<b>Track</b> your devices", "", "");
		page("3", "1", "1");
		object("31", "1", "1A", "3", "video", "http://localhost/tour.mp4", "", "");

		Theme1 root = open(Theme1.class);
		// The app setup name "Tracker" is expected in upper case in the title bar.
		assertEquals("TRACKER", root.texttitlebar.getText().toString());
		assertEquals(2, root.gallery.getAdapter().getCount());
		assertTrue(shown(root.gallery));
		assertFalse(shown(root.back));

		// The themepageid extra chooses the page. Without it the root page opens, which hides the
		// back button.
		Theme1 text = open(Theme1.class, "themepageid", "2");
		assertTrue(shown(text.textdetail));
		assertFalse(shown(text.gallery));
		// The HTML tags in the stored text are expected to be gone from what is shown.
		assertEquals("Track your devices", text.textdetail.getText().toString());
		assertTrue(shown(text.back));

		Theme1 video = open(Theme1.class, "themepageid", "3");
		assertTrue(shown(video.videoView));
		assertEquals("http://localhost/tour.mp4", shadowOf(video.videoView).getVideoURIString());
	}

	@Test
	public void galleryTapsRunTheirPlugins() {
		// Each plugin gets action "plugin" with value "p" plus its id. Gallery positions 0 to 3
		// follow this insert order.
		plugin("11", "1", "1A", "1", "img", IMAGE, "call", "+60312345678", "");
		plugin("12", "1", "1A", "1", "img", IMAGE, "email", "help@example.com", "");
		plugin("13", "1", "1A", "1", "img", IMAGE, "web", "www.example.com", "");
		plugin("14", "1", "1A", "1", "img", IMAGE, "gps", "3.139", "101.6869");
		Theme1 page = open(Theme1.class);

		page.gallery.performItemClick(null, 0, 0);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("+60312345678", call.getData().getSchemeSpecificPart());

		page.gallery.performItemClick(null, 1, 0);
		// The email intent is wrapped in a chooser, so the address is read from the intent inside
		// EXTRA_INTENT.
		Intent email = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"help@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		page.gallery.performItemClick(null, 2, 0);
		assertEquals("http://www.example.com", next().getDataString());

		page.gallery.performItemClick(null, 3, 0);
		// The two gps values become the latitude and longitude of a geo: URI, joined by a comma.
		assertEquals("geo:3.139,101.6869", next().getDataString());
	}

	@Test
	public void homeOpensTheHomeThemeAndBackCloses() {
		// The stored home theme is "2", so the home button leads to Theme2 even from a Theme1
		// page.
		themecode("2");
		object("11", "1", "1A", "1", "text", "Hello", "", "");
		Theme1 page = open(Theme1.class, "themepageid", "1");

		click(page, R.id.texthome);
		started(Theme2.class);
		click(page, R.id.back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void imagePageWithoutObjectsShowsAnEmptyGallery() {
		page("2", "1", "1");
		// With objecttype "img" and no objects on the page, the gallery still gets an adapter,
		// holding zero items.
		Theme1 page = open(Theme1.class, "themepageid", "2", "objecttype", "img");

		assertEquals(0, page.gallery.getAdapter().getCount());
	}

	@Test
	public void galleryTapWithoutAPluginRowDoesNothing() {
		// The action names plugin "p11" but no plugin row exists, so a tap must start nothing.
		object("11", "1", "1A", "1", "img", IMAGE, "plugin", "p11");
		Theme1 page = open(Theme1.class);

		page.gallery.performItemClick(null, 0, 0);
		assertNull(next());
	}

	@Test
	public void slideshowStopsWhenThePageCloses() {
		object("11", "1", "1A", "1", "img", IMAGE, "", "");
		object("12", "1", "1A", "1", "img", IMAGE, "", "");
		// closedForASecond destroys the page and then runs the main looper one second further. A
		// selection still at 0 shows that nothing advanced the gallery after the close.
		assertEquals(0, closedForASecond(Theme1.class).gallery.getSelectedItemPosition());
	}

	@Test
	public void opensWithoutItsColourRowOrRootPage() {
		// A second setup row names "green", which has no colour row, and every page is removed.
		// The screen must still open with the title and without a back button.
		new Helper_Appsetup(app()).insert("Tracker", "green");
		new Helper_Themepage(app()).Delete();
		Theme1 page = open(Theme1.class);

		assertEquals("TRACKER", page.texttitlebar.getText().toString());
		assertFalse(shown(page.back));
	}
}
