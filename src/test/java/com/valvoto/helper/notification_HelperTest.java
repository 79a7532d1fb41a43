/*
 * Exercises the notification table: inserts through add(), lookups by device, id, and device with
 * code, an update, and both deletes.
 */
package com.valvoto.helper;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class notification_HelperTest {
	/**
	 * Only the device id and code vary between rows; the name, type, times and position stay
	 * fixed.
	 */
	static void add(notification_Helper helper, String device_id, String code) {
		helper.insert(device_id, "Car", code, "alert", "2026-12-16 10:00:00", "3.139", "101.6869", "2026-12-16 10:00:01");
	}

	@Test
	public void storesFindsUpdatesAndDeletesNotifications() {
		notification_Helper helper = new notification_Helper(RuntimeEnvironment.getApplication());
		add(helper, "d1", "SOS");
		add(helper, "d1", "SPEED");
		add(helper, "d2", "SOS");

		Cursor byDevice = helper.getByDevice_Id("d1");
		assertEquals(2, byDevice.getCount());
		assertTrue(byDevice.moveToFirst());
		// For d1, SPEED, which was inserted after SOS, comes first.
		assertEquals("SPEED", helper.getnotification_code(byDevice));
		String id = helper.getid(byDevice);

		// The update keeps the id and changes the name to Van and the latitude to 1.0.
		helper.update(id, "d1", "Van", "SPEED", "alert", "t", "1.0", "2.0", "t2");
		Cursor byId = helper.getById(id);
		assertTrue(byId.moveToFirst());
		assertEquals("Van", helper.getdevice_name(byId));
		assertEquals("1.0", helper.getlatitude(byId));

		// The second argument is matched against the code, and d1 has one SOS row.
		Cursor located = helper.getByDevice_Location("d1", "SOS");
		assertEquals(1, located.getCount());

		// A null device id deletes nothing. Deleting d1 removes its two rows and leaves the d2
		// row.
		helper.DeletebyDevice_id(null);
		assertEquals(3, helper.getAll().getCount());
		helper.DeletebyDevice_id("d1");
		assertEquals(1, helper.getAll().getCount());
		helper.Delete();
		assertEquals(0, helper.getAll().getCount());
	}
}
