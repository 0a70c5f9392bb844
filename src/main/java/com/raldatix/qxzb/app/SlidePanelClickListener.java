/*
 * Slides the panel out when it is tapped, but only while SlidePanel.slidOut is true, which is
 * after a completed slide-in or the end of the network hold.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class SlidePanelClickListener implements View.OnClickListener {
    SlidePanelClickListener(SlidePanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (SlidePanel.slidOut == true) {
            controller.slideOut();
        }
    }

    final SlidePanel controller;
}
