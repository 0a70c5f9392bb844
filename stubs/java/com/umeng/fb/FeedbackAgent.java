/*
 * Stand-in for a feedback service's SDK, which can't be had here: the members the app calls.
 * There is no feedback server, so sync() has nothing to fetch; the feedback screen is
 * ConversationActivity, a plain stand-in screen.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
