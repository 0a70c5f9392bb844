/*
 * Handles the banner data response. It stores the sliders in a static HomeActivity field and asks
 * the home article fragment to redraw its banner. It then either dismisses the opening panel or
 * loads the open-screen image into the splash view. A null response is ignored entirely, and the
 * panel is left as it is.
 */
package com.raldatix.qxzb.app;

import com.raldatix.qxzb.app.fragment.ArticleFragment;
import com.valrerel.app.loader.ImageLoader;
import com.valrerel.app.util.StringUtil;
import com.jalnorix.bbs.http.callback.ConnectionCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;

class BannerCallback implements ConnectionCallback {

    BannerCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(Object obj) {
        BannerDataResponse response = (BannerDataResponse) obj;
        if (response != null) {
            HomeActivity.sliders = response.Sliders;
            // The fragment is looked up by the home title string, and refreshBanner runs only if
            // that fragment is found.
            ArticleFragment fragment = (ArticleFragment) activity.fragmentHelper
                    .findFragment(activity
                            .getResources()
                            .getString(R.string.txt_home));
            if (fragment != null)
                fragment.refreshBanner();
            activity.openScreen = response.OpenScreen;
            // When there is no open-screen entry, or its image reference is empty, the panel
            // slides out at once. Otherwise the reference goes in the splash view's plain tag and
            // "flip" goes under a tag keyed by the view's id before display is requested.
            if (response.OpenScreen == null
                    || StringUtil.isEmpty(response.OpenScreen.Slider)) {
                activity.slidePanel.slideOut();
            } else {
                activity.splashImage
                        .setTag(
                                response.OpenScreen.Slider);
                activity.splashImage.setTag(
                        activity.splashImage.getId(), "flip");
                ImageLoader
                        .getInstance(activity).display(
                                activity.splashImage, null);
            }
        }
    }

    final HomeActivity activity;
}
