/*
 * Tracks the panel's slide-out animation. At the start it clears animating and triggers the first
 * home data load if needed. At the end it marks the panel as not slid out, allows slides again and
 * sets it to GONE, so isShown returns false afterwards.
 */
package com.raldatix.qxzb.app;

import android.view.View;
import android.view.animation.Animation;

class SlideOutListener implements Animation.AnimationListener {
    SlideOutListener(SlidePanel controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SlidePanel.slidOut = false;
        SlidePanel.animating = true;
        if (controller.panel != null)
            controller.panel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SlidePanel.animating = false;
        if(!controller.homeActivity.dataLoaded)
            controller.homeActivity.loadData();
    }

    final SlidePanel controller;
}
