/*
 * Lists the read history held statically by HomeActivity in a pull-to-refresh list that fetches
 * nothing itself. Refresh and load-more gestures only close the list's indicators, and load-more
 * also marks that there are no more rows. The history refresh broadcast reaches
 * HistoryRefreshReceiver, which redraws or selects rows through the adapter field. Taps go through
 * HistoryItemClickListener.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldatix.qxzb.app.HomeActivity;
import com.raldatix.qxzb.app.R;
import com.raldatix.qxzb.app.adapter.ArticleAdapter;
import com.raldatix.qxzb.app.data.ReadHistory;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

public class HistoryFragment extends Fragment implements OnRefreshListener {
	
	/**
	 * 数据上下文对象
	 **/
	private Context context;
	/**
	 * 根视图
	 **/
	private View rootView;
	/**
	 * 列表视图
	 **/
	MyListView listView;
	/**
	 * 列表视图适配器
	 **/
	ArticleAdapter adapter;
	/**
	 * 接收器
	 **/
	HistoryRefreshReceiver historyReceiver;
	/** 历史阅读数据 **/
	private ReadHistory history;

	private void initView() {
		// Reuses the favorites layout, so the list is found by the same listView id.
		rootView = View.inflate(context, R.layout.fragment_favorite, null);

		listView = (MyListView) rootView.findViewById(R.id.listView);
		listView.setonRefreshListener(this);
		// The adapter gets the same object held in HomeActivity.readHistory, so changes made to it
		// appear after notifyDataSetChanged.
		history = HomeActivity.readHistory;
		adapter = new ArticleAdapter(context, history);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public void onLoadMore() {
		listView.loadMoreComplete();
		listView.setNoMore();
	}
	
	@Override
	public void onRefresh() {
		listView.refreshComplete();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		initView();
		
		// 注册历史栏目刷新广播接收器
		// Registered once on the activity context, however often the view is made. onDestroy
		// unregisters it on that same context, which must match.
		if (historyReceiver == null) {
			historyReceiver = new HistoryRefreshReceiver(this);
			context.registerReceiver(historyReceiver, new IntentFilter(
					"com.raldatix.qxzb.app.action.history_Refresh"));
		}
		return rootView;
	}

	public void onDestroy() {
		// This is null if onCreateView never ran.
		if (historyReceiver != null) {
			context.unregisterReceiver(historyReceiver);
		}
		super.onDestroy();
	}

}
