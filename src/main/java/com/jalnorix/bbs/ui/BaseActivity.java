/*
 * Gives the forum screens one share helper that hands a ShareInfoEntity to the system chooser.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/**
 * The forum screens' base: shares through the system share sheet.
 */
public class BaseActivity extends Activity {

	/**
	 * The app name is both the subject and the chooser's title; the entity's logo and web site are
	 * not put in the intent.
	 */
	public void shareInfo(ShareInfoEntity entity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, entity.getAppName());
		intent.putExtra(Intent.EXTRA_TEXT, entity.getShareContent());
		startActivity(Intent.createChooser(intent, entity.getAppName()));
	}
}
