/*
 * Click handler with an empty body. Attached to the panel's image, it makes taps on the image end
 * there instead of reaching the panel's listener.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(SlidePanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        
    }

    final SlidePanel controller;
}
