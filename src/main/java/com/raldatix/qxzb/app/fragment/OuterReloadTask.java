/*
 * Runs GuideFragment's refreshCollected off the main thread and redraws the adapter only when it
 * returns true.
 */
package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;

/**
 * 检查内部收藏更新任务
 */
class OuterReloadTask extends AsyncTask<Void, Integer, Boolean> {
	/** 当前对象 **/
	final GuideFragment owner;

	OuterReloadTask(GuideFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.refreshCollected();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			owner.adapter.notifyDataSetChanged();
		}

	}

}
