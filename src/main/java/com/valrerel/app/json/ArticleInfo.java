/*
 * A plain holder with public, mutable fields and no behaviour of its own.
 */
package com.valrerel.app.json;

/**
 * One article of the read history: its title, page address and video address, if any.
 */
public class ArticleInfo {
	public String title;
	public String url;
	public String videourl;
}
