package com.raldatix.qxzb.app.fragment;

import android.os.AsyncTask;

import com.raldatix.qxzb.app.R;
import com.valrerel.app.util.AppUtil;

/**
 * 刷新内部文章任务
 */
class ArticleRefreshTask extends AsyncTask<Void, Integer, Boolean>
{
	final ArticleListFragment owner;

	ArticleRefreshTask(ArticleListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) 
	{
		return owner.articleList.refresh();
	}

	/**
	 * false comes from a missing, unparsable or empty response. The adapter is rebound only when new
	 * articles arrived; otherwise a "no new" message shows.
	 */
	@Override
	protected void onPostExecute(Boolean result) 
	{
		owner.listView.refreshComplete();
		if (!result) {
			AppUtil.showToast(owner.context, owner.context.getString(R.string.refresh_error));
		}
		else if (owner.articleList.newArticleCount > 0) {
			owner.adapter.setChannelList(owner.articleList);
			AppUtil.showToast(owner.context, owner.context.getString(R.string.new_article_num, owner.articleList.newArticleCount));
		}
		else {
			AppUtil.showToast(owner.context, owner.context.getString(R.string.no_new_article));
		}
	}
}
