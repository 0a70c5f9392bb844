package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;

import com.raldatix.qxzb.app.R;
import com.valrerel.app.util.AppUtil;

/**
 * 刷新内部栏目任务
 */
class OuterRefreshTask extends AsyncTask<Void, Integer, Boolean> {

	/** 当前对象 **/
	final GuideFragment owner;

	OuterRefreshTask(GuideFragment fragment) {
		owner = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.dataSource.refresh();
	}

	/**
	 * false comes from a missing, unparsable or empty response. When there are no new articles, the
	 * adapter is not rebound and only a message is shown.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		owner.listView.refreshComplete();
		if (!result) {
			AppUtil.showToast(owner.context, owner.context.getString(R.string.refresh_error));
		}
		else if (owner.dataSource.newArticleCount > 0) {
			owner.adapter.setChannelList(owner.dataSource);
			AppUtil.showToast(owner.context, owner.context.getString(R.string.new_article_num, owner.dataSource.newArticleCount));
		}
		else {
			AppUtil.showToast(owner.context, owner.context.getString(R.string.no_new_article));
		}
	}
}
