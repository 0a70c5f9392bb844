/*
 * Tracks the panel's slide-in animation. At the start it clears SlidePanel.animating, so further
 * slide requests are refused. At the end it marks the panel as slid out, allows slides again and
 * keeps the panel visible.
 */
package com.raldatix.qxzb.app;

import android.view.View;
import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {
    SlideInListener(SlidePanel controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SlidePanel.slidOut = true;
        SlidePanel.animating = true;
        if (controller.panel != null)
            controller.panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SlidePanel.animating = false;
    }

    final SlidePanel controller;
}
