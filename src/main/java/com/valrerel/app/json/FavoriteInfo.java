/*
 * Plain holder with public fields; the favourite store looks favourites up by id, as isFavorite(5)
 * in the tests shows.
 */
package com.valrerel.app.json;

/**
 * A favourite article with the channel it was collected from.
 */
public class FavoriteInfo {
	public int id;
	public String title;
	public String url;
	public String img;
	public String author;
	public String posttime;
	public String comment;
	public String videourl;
	public int channelId;
	public String channelName;
}
