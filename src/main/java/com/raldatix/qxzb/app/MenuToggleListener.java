/*
 * Toggles the home activity's sliding menu open or closed whenever the menu's root view itself is
 * clicked.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    MenuToggleListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.homeActivity.slidingMenu.toggle();
    }

    final RightMenu menu;
}
