/*
 * Opens the font-size dialog and passes it the menu label that displays the current font-size
 * choice.
 */
package com.raldatix.qxzb.app;

import android.view.View;

import com.valrerel.app.util.AppUtil;

class FontSizeClickListener implements View.OnClickListener {

    FontSizeClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        AppUtil.showFontSizeDialog(view.getContext(), menu.fontSizeValue);
    }

    final RightMenu menu;
}
