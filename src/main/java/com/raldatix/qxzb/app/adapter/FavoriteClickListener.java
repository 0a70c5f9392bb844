/*
 * Passes a tap on a favorite row's button to the adapter, with the FavoriteInfo kept in the
 * button's tag and the button itself.
 */
package com.raldatix.qxzb.app.adapter;

import android.view.View;

import com.valrerel.app.json.FavoriteInfo;

class FavoriteClickListener implements View.OnClickListener {
	final FavoriteHolder holder;

	FavoriteClickListener(FavoriteHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		holder.adapter.bindItem((FavoriteInfo) v.getTag(), v);
	}
}
