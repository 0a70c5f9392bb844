/*
 * Plain holder of one list response; if Gson parses it and the posts field is absent, posts stays
 * null.
 */
package com.valrerel.app.json;

import java.util.List;

/**
 * One page of an article list: its posts, the count of all matching posts and the page total.
 */
public class NewArticleListJson {
	public List<NewArticleListInfo> posts;
	public int count;
	public int pages;
}
