/*
 * Applies a broadcast to GuideFragment's adapter, returning early when there is no adapter yet. A
 * "position" extra selects that row, and a missing one, read as -1, redraws the whole list.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SubscribeReceiver extends BroadcastReceiver {

	final GuideFragment owner;
	public SubscribeReceiver(GuideFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (owner.adapter == null) {
			return;
		}
		if (position == -1) {
			owner.adapter.notifyDataSetChanged();
		} else {
			owner.adapter.setSelectedPosition(position);
		}
	}

}
