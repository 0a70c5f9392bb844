/*
 * One null-safe emptiness check; a string of spaces counts as not empty.
 */
package com.valrerel.app.util;

public class StringUtil {

	/**
	 * True for null and for the empty string.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
