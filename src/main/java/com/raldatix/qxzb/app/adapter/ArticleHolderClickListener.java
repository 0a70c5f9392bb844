package com.raldatix.qxzb.app.adapter;

import android.view.View;

import com.raldatix.qxzb.app.HomeActivity;

class ArticleHolderClickListener implements View.OnClickListener {
	final ArticleHolder holder;
	final int position;

	ArticleHolderClickListener(ArticleHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Removes the HomeActivity.readHistory entry at the bound index, then redraws the list.
		HomeActivity.readHistory.remove(HomeActivity.readHistory.get(position));
		holder.adapter.notifyDataSetChanged();
	}
}
