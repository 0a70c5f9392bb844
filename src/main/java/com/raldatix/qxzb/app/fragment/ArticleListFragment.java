/*
 * Shows one channel's article list in a pull-to-refresh list view. onCreateView stores the
 * activity as context and calls initView, which builds the views, starts the first load and
 * registers two broadcast receivers that onDestroy unregisters. The list data, adapter and views
 * are package fields shared with the task, listener and receiver classes. The tasks do their work
 * in the background and update these views when they finish. Refresh and load-more gestures from
 * the list arrive as onRefresh and onLoadMore, and each starts a new task.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raldatix.qxzb.app.AppConstants2;
import com.raldatix.qxzb.app.R;
import com.raldatix.qxzb.app.adapter.CollectArticleAdapter;
import com.raldatix.qxzb.app.model.ArticleList;
import com.raldatix.qxzb.app.model.ArticleQuery;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

public class ArticleListFragment extends Fragment implements OnRefreshListener {

	/** 数据上下文对象 **/
	Context context;
	/** 进度布局 **/
	RelativeLayout loadingLayout;
	/** 根视图 **/
	private View rootView;
	/** 新闻列表 **/
	ArticleList articleList;
	/** 列表视图 **/
	MyListView listView;
	/** 列表视图适配器 **/
	CollectArticleAdapter adapter;
	/** 刷新事件接收器 **/
	ArticleRefreshReceiver refreshReceiver;
	/** 栏目刷新事件接收器 **/
	CollectRefreshReceiver collectReceiver;

	/**
	 * 初始化视图
	 */
	private void initView()
	{
		rootView = View.inflate(context, R.layout.fragment_article, null);

		// The query gets a cache key, a helper and two tags. Because the query is non-null, the
		// list starts out holding five empty placeholder entries.
		articleList = new ArticleList(context, new ArticleQuery().configure("2", "七雄争霸", "七雄争霸武将"));
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadingLayout);
		listView = (MyListView) rootView.findViewById(R.id.articleListView);
		listView.setonRefreshListener(this);
		adapter = new CollectArticleAdapter(context, articleList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		// 加载并绑定列表数据
		loadData();

		// 注册频道刷新广播接收器
		refreshReceiver = new ArticleRefreshReceiver(this);
		// 注册订阅事件接收器
		collectReceiver = new CollectRefreshReceiver(this);
		context.registerReceiver(refreshReceiver, new IntentFilter(AppConstants2.ACTION_REFRESH));
		context.registerReceiver(collectReceiver, new IntentFilter("com.raldatix.qxzb.app.action.collect_refresh"));
	}

	/**
	 * 加载主数据
	 */
	private void loadData()
	{
		ArticleLoadTask loadTask = new ArticleLoadTask(this);
		loadTask.execute();
	}

	/**
	 * 检查内部文章更新
	 */
	final void checkUpdate()
	{
		ArticleReloadTask reloadTask = new ArticleReloadTask(this);
		reloadTask.execute();
	}

	/**
	 * 加载更多内部文章
	 */
	public void onLoadMore()
	{
		ArticleLoadMoreTask loadMoreTask = new ArticleLoadMoreTask(this);
		loadMoreTask.execute();
	}

	/**
	 * 刷新内部文章
	 */
	public void onRefresh()
	{
		ArticleRefreshTask refreshTask = new ArticleRefreshTask(this);
		refreshTask.execute();
	}

	/**
	 * 缓存过期时刷新内部文章
	 */
	public boolean refreshIfStale() {
		// Called on a background thread by ArticleReloadTask. Returns true only when the data was
		// stale and a network refresh then succeeded, which tells the caller to redraw.
		if (articleList.isCacheExpired()) {
			return articleList.refresh();
		}
		return false;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context must be set before initView, which inflates views and registers receivers with
		// it.
		context = getActivity();
		initView();
		return rootView;
	}

	public void onDestroy() {
		if (refreshReceiver != null) {
			context.unregisterReceiver(refreshReceiver);
		}
		if (collectReceiver != null) {
			context.unregisterReceiver(collectReceiver);
		}
		super.onDestroy();
	}

}
