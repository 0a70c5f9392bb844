/*
 * Updates GuideFragment's adapter from a broadcast. With no "position" extra the list is redrawn,
 * and otherwise the given row becomes selected. Does nothing while the adapter is null.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FollowReceiver extends BroadcastReceiver
{

	final GuideFragment owner;
	public FollowReceiver(GuideFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int position = intent.getIntExtra("position", -1);
		if (owner.adapter != null) {
			if (position == -1) {
				owner.adapter.notifyDataSetChanged();
			}
			else {
				owner.adapter.setSelectedPosition(position);
			}
		}
	}

}
