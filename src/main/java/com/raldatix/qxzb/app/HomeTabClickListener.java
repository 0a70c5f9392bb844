/*
 * Returns the home screen to its first tab: hides the action view, switches to fragment 0, selects
 * tab 0 and sets the home title.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeTabClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.actionView.setVisibility(View.GONE);
		activity.switchFragment(0);
		activity.selectTab(0);
		activity.setTitleText(activity.getResources().getString(R.string.txt_home));
	}
}
