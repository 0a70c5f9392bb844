/*
 * Shows the favorites store held by the application instance in a pull-to-refresh list. Nothing is
 * fetched: refresh and load-more gestures just close the list's indicators at once, and load-more
 * also marks the list as having no more rows. A receiver on the refresh action lets broadcasts
 * redraw or select rows. Item taps go through ChannelItemClickListener, which reads listView and
 * adapter from this fragment.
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
import com.raldatix.qxzb.app.adapter.FavoriteAdapter;
import com.valrerel.app.MainApp;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

public class ChannelFragment extends Fragment implements OnRefreshListener {

	/**
	 * 数据上下文对象
	 **/
	private Context context;
	/** 进度布局 **/
	private RelativeLayout contentLayout;
	/**
	 * 根视图
	 **/
	private View rootView;
	/**
	 * 数据源--栏目列表
	 **/
	private FavoriteStore channelData;
	/**
	 * 列表视图
	 **/
	MyListView listView;
	/**
	 * 列表视图适配器
	 **/
	FavoriteAdapter adapter;
	/**
	 * 接收器
	 **/
	ChannelRefreshReceiver refreshReceiver;

	private void initView() {
		rootView = View.inflate(context, R.layout.fragment_favorite, null);

		// The store is read from the application instance rather than created here, so the adapter
		// shows that shared object.
		channelData = MainApp.getInstance().favoriteStore;
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.loadingLayout);
		listView = (MyListView) rootView.findViewById(R.id.listView);
		listView.setonRefreshListener(this);
		adapter = new FavoriteAdapter(context, channelData);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChannelItemClickListener(this));
	}
	
	@Override
	public void onLoadMore() {
		listView.loadMoreComplete();
		listView.setNoMore();
	}

	@Override
	public void onRefresh() {
		// There is nothing to reload, so the header is closed straight away.
		listView.refreshComplete();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		initView();
		
		// 注册频道刷新广播接收器
		// Registered once on the activity context, however often the view is made. onDestroy
		// unregisters it on that same context, which must match.
		if (refreshReceiver == null) {
			refreshReceiver = new ChannelRefreshReceiver(this);
			context.registerReceiver(refreshReceiver, new IntentFilter(AppConstants2.ACTION_REFRESH));
		}
		return rootView;
	}

	public void onDestroy() {
		// This is null when the view was never created, so there is nothing to unregister.
		if (refreshReceiver != null) {
			context.unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

}
