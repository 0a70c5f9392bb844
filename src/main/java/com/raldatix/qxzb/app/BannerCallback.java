package com.raldatix.qxzb.app;

import com.raldatix.qxzb.app.fragment.ArticleFragment;
import com.valrerel.app.loader.ImageLoader;
import com.valrerel.app.util.StringUtil;
import com.jalnorix.bbs.http.callback.ConnectionCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;

/**
 * Stores the sliders and refreshes the home fragment. Then it either dismisses the splash panel or
 * loads the open-screen image into it.
 */
class BannerCallback implements ConnectionCallback {

    BannerCallback(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void result(Object obj) {
        BannerDataResponse bannerdataresponse = (BannerDataResponse) obj;
        // A null response changes nothing, and the panel stays until the network-check timer
        // slides it out.
        if (bannerdataresponse != null) {
            HomeActivity.sliders = bannerdataresponse.Sliders;
            // The home fragment is found by its title string. If it is not found, the refresh is
            // skipped.
            ArticleFragment articlefragment = (ArticleFragment) activity.fragmentHelper
                    .findFragment(activity
                            .getResources()
                            .getString(R.string.txt_home));
            if (articlefragment != null)
                articlefragment.refreshBanner();
            activity.openScreen = bannerdataresponse.OpenScreen;
            if (bannerdataresponse.OpenScreen == null
                    || StringUtil.isEmpty(bannerdataresponse.OpenScreen.Slider)) {
                activity.slidePanel.slideOut();
            } else {
                // The image address is the view's plain tag. A second tag, keyed by the view's id,
                // holds "flip".
                activity.splashImage
                        .setTag(
                                bannerdataresponse.OpenScreen.Slider);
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
