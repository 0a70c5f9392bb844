/*
 * Applies the history refresh broadcast to HistoryFragment's adapter. A position of -1, which is
 * also the default when the extra is absent, redraws all rows, and any other position is selected.
 * Skipped while the adapter is null.
 */
package com.raldatix.qxzb.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HistoryRefreshReceiver extends BroadcastReceiver {
	
	final HistoryFragment historyFragment;

	public HistoryRefreshReceiver(HistoryFragment historyFragment) {
		this.historyFragment = historyFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		if (historyFragment.adapter != null) {
			if (position == -1) {
				historyFragment.adapter.notifyDataSetChanged();
			} else {
				historyFragment.adapter.setSelectedPosition(position);
			}
		}
	}

}
