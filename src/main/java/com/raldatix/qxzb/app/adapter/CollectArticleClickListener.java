/*
 * Passes a tap on a row's collect button to the adapter, along with the article stored in the
 * button's tag and the button itself.
 */
package com.raldatix.qxzb.app.adapter;

import android.view.View;

import com.valrerel.app.json.NewArticleListInfo;

class CollectArticleClickListener implements View.OnClickListener {
	final CollectArticleHolder holder;

	CollectArticleClickListener(CollectArticleHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.bindItem((NewArticleListInfo) v.getTag(), v);
	}
}
