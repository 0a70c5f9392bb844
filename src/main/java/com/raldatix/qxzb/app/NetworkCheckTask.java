/*
 * Checks connectivity in the background. Back on the UI thread, it shows a busy-network toast when
 * offline and then runs a 5-second animation on the panel.
 */
package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;

import com.valrerel.app.util.AppUtil;

class NetworkCheckTask extends AsyncTask<Void, Void, Boolean> {

    NetworkCheckTask(SlidePanel controller) {
        this.controller = controller;
    }

    protected void showResult(Boolean online) {
        if (!online)
            AppUtil.showToast(controller.activity,
                    controller.activity.getString(R.string.txt_net_busy));
        // The alpha stays at 1.0 throughout, so the animation changes nothing on screen. It acts
        // as a 5000 ms timer whose end, through FadeListener, slides the panel out and loads data.
        AlphaAnimation hold = new AlphaAnimation(1.0F, 1.0F);
        hold.setDuration(5000L);
        hold.setAnimationListener(new FadeListener(this));
        controller.panel.startAnimation(hold);
    }

    protected Boolean checkOnlineInBackground(Void[] params) {
        return controller.isOnline();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkOnlineInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean online) {
        showResult(online);
    }

    final SlidePanel controller;
}
