/*
 * Runs when NetworkCheckTask's hold animation ends. It marks the panel as slid out, asks the panel
 * to slide out, and starts loading home data if none has been loaded yet.
 */
package com.raldatix.qxzb.app;

import android.view.animation.Animation;

class FadeListener implements Animation.AnimationListener {

    FadeListener(NetworkCheckTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SlidePanel.slidOut = true;
        task.controller.slideOut();
        if(!task.controller.homeActivity.dataLoaded)
            task.controller.homeActivity.loadData();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final NetworkCheckTask task;
}
