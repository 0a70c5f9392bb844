/*
 * Plain holder of string fields, with a public clone that makes a shallow, field-by-field copy of
 * one post.
 */
package com.valrerel.app.json;

/**
 * One post of an article list as the list API sends it.
 */
public class NewArticleListInfo implements Cloneable {
	public String id;
	public String title;
	public String url;
	public String img;
	public String author;
	public String posttime;
	public String videositeid;

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot be reached, because the class implements Cloneable; the AssertionError marks
			// that.
			throw new AssertionError(e);
		}
	}
}
