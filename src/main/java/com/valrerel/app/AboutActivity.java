/*
 * Shows one line built in code: the app name, "V", then the version MainApp read at start.
 */
package com.valrerel.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// If MainApp failed to read the version, the text ends in "Vnull".
		text.setText(getString(R.string.app_name) + " V" + MainApp.versionName);
		setContentView(text);
	}
}
