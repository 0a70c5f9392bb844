/*
 * Plain holder with public string fields and no behaviour; every field stays null until it is set.
 */
package com.valrerel.app.json;

/**
 * An article page: its HTML, base address and the fields used for sharing.
 */
public class HtmlPage2 {
	public String html;
	public String baseUrl;
	public String title;
	public String author;
	public String posttime;
	public String shareimg;
	public String sharetext;
}
