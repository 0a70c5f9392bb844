/*
 * Builds a bare ImageView in code and lets the shared ImageLoader fetch and show the image, so
 * MainApp.onCreate must have set up the loader first.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the image at the address given as "url".
 */
public class ImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		setContentView(image);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), image);
	}
}
