/*
 * Initializes AppConstants2, starts HomeActivity and then finishes itself, so this activity does
 * not remain on the back stack.
 */
package com.raldatix.qxzb.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动入口，直接跳转到 HomeActivity
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppConstants2.init();
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
