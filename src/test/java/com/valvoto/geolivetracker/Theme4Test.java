/*
 * Checks that the theme 4 screen sizes its tiles from the display height and hides back on its
 * start page.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Theme4Test {
	static void assertSize(Theme4 screen, int id, int width, int height) {
		ViewGroup.LayoutParams params = screen.findViewById(id).getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	public void sizesTheTilesFromTheScreenHeight() {
		appsetup();
		page("1", "4", "0");
		Theme4 screen = open(Theme4.class);

		// Tiles are sized from the display height less 60. With an 860 px display that is 800, so
		// big tiles are 400 and small ones 200. 4L is wide and short, while 4C is narrow and tall.
		int template = screen.getWindowManager().getDefaultDisplay().getHeight() - 60;
		int big = template / 2, small = template / 4;
		assertSize(screen, R.id.layout4A, big, big);
		assertSize(screen, R.id.layout4I, small, small);
		assertSize(screen, R.id.layout4L, big, small);
		assertSize(screen, R.id.layout4C, small, big);
		assertFalse(shown(screen.back));
	}

	@Test
	public void opensAsTheStartWithNoPages() {
		appsetup();
		// With only the setup row and no page at all, the screen still opens and back stays
		// hidden.
		assertFalse(shown(open(Theme4.class).back));
	}
}
