/*
 * Performs the first load of the article list. The list is hidden behind the loading layout while
 * the cache or network is read, and shown again afterwards.
 */
package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;
import android.view.View;

/**
 * 初始化文章列表任务
 */
class ArticleLoadTask extends AsyncTask<Void, Integer, Void> {

	/** 当前对象 **/
	final ArticleListFragment owner;

	ArticleLoadTask(ArticleListFragment fragment) {
		owner = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		owner.articleList.refreshIfNeeded();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		owner.adapter.notifyDataSetChanged();
		owner.listView.setVisibility(View.VISIBLE);
		owner.loadingLayout.setVisibility(View.GONE);
		// Cached data is dated as already old, so this staleness check can go on to fetch fresh
		// data.
		owner.checkUpdate();
	}

	@Override
	protected void onPreExecute() {
		owner.listView.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.VISIBLE);
	}
}
