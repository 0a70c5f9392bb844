/*
 * Click handler with an empty body, attached to the menu's empty row so that clicks there do
 * nothing.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    NoopClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
    }

    final RightMenu menu;
}
