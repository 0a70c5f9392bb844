/*
 * Opens a full-screen WebView, with JavaScript on, at the address getAddress returns. Subclasses
 * override getAddress to open fixed forum pages instead of the "url" extra.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app web screen: shows the page at "url", titled by "title" when given.
 */
public class WebCenterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links load inside this WebView instead of going to another
		// app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		webView.loadUrl(getAddress());
	}

	protected String getAddress() {
		return getIntent().getStringExtra("url");
	}
}
