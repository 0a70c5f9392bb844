package com.raldatix.qxzb.app;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

/**
 * Syncs the feedback agent, then opens its feedback screen from the home activity.
 */
class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(RightMenu rightmenu) {
        menu = rightmenu;
    }

    @Override
    public void onClick(View view) {
        FeedbackAgent feedbackagent = new FeedbackAgent(menu.homeActivity);
        feedbackagent.sync();
        feedbackagent.startFeedbackActivity();
    }

    final RightMenu menu;
}
