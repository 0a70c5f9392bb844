/*
 * Keeps favourite articles in the SQLite table "favorite" and mirrors them in a list that the
 * constructor loads once, in rowid order. Every read answers from the list. add and remove write
 * the table and then the list, so the two stay in step as long as every change goes through this
 * object. The public methods lock on the store, so the toggle thread and the screens can share one
 * instance.
 */
package com.valrerel.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrerel.app.json.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite articles, kept in SQLite, and in memory in the order they were added. A clone
 * has its own list over the same table.
 */
public class FavoriteStore implements Cloneable {
	private final SQLiteOpenHelper helper;
	/**
	 * Not final, so clone can give the copy a list of its own.
	 */
	private List<FavoriteInfo> favorites = new ArrayList<FavoriteInfo>();

	public FavoriteStore(Context context) {
		// Version 1, with an empty onUpgrade, so raising the version alone leaves the table as it
		// is.
		helper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY, title TEXT, url TEXT, img TEXT, author TEXT,"
						+ " posttime TEXT, comment TEXT, videourl TEXT, channelId INTEGER, channelName TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Reads the whole table on the caller's thread. Null columns return every column in table
		// order, which the indexes 0 to 9 below rely on.
		Cursor cursor = helper.getReadableDatabase().query("favorite", null, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			FavoriteInfo f = new FavoriteInfo();
			f.id = cursor.getInt(0);
			f.title = cursor.getString(1);
			f.url = cursor.getString(2);
			f.img = cursor.getString(3);
			f.author = cursor.getString(4);
			f.posttime = cursor.getString(5);
			f.comment = cursor.getString(6);
			f.videourl = cursor.getString(7);
			f.channelId = cursor.getInt(8);
			f.channelName = cursor.getString(9);
			favorites.add(f);
		}
		cursor.close();
	}

	/**
	 * Linear scan by id; it is private and called only from synchronized methods, so the lock is
	 * held.
	 */
	private int indexOf(int id) {
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	public synchronized boolean isFavorite(int id) {
		return indexOf(id) != -1;
	}

	public synchronized int size() {
		return favorites.size();
	}

	public synchronized FavoriteInfo get(int position) {
		return favorites.get(position);
	}

	/**
	 * The channel of the favourite with this id, or 0 when it is not a favourite.
	 */
	public synchronized int getChannelId(int id) {
		int i = indexOf(id);
		return i == -1 ? 0 : favorites.get(i).channelId;
	}

	/**
	 * The name of the channel among the favourites, or null when none is from it.
	 */
	public synchronized String getChannelName(int channelId) {
		// The first favourite from the channel, in list order, supplies the name.
		for (FavoriteInfo f : favorites) {
			if (f.channelId == channelId) {
				return f.channelName;
			}
		}
		return null;
	}

	/**
	 * False when the article is a favourite already or the row can't be written.
	 */
	public synchronized boolean add(FavoriteInfo favorite) {
		// Checked in memory first, so a repeated add returns false without touching the database.
		if (isFavorite(favorite.id)) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("id", favorite.id);
		values.put("title", favorite.title);
		values.put("url", favorite.url);
		values.put("img", favorite.img);
		values.put("author", favorite.author);
		values.put("posttime", favorite.posttime);
		values.put("comment", favorite.comment);
		values.put("videourl", favorite.videourl);
		values.put("channelId", favorite.channelId);
		values.put("channelName", favorite.channelName);
		// insert returns -1 on failure, for example on a clash with the id primary key; the list
		// gains the entry only after a good write.
		if (helper.getWritableDatabase().insert("favorite", null, values) == -1) {
			return false;
		}
		favorites.add(favorite);
		return true;
	}

	/**
	 * False when the article is not a favourite.
	 */
	public synchronized boolean remove(FavoriteInfo favorite) {
		int i = indexOf(favorite.id);
		if (i == -1) {
			return false;
		}
		// The delete's row count is not checked; the list entry is removed either way.
		helper.getWritableDatabase().delete("favorite", "id = ?", new String[] { String.valueOf(favorite.id) });
		favorites.remove(i);
		return true;
	}

	@Override
	public synchronized Object clone() {
		try {
			// super.clone copies the fields, so both stores share helper and the same FavoriteInfo
			// objects. Only the list is new, so adds and removes on one list don't show in the
			// other, though both write the one table.
			FavoriteStore store = (FavoriteStore) super.clone();
			store.favorites = new ArrayList<FavoriteInfo>(favorites);
			return store;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
