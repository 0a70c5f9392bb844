/*
 * Loads the next page of GuideFragment's data source on a background thread, then updates the
 * list.
 */
package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;

import com.raldatix.qxzb.app.R;
import com.valrerel.app.util.AppUtil;

/**
 * 加载更多内部栏目任务
 */
class OuterLoadMoreTask extends AsyncTask<Void, Integer, Integer> {

	/** 当前对象 **/
	final GuideFragment owner;

	OuterLoadMoreTask(GuideFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Returns 1 when a page was appended, -1 when loading failed and 0 when no page is left.
		// onPostExecute switches on this code to rebind, show a message or mark the end.
		if (owner.dataSource.hasMore()) {
			return owner.dataSource.loadNextPage() ? 1 : -1;
		}
		else {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		owner.listView.loadMoreComplete();
		switch (result) {
		case -1:
			AppUtil.showToast(owner.context, owner.context.getString(R.string.loadmore_error));
			break;
		case 1:
			owner.adapter.setChannelList(owner.dataSource);
			break;
		case 0:
			owner.listView.setNoMore();
			break;
		}
	}
}
