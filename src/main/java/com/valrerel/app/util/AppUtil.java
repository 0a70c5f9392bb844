/*
 * Static helpers for the UI: short toasts, choice dialogs that save a setting, a broadcast asking
 * favourite lists to redraw, and intents that play a video or open a page. One static field keeps
 * the latest toast so that cancelToast can hide it. The dialogs write through Settings under the
 * keys font_size and image_load.
 */
package com.valrerel.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.raldatix.qxzb.app.AppConstants2;
import com.valrerel.app.R;

public class AppUtil {
	/**
	 * Only the latest toast is kept; each showToast replaces it, so cancelToast hides only that
	 * one.
	 */
	private static Toast toast;

	public static void showToast(Context context, String text) {
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * The context is not used; this does nothing if no toast has been shown yet.
	 */
	public static void cancelToast(Context context) {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showFontSizeDialog(Context context, TextView textView) {
		// Keys and labels come from two arrays matched by index; ArticleTest shows that the key
		// large gives a web text zoom of 125.
		showChoiceDialog(context, textView, "font_size", R.array.font_size_keys, R.array.font_size_values);
	}

	public static void showImageLoadDialog(Context context, TextView textView) {
		showChoiceDialog(context, textView, "image_load", R.array.image_load_keys, R.array.image_load_values);
	}

	/**
	 * Lists the labels; the chosen one's key is saved under the setting and its label shown.
	 */
	private static void showChoiceDialog(Context context, final TextView textView, final String setting,
			int keysId, int labelsId) {
		// Both arrays must have the same order and length, because the tapped index picks from
		// both.
		final String[] keys = context.getResources().getStringArray(keysId);
		final String[] labels = context.getResources().getStringArray(labelsId);
		new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The key is stored, not the shown label, so readers of the setting compare
				// against the keys array.
				Settings.getInstance().putString(setting, keys[which]);
				textView.setText(labels[which]);
			}
		}).show();
	}

	/**
	 * Tells the lists that show favourites to redraw.
	 */
	public static void refreshFavorites(Context context) {
		// Receivers registered for ACTION_REFRESH redraw; ArticleTest sees this broadcast when a
		// favourite is removed from the favourites list.
		context.sendBroadcast(new Intent(AppConstants2.ACTION_REFRESH));
	}

	public static void playVideo(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		context.startActivity(intent);
	}

	/**
	 * Opens the address in the browser.
	 */
	public static void openWebUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
