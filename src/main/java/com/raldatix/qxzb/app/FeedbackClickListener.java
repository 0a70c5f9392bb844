/*
 * Click handler that creates a feedback agent for the home activity, syncs it and then opens its
 * feedback screen.
 */
package com.raldatix.qxzb.app;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        FeedbackAgent agent = new FeedbackAgent(menu.homeActivity);
        agent.sync();
        agent.startFeedbackActivity();
    }

    final RightMenu menu;
}
