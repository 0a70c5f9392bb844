/*
 * Handles the collect-refresh broadcast that ArticleListFragment registers for. A position of -1,
 * or no extra at all, redraws the whole list, and any other value selects that row; nothing runs
 * while the adapter is null.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CollectRefreshReceiver extends BroadcastReceiver {

	final ArticleListFragment articleFragment;

	public CollectRefreshReceiver(ArticleListFragment articleFragment) {
		this.articleFragment = articleFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (articleFragment.adapter != null) {
			if (position == -1) {
				articleFragment.adapter.notifyDataSetChanged();
			} else {
				articleFragment.adapter.setSelectedPosition(position);
			}
		}
	}

}
