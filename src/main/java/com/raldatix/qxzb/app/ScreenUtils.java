/*
 * Returns the width in pixels of the activity's default display; the panel slides use it as their
 * distance.
 */
package com.raldatix.qxzb.app;

import android.app.Activity;

public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
}
