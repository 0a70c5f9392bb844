/*
 * Stand-in for the SlidingMenu library, which can't be had here: the members the app calls, written
 * from its callers. The menu view lies over the side of the activity's content; toggle() shows or
 * hides it. There is no swipe gesture, so setSlidingEnabled only records the flag.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private final View menu;
	private boolean slidingEnabled = true;

	/**
	 * Puts the activity's content and, hidden beside it, the menu into this layout.
	 */
	public SlidingMenu(Activity activity, View menu) {
		super(activity);
		this.menu = menu;
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		root.removeView(content);
		addView(content);
		int width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
		addView(menu, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		menu.setVisibility(GONE);
		root.addView(this);
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void toggle() {
		menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
