/*
 * Sets up app-wide state when the process starts. That state is the static instance behind
 * getInstance and getContext, the version name, the default user name, the image loader with its
 * disk cache, and the favourites store. Both static getters return null until onCreate has run, so
 * AppConstants2.init and the screens depend on it having finished.
 */
package com.valrerel.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.util.FileUtil;
import com.valrerel.app.util.LogUtil;

import java.io.File;

/**
 * The application: sets up the image loader and the favourites store when it starts.
 */
public class MainApp extends Application {
	private static MainApp instance;
	public static String versionName;
	/** There is no sign-in, so the menu shows the default name. **/
	public String userName;
	public FavoriteStore favoriteStore;

	public static MainApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so everything below can already use getInstance.
		instance = this;
		try {
			// On failure, versionName stays null.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			LogUtil.logException(e);
		}
		userName = getString(R.string.default_user);
		// The path is set before the loader is built, as its disk cache is made from it.
		FileUtil.cachePath = new File(getCacheDir(), "images").getPath();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(new File(FileUtil.cachePath))).build());
		favoriteStore = new FavoriteStore(this);
	}

	/**
	 * Shows the splash image. The app passes 0 for the width and height: the image keeps the
	 * size the layout gives it.
	 */
	public static void loadImage(Activity activity, ImageView imageView, int width, int height) {
		imageView.setImageResource(R.drawable.splash);
	}

	/**
	 * 1 on Wi-Fi, 0 with no network, 2 on any other network such as mobile data.
	 */
	public int getNetworkType() {
		// getActiveNetworkInfo gives null with no network, which returns 0; a connected mobile
		// network returns 2.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
