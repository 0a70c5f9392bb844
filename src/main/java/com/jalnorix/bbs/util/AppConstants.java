/*
 * Static request settings, null until AppConstants2.init fills them; BannerGeneralConnector joins
 * all three into its address.
 */
package com.jalnorix.bbs.util;

/**
 * The API's base address and the keys each request carries; the app sets them when it starts.
 */
public class AppConstants {
	public static String ACCESS_LINK;
	/** The device's id. **/
	public static String DeviceKey;
	/** The app's id. **/
	public static String AccessKey;
}
