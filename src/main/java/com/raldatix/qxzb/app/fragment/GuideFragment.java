/*
 * Builds the event tab: an article list over an ArticleList whose query is channel "3".
 * OuterReloadTask does the first load, and pull-to-refresh and load-more start their own tasks.
 * refreshCollected folds the cache and the network into one answer. Two broadcast receivers listen
 * for the favourites refresh and the collect refresh actions; they are registered when the view is
 * first built and unregistered in onDestroy.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.raldatix.qxzb.app.AppConstants2;
import com.raldatix.qxzb.app.R;
import com.raldatix.qxzb.app.adapter.CollectArticleAdapter;
import com.raldatix.qxzb.app.adapter.CollectArticleHolder;
import com.raldatix.qxzb.app.model.ArticleList;
import com.raldatix.qxzb.app.model.ArticleQuery;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

/**
 * The event tab: a second article list, with its own cache and tag.
 */
public class GuideFragment extends Fragment implements OnRefreshListener, AdapterView.OnItemClickListener {

	Context context;
	ArticleList dataSource;
	MyListView listView;
	CollectArticleAdapter adapter;
	FollowReceiver followReceiver;
	SubscribeReceiver subscribeReceiver;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = View.inflate(context, R.layout.fragment_article, null);
		// ArticleActivity2 parses a list query's channelId as an int when opened from
		// HomeActivity.currentArticleList, so it must stay numeric.
		dataSource = new ArticleList(context, new ArticleQuery().configure("3", "七雄争霸", "七雄争霸攻略"));
		listView = (MyListView) rootView.findViewById(R.id.articleListView);
		listView.setonRefreshListener(this);
		adapter = new CollectArticleAdapter(context, dataSource);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The list shows once loaded, as its rows change off the main thread while it loads.
		listView.setVisibility(View.GONE);
		// The list is shown once the first load ends, whatever its result, since the result is not
		// checked here.
		new OuterReloadTask(this) {
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				listView.setVisibility(View.VISIBLE);
			}
		}.execute();

		// Both receivers are created and registered together, so checking one stops a second
		// registration when the view is rebuilt on the same fragment.
		if (followReceiver == null) {
			followReceiver = new FollowReceiver(this);
			subscribeReceiver = new SubscribeReceiver(this);
			context.registerReceiver(followReceiver, new IntentFilter(AppConstants2.ACTION_REFRESH));
			context.registerReceiver(subscribeReceiver, new IntentFilter("com.raldatix.qxzb.app.action.collect_refresh"));
		}
		return rootView;
	}

	/**
	 * Loads the list from the cache, and from the network when there is no cache or it is stale.
	 * True when the rows changed.
	 */
	boolean refreshCollected() {
		boolean loaded = dataSource.loadFromCache();
		// A loaded, fresh cache returns true with no request. With no cache, the network result
		// alone decides. A stale cache whose refresh fails still returns true, as its rows were
		// loaded.
		if (!loaded || dataSource.isCacheExpired()) {
			loaded = dataSource.refresh() || loaded;
		}
		return loaded;
	}

	@Override
	public void onRefresh() {
		new OuterRefreshTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new OuterLoadMoreTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Header rows count in position, so they are taken off to get the adapter's row; with one
		// header, position 3 selects row 2.
		adapter.setSelectedPosition(position - listView.getHeaderViewsCount());
		((CollectArticleHolder) v.getTag()).openArticle();
	}

	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered, so this runs only when onCreateView registered them.
		if (followReceiver != null) {
			context.unregisterReceiver(followReceiver);
			context.unregisterReceiver(subscribeReceiver);
		}
		super.onDestroy();
	}
}
