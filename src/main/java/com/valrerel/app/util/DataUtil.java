/*
 * Reads and writes files under the app's files folder and turns JSON text or UTF-8 bytes into
 * objects with Gson. Failures are logged and answered with a neutral result: "" for a read and
 * null for a parse error.
 */
package com.valrerel.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrerel.app.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Cached responses, kept as files in the app's files folder, and JSON parsing.
 */
public class DataUtil {

	/**
	 * The cached text, or the literal "" when nothing is cached.
	 */
	public static String readCache(String name) {
		File file = new File(getCachePath(name));
		try {
			// A missing file has length 0, so it takes the same path as an empty file and returns
			// "".
			if (file.length() > 0) {
				return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			LogUtil.logException(e);
		}
		return "";
	}

	/**
	 * Overwrites the file at path. Errors are logged and dropped, so the caller gets no sign of
	 * whether the write happened.
	 */
	public static void writeFile(byte[] data, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	public static String getCachePath(String name) {
		// Resolves the name against MainApp's files folder; for example, home.json becomes
		// filesDir/home.json.
		return new File(MainApp.getContext().getFilesDir(), name).getPath();
	}

	/**
	 * The parsed object, or null when the text is not JSON of that form.
	 */
	public static Object parseJson(String json, Class<?> type) {
		try {
			// Gson returns null for null or empty input rather than throwing.
			return new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			LogUtil.logException(e);
			return null;
		}
	}

	public static Object parseJsonBytes(byte[] json, Class<?> type) {
		// The bytes must be UTF-8; text in another charset comes out garbled and may then fail to
		// parse.
		return parseJson(new String(json, StandardCharsets.UTF_8), type);
	}
}
