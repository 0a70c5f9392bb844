package com.valrerel.app;

/**
 * Screens that the framework opens but the app chooses.
 */
public class Routes {
	/** The screen that shows a post. **/
	public static Class<?> postActivity;
}
