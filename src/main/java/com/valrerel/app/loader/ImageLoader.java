/*
 * Thin wrapper over Universal Image Loader's singleton. One shared instance forwards each display
 * call and takes the image address from the view's tag, so callers must set the tag before calling
 * display.
 */
package com.valrerel.app.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows images through the app's image loader.
 */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	/**
	 * The context is not used; every caller gets the same instance.
	 */
	public static ImageLoader getInstance(Context context) {
		return instance;
	}

	/**
	 * Shows the image whose address is the view's tag. Null options take the loader's defaults.
	 */
	public void display(ImageView view, DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) view.getTag(), view,
				options);
	}
}
