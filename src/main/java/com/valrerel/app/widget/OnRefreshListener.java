/*
 * Callbacks from MyListView for a pull at the top and for reaching the last row; the owner answers
 * with refreshComplete or loadMoreComplete.
 */
package com.valrerel.app.widget;

public interface OnRefreshListener {
	void onRefresh();

	void onLoadMore();
}
