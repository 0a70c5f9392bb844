/*
 * Controls the full-screen opening panel on the home screen. Construction finds the panel,
 * disables the sliding menu and loads an image. It then starts the network check whose timer later
 * slides the panel out, copies one asset folder synchronously and starts AssetCopyTask for
 * another. The static animating flag gates the slides: the listeners clear it when an animation
 * starts and set it when it ends, so only one slide runs at a time. slidOut records the panel's
 * last completed state.
 */
package com.raldatix.qxzb.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.valrerel.app.MainApp;
import com.valrerel.app.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SlidePanel {
    
    private DisplayImageOptions displayOptions;

    /**
     * True while no slide animation is running; isIdle returns this flag.
     */
    public static boolean animating = true;

    public static boolean slidOut = false; // 为true表示面板已展开，点击可收起
    Activity activity;

    HomeActivity homeActivity;
    ImageView imageView;
    View panel;

    public SlidePanel(Activity activity) {
        this.activity = activity;
        homeActivity = (HomeActivity) activity;
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).build();
        init();
    }

    private void init() {
        panel = activity.findViewById(R.id.panel);

        // The sliding menu is disabled while the panel is up; this step is skipped when the
        // activity has no sliding menu.
        if (homeActivity.slidingMenu != null)
            homeActivity.slidingMenu.setSlidingEnabled(false);
        panel.setOnClickListener(new SlidePanelClickListener(this));
        imageView = (ImageView) panel
                .findViewById(R.id.imageView);
        imageView.setOnClickListener(new EmptyClickListener(this));
        MainApp.loadImage(activity, imageView, 0,
                0);
        // The 5-second hold starts only after this check returns, so the panel stays up for at
        // least the check time plus 5 seconds, unless slideOut is called earlier.
        new NetworkCheckTask(this).execute();
        // This copy runs on the calling UI thread, unlike the copy done by AssetCopyTask.
        FileUtil.copyAssets(activity, "assets",
                Environment.getExternalStorageDirectory() + "/examplesoft_helpers/assets/");
        new AssetCopyTask(this).execute();
    }

    final boolean isOnline() {
        return checkNetwork();
    }

    /**
     * Does nothing when the panel is not shown or another slide is running. The 500 ms animation
     * moves the panel left by one screen width, for example from 0 to -1080 on a 1080-pixel
     * screen, and SlideOutListener hides it at the end.
     */
    public void slideOut() {
        if (!panel.isShown()) {
            return;
        }
        if (isIdle()) {
            TranslateAnimation animation = new TranslateAnimation(
                    0.0F, -ScreenUtils.getScreenWidth(activity),
                    0.0F, 0.0F);
            animation.setDuration(500L);

            animation
                    .setAnimationListener(new SlideOutListener(this));
            panel.startAnimation(animation);
        }
    }

    /**
     * The reverse of slideOut: the panel is made visible before the 300 ms move from -width to 0,
     * so it is drawn while sliding in.
     */
    public void slideIn() {
        if (panel.isShown()) {
            return;
        }

        if (isIdle()) {
            TranslateAnimation animation = new TranslateAnimation(
                    -ScreenUtils.getScreenWidth(activity),
                    0.0F, 0.0F, 0.0F);
            animation.setDuration(300L);

            animation.setAnimationListener(new SlideInListener(this));
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(animation);
        }
    }

    /**
     * Returns true exactly when an active network exists and reports itself connected; the roaming
     * state does not change the result. NetworkCheckTask calls it on a background thread.
     */
    public boolean checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.isRoaming()) {
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean isIdle() {
        return animating;
    }

}
