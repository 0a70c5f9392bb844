/*
 * Builds forum page addresses from FORUM_SITE and opens them in WebCenterActivity through an
 * Intent. The address goes in the "url" extra, and forum lists also pass a "title" extra.
 */
package com.jalnorix.bbs.util;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.ui.WebCenterActivity;

/**
 * Opens the forum site's pages in the in-app web screen, at the addresses that
 * ArticleActivity.getType reads back.
 */
public class UiUtils {
	/**
	 * Ends in a slash, as every path is appended to it directly.
	 */
	public static final String FORUM_SITE = "http://bbs.gamesite.example/";

	public static void openWebCenter(Context ctx, String url) {
		ctx.startActivity(new Intent(ctx, WebCenterActivity.class).putExtra("url", url));
	}

	/**
	 * The forum's topic list, titled by its name when one is given. The flag is the callers'; the
	 * web screen has no other mode.
	 */
	public static void gotoForumListActivity(Context ctx, String id, String name, boolean flag) {
		// name must not be null, or length() throws. An empty name passes a null title, so the
		// screen keeps its default title; for example, id "12" opens FORUM_SITE + "forum-12".
		ctx.startActivity(new Intent(ctx, WebCenterActivity.class).putExtra("url", FORUM_SITE + "forum-" + id)
				.putExtra("title", name.length() > 0 ? name : null));
	}

	public static void gotoForumInfoActivity(Context ctx, String id, boolean flag) {
		// The flag is ignored here too.
		openWebCenter(ctx, FORUM_SITE + "thread-" + id);
	}

	public static void gotoBbsActivity(Context ctx) {
		openWebCenter(ctx, FORUM_SITE + "forum");
	}

	public static void gotoUserinfoActivity(Context ctx, int userId) {
		openWebCenter(ctx, FORUM_SITE + "center-" + userId);
	}
}
