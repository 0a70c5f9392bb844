/*
 * Handles taps in the history list. It subtracts header rows from the tapped position, selects
 * that adapter row, and has the ArticleHolder tagged on the row view open its article.
 */
package com.raldatix.qxzb.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.raldatix.qxzb.app.adapter.ArticleHolder;

/**
 * 条目项点击监听器
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final HistoryFragment historyFragment;

	HistoryItemClickListener(HistoryFragment historyFragment) {
		this.historyFragment = historyFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int viewPosition = position - historyFragment.listView.getHeaderViewsCount();
		historyFragment.adapter.setSelectedPosition(viewPosition);
		ArticleHolder h = (ArticleHolder) v.getTag();
		h.openArticle();
	}
}
