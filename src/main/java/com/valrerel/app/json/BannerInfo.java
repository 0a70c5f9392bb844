/*
 * Plain holder with public fields; BannerHolder shows one banner in the carousel, loading its img
 * field as the image address.
 */
package com.valrerel.app.json;

/**
 * One banner: its title, its kind ("post", "site" or "video"), where it leads and its image.
 */
public class BannerInfo {
	public String title;
	public String type;
	public String url;
	public String img;
}
