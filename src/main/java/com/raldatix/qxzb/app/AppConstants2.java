/*
 * Fills the static settings for the framework and the forum part. init must run after
 * MainApp.onCreate, because it reads the device id through MainApp.getContext. It must also run
 * before any banner request, whose address is built from these values.
 */
package com.raldatix.qxzb.app;

import android.provider.Settings.Secure;

import com.jalnorix.bbs.ui.ArticleActivity;
import com.jalnorix.bbs.util.AppConstants;
import com.valrerel.app.MainApp;
import com.valrerel.app.Routes;
import com.valrerel.app.util.Settings;

/**
 * This app's values for the framework and the forum part.
 */
public class AppConstants2 {
    /** Sent when the favourites change, so the lists redraw. **/
    public static final String ACTION_REFRESH = "com.raldatix.qxzb.app.action.refresh";

    public static void init() {
        // The forum part's ArticleActivity is the screen the framework opens for posts.
        Routes.postActivity = ArticleActivity.class;
        Settings.linkText = "http://tq.gamesite.example/";
        AppConstants.ACCESS_LINK = "http://api.gamesite.example/";
        AppConstants.AccessKey = "qxzb";
        AppConstants.DeviceKey = Secure.getString(MainApp.getContext().getContentResolver(), Secure.ANDROID_ID);
    }
}
