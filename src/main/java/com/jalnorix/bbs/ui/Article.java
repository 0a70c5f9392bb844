/*
 * Holds an article's title, content and image address; it has only getters, so nothing here sets
 * them.
 */
package com.jalnorix.bbs.ui;

/**
 * A forum article as the API sends it.
 */
public class Article {
	private String title;
	private String content;
	private String imgUrl;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
