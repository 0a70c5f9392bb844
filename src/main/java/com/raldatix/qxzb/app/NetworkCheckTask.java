package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;

import com.valrerel.app.util.AppUtil;

/**
 * Checks connectivity off the main thread. When offline, a busy toast is shown before the hold.
 */
class NetworkCheckTask extends AsyncTask<Void, Void, Boolean> {

    NetworkCheckTask(SlidePanel slidpanel) {
        controller = slidpanel;
    }

    protected void showResult(Boolean boolean1) {
        if (!boolean1.booleanValue())
            AppUtil.showToast(controller.activity,
                    controller.activity.getString(R.string.txt_net_busy));
        // Alpha 1.0 to 1.0 changes nothing visible. It only times a 5-second hold before
        // FadeListener runs.
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 1.0F);
        alphaanimation.setDuration(5000L);
        alphaanimation.setAnimationListener(new FadeListener(this));
        controller.panel.startAnimation(alphaanimation);
    }

    protected Boolean checkOnlineInBackground(Void avoid[]) {
        return Boolean.valueOf(controller.isOnline());
    }

    @Override
    protected Boolean doInBackground(Void... avoid) {
        return checkOnlineInBackground(avoid);
    }

    @Override
    protected void onPostExecute(Boolean boolean1) {
        showResult(boolean1);
    }

    final SlidePanel controller;
}
