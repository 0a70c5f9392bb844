/*
 * Opens or closes the home activity's sliding menu on each click. The menu must already exist,
 * because it is used without a null check.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ToggleMenuClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.slidingMenu.toggle();
	}
}
