/*
 * Shows the family apps text from resources in a plain TextView built in code, with no layout
 * file.
 */
package com.valrerel.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The family screen: the other apps of the family, listed as text.
 */
public class FamilyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.txt_family_apps);
		setContentView(text);
	}
}
