/*
 * Lets a broadcast redraw or select rows in the favorites list. A missing "position" extra
 * defaults to -1 and redraws all rows, while any other value becomes the selected row. Does
 * nothing until an adapter exists.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChannelRefreshReceiver extends BroadcastReceiver {

	final ChannelFragment channelFragment;

	public ChannelRefreshReceiver(ChannelFragment channelFragment) {
		this.channelFragment = channelFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (channelFragment.adapter != null) {
			if (position == -1) {
				channelFragment.adapter.notifyDataSetChanged();
			} else {
				channelFragment.adapter.setSelectedPosition(position);
			}
		}
	}

}
