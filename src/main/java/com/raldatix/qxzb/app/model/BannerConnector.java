/*
 * Gives BannerGeneralConnector "MyBannerConnector" as the banner cache data name, and passes the
 * context straight to its constructor.
 */
package com.raldatix.qxzb.app.model;

import android.content.Context;

import com.jalnorix.bbs.http.connection.BannerGeneralConnector;

public class BannerConnector extends BannerGeneralConnector{

    private final String cacheName = "MyBannerConnector";

    public BannerConnector(Context context) {
        super(context);
    }

    @Override
    public String getBannerCacheDataName() {
        return cacheName;
    }
}
