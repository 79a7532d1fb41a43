/*
 * Signs in through the login screen's form against the test server, which each test starts as it
 * needs and the @After method stops. signIn() fills both fields, clicks sign in and returns the
 * message the screen then shows.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;

import android.database.Cursor;

import com.valvoto.helper.Helper_Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class loginTest {
	@After
	public void stopServer() throws Exception {
		Server.stop();
	}

	static String signIn(login screen, String email, String password) {
		screen.edit_email.setText(email);
		screen.edit_password.setText(password);
		click(screen, R.id.btn_sign_in);
		return screen.msg.getText().toString();
	}

	@Test
	public void signsInAUserOfTheUsersFile() throws Exception {
		Server.start();
		themecode("2");
		login screen = open(login.class);

		signIn(screen, "demo@example.com", "demo123");
		Cursor session = new Helper_Session(app()).getAll();
		assertTrue(session.moveToFirst());
		// The session row holds the uid in column 1, a session id in column 2 and a yyyy-MM-dd
		// HH:mm:ss time in column 3.
		assertEquals("7", session.getString(1));
		assertFalse(session.getString(2).isEmpty());
		assertTrue(session.getString(3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// With theme code 2 stored, a good sign-in starts Theme2 and finishes login.
		started(Theme2.class);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void namesAnEmptyFieldAWrongPasswordOrNoServer() throws Exception {
		login screen = open(login.class);

		assertEquals(app().getString(R.string.please_enter_the_username), signIn(screen, "", "demo123"));
		assertEquals(app().getString(R.string.please_enter_the_password), signIn(screen, "demo@example.com", ""));
		// The order matters here. This sign-in runs before the server starts, so it gets the
		// no-internet message, and the wrong password is only tried once the server is up.
		assertEquals(app().getString(R.string.MSG_NO_INTERNET), signIn(screen, "demo@example.com", "demo123"));
		Server.start();
		assertEquals(app().getString(R.string.you_entered_wrong_password), signIn(screen, "demo@example.com", "wrong"));
		// No failed attempt stores a session or queues an intent.
		assertEquals(0, new Helper_Session(app()).getAll().getCount());
		assertNull(next());
	}
}
