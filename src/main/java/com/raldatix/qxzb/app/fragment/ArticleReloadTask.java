/*
 * Refreshes the article list in the background only when its data is stale, and redraws the
 * adapter when that refresh succeeded.
 */
package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;

/**
 * 检查内部文章更新任务
 */
class ArticleReloadTask extends AsyncTask<Void, Integer, Boolean> {
	/** 当前对象 **/
	final ArticleListFragment owner;

	ArticleReloadTask(ArticleListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.refreshIfStale();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
