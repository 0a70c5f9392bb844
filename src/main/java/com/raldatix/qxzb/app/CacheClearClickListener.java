/*
 * Click handler for the cache row that starts a CacheClearTask, which shows progress and then
 * resets the size label.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class CacheClearClickListener implements View.OnClickListener {

    CacheClearClickListener(RightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        new CacheClearTask(this).execute();
    }

    final RightMenu menu;
}
