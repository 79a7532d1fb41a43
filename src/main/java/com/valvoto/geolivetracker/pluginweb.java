/*
 * Reads its intent extras once, in onCreate. colorcode, when present, is parsed into the header's
 * background colour, app_title becomes the title text, and plugin_value is the address loaded into
 * the WebView. Each time a page finishes loading, the cookies for its URL are written through
 * PersistentConfig, so the last page's cookie outlasts this screen.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In-app web page for web plugins: the page in plugin_value under a header in colorcode, titled
 * app_title.
 */
public class pluginweb extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pluginweb);

		Intent intent = getIntent();
		LinearLayout layout_pluginweb = (LinearLayout) findViewById(R.id.layout_pluginweb);
		if (intent.getStringExtra("colorcode") != null)
			layout_pluginweb.setBackgroundColor(Color.parseColor(intent.getStringExtra("colorcode")));
		TextView texttitle = (TextView) findViewById(R.id.texttitle);
		texttitle.setText(intent.getStringExtra("app_title"));

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

		final PersistentConfig config = new PersistentConfig(getApplicationContext());
		webView = (WebView) findViewById(R.id.webView);
		// With a client set, links open inside this page rather than in a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// CookieManager.getCookie returns null when the URL has no cookies. Storing that
				// null through putString removes the "cookie" key, so getCookieString then returns
				// null.
				config.setCookieString(CookieManager.getInstance().getCookie(url));
			}
		});
		webView.loadUrl(intent.getStringExtra("plugin_value"));
	}
}
