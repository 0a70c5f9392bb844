/*
 * A ListView that watches its own touches and scrolls. A downward drag that starts with the list
 * at the top calls onRefresh, and bringing the last row into view calls onLoadMore. Flags keep
 * each callback from repeating until the owner reports completion through refreshComplete or
 * loadMoreComplete. After setNoMore, load-more calls stop for good.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener to refresh when pulled down at the top, and to load more when its
 * last row shows.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
	/** How far, in pixels, a pull must go to refresh. **/
	static final int PULL_DISTANCE = 80;

	private OnRefreshListener listener;
	/**
	 * The value -1 means no pull is being tracked: either there is no touch, or the touch began
	 * away from the top.
	 */
	private float downY = -1;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMore;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void refreshComplete() {
		refreshing = false;
	}

	public void loadMoreComplete() {
		loadingMore = false;
	}

	/**
	 * Nothing is left to load: the last row no longer asks for more.
	 */
	public void setNoMore() {
		noMore = true;
	}

	private boolean atTop() {
		// True when the first row is at the top and not scrolled up, or when the list has no rows.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press at the top starts a pull; a press mid-list records -1, so its release
			// is ignored.
			downY = atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A press at y=100 and a release at y=190 is a pull of 90 pixels, which is enough; a
			// release at 170 gives 70, which is not.
			if (downY >= 0 && event.getY() - downY >= PULL_DISTANCE && !refreshing && listener != null) {
				refreshing = true;
				listener.onRefresh();
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so normal scrolling and item clicks still work.
		return super.onTouchEvent(event);
	}

	/**
	 * Required by the interface; only onScroll is used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row is at least partly on screen: first 5 plus 6 visible gives 11,
		// which reaches a total of 11. An empty list never fires.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loadingMore
				&& !noMore && listener != null) {
			loadingMore = true;
			listener.onLoadMore();
		}
	}
}
