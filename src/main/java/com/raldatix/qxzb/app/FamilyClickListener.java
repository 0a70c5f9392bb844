/*
 * Click handler that opens the family screen as a new activity started from the home activity,
 * which it reaches through the right-hand menu.
 */
package com.raldatix.qxzb.app;

import android.content.Intent;
import android.view.View;

import com.valrerel.app.FamilyActivity;

class FamilyClickListener implements View.OnClickListener {

    FamilyClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.homeActivity.startActivity(new Intent(menu.homeActivity,
                FamilyActivity.class));
    }

    final RightMenu menu;
}
