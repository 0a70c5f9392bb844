/*
 * Wraps the private preferences file named settings. A new wrapper is built on every call, but all
 * of them read and write the same store, so a value one writes is seen by the next.
 */
package com.valrerel.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrerel.app.MainApp;

/**
 * The app's settings, kept in its shared preferences.
 */
public class Settings {
	/** The address the settings menu links to. **/
	public static String linkText;

	private final SharedPreferences preferences;

	private Settings(Context context) {
		// MODE_PRIVATE makes the file readable only by this app.
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Settings of the running app. Every instance reads and writes the same preferences.
	 */
	public static Settings getInstance() {
		return new Settings(MainApp.getContext());
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply writes to disk in the background, and the next getString sees the new value at
		// once.
		preferences.edit().putString(key, value).apply();
	}
}
