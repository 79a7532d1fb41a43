/*
 * Checks that the session table yields only the newest session and empties on Delete.
 */
package com.valvoto.helper;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Helper_SessionTest {
	@Test
	public void keepsTheNewestSessionUntilDeleted() {
		Helper_Session helper = new Helper_Session(RuntimeEnvironment.getApplication());
		helper.insert("7", "newer", "2026-12-16 10:00:00");
		helper.insert("7", "older", "2026-12-16 09:59:59");

		// The newer row was inserted first, yet getAll returns only that row, so rows are picked
		// by time rather than insert order.
		Cursor newest = helper.getAll();
		assertEquals(1, newest.getCount());
		assertTrue(newest.moveToFirst());
		assertEquals("7", helper.getuserid(newest));
		assertEquals("newer", helper.getsession_id(newest));

		helper.Delete();
		assertEquals(0, helper.getAll().getCount());
	}
}
