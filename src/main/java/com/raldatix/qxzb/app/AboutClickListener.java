/*
 * Click handler that opens the about screen as a new activity started from the home activity,
 * which it reaches through the right-hand menu it was built with.
 */
package com.raldatix.qxzb.app;

import android.content.Intent;
import android.view.View;

import com.valrerel.app.AboutActivity;

class AboutClickListener implements View.OnClickListener {

    AboutClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.homeActivity.startActivity(new Intent(menu.homeActivity,
                AboutActivity.class));
    }

    final RightMenu menu;
}
