/*
 * Opens the web page screen with a URL, colour and title, then checks the header, the loaded URL,
 * cookie keeping and back.
 */
package com.valvoto.geolivetracker;

import static com.valvoto.geolivetracker.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.CookieManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class pluginwebTest {
	@Test
	public void loadsThePageUnderAColouredHeaderAndKeepsItsCookie() {
		pluginweb screen = open(pluginweb.class, "plugin_value", "http://www.example.com/member",
				"colorcode", COLOR, "app_title", "Tracker", "parameter", "0");

		assertEquals(Color.parseColor(COLOR), ((ColorDrawable) screen.findViewById(R.id.layout_pluginweb).getBackground()).getColor());
		assertEquals("Tracker", ((TextView) screen.findViewById(R.id.texttitle)).getText().toString());
		assertEquals("http://www.example.com/member", shadowOf(screen.webView).getLastLoadedUrl());

		// A cookie set for the page URL before onPageFinished runs is copied into
		// PersistentConfig, so getCookieString returns sid=42.
		CookieManager.getInstance().setCookie("http://www.example.com/member", "sid=42");
		shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "http://www.example.com/member");
		assertEquals("sid=42", new PersistentConfig(app()).getCookieString());

		// Back finishes the web page screen.
		click(screen, R.id.back);
		assertTrue(screen.isFinishing());
	}
}
