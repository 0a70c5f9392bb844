/*
 * Opens the image-load dialog and passes it the menu label that displays the current image-load
 * choice.
 */
package com.raldatix.qxzb.app;

import android.view.View;

import com.valrerel.app.util.AppUtil;

class ImageLoadClickListener implements View.OnClickListener {

    ImageLoadClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        AppUtil.showImageLoadDialog(view.getContext(), menu.imageLoadValue);
    }

    final RightMenu menu;
}
