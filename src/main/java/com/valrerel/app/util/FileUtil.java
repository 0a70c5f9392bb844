/*
 * File-system helpers. They copy an asset tree out of the app package, clear the image loader's
 * memory and disk caches, delete files by suffix, and total and format sizes for display. The
 * copy, delete and size walks all recurse into sub-folders in the same depth-first way.
 */
package com.valrerel.app.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class FileUtil {
	/** The image loader's disk cache folder, set when the app starts. **/
	public static String cachePath;

	/**
	 * Copies an asset folder, with its sub-folders, to destPath.
	 */
	public static void copyAssets(Context context, String assetDir, String destPath) {
		try {
			String[] names = context.getAssets().list(assetDir);
			// mkdirs creates every missing folder on the path and leaves an existing one alone.
			new File(destPath).mkdirs();
			for (String name : names) {
				String asset = assetDir + "/" + name;
				// The asset API has no directory flag, so an entry that lists children is treated
				// as a folder.
				if (context.getAssets().list(asset).length > 0) {
					// destPath must end with a separator because names are appended to it
					// directly; the recursive call keeps this by adding a slash.
					copyAssets(context, asset, destPath + name + "/");
					continue;
				}
				InputStream in = context.getAssets().open(asset);
				FileOutputStream out = new FileOutputStream(destPath + name);
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks; n is the count actually read, so the last partial chunk
				// is written exactly.
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
		} catch (Exception e) {
			// Any failure stops the rest of the copy, and it is only logged.
			LogUtil.logException(e);
		}
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static void clearDiskCache() {
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * Deletes the files whose names end with suffix ("" for every file) in the given folders and
	 * their sub-folders. The folders stay.
	 */
	public static void deleteFiles(File[] files, String suffix) {
		// listFiles returns null for a path that is not a readable folder, so the recursion ends
		// there.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteFiles(file.listFiles(), suffix);
			} else if (file.getName().endsWith(suffix)) {
				file.delete();
			}
		}
	}

	/**
	 * The size in bytes of a file, or of all files in a folder and its sub-folders.
	 */
	public static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0L;
		File[] files = file.listFiles();
		// files is null when the folder can't be listed, and such a folder then counts as 0 bytes.
		for (int i = 0; files != null && i < files.length; i++) {
			size += getSize(files[i]);
		}
		return size;
	}

	/**
	 * Whole kilobytes below 1 MB ("0KB", "512KB"), else megabytes with two decimals ("1.50MB").
	 */
	public static String formatSize(long size) {
		// For example, 512000 bytes gives 500KB, because integer division drops the remainder, and
		// 1572864 bytes gives 1.50MB.
		if (size < 1024L * 1024L) {
			return size / 1024L + "KB";
		}
		// Locale.US keeps the decimal point a dot whatever the device language.
		return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
	}
}
