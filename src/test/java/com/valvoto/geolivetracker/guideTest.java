/*
 * Opens the guide with a colour and a title, then checks its thirteen-step list, coloured header,
 * title text and back button.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class guideTest {
	@Test
	public void listsThirteenStepsUnderTheGivenHeader() {
		guide screen = open(guide.class, "colorcode", COLOR, "app_title", "Tracker");

		ListView list = (ListView) screen.findViewById(R.id.lvwLog);
		assertEquals(13, list.getAdapter().getCount());
		// Position 12 is the last of the 13 rows. Its step number is 13, and its title and
		// description come from the reset string resources.
		android.view.View last = list.getAdapter().getView(12, null, list);
		assertEquals("13", ((TextView) last.findViewById(R.id.txtStep)).getText().toString());
		assertEquals(app().getString(R.string.reset_setting), ((TextView) last.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(app().getString(R.string.reset_all_device_setting), ((TextView) last.findViewById(R.id.txtDesc)).getText().toString());
		assertEquals(Color.parseColor(COLOR), ((ColorDrawable) screen.findViewById(R.id.tabheader).getBackground()).getColor());
		assertEquals("Tracker", screen.texttitlebar.getText().toString());

		// Back finishes the guide rather than starting another screen.
		click(screen, R.id.back);
		assertTrue(screen.isFinishing());
	}
}
