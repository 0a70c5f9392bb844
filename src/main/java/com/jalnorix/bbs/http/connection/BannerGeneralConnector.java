/*
 * Loads the banners off the main thread and hands them to a callback on the main thread.
 * doInBackground builds the request address from the AppConstants values and fetches it through
 * HttpCacheApplier, under the cache name the subclass gives. It then parses the body into a
 * BannerDataResponse, and onPostExecute passes that result, which may be null, to the callback.
 */
package com.jalnorix.bbs.http.connection;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnorix.bbs.http.callback.ConnectionCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jalnorix.bbs.util.AppConstants;
import com.jalnorix.lib.http.HttpCacheApplier;
import com.valrerel.app.util.DataUtil;

/**
 * Fetches the banners off the main thread and keeps the answer under the subclass's cache name,
 * which answers when the network fails.
 */
public abstract class BannerGeneralConnector {
	protected final Context context;

	public BannerGeneralConnector(Context context) {
		this.context = context;
	}

	/**
	 * The name the last good answer is kept under; connectors that return the same name share one
	 * copy.
	 */
	public abstract String getBannerCacheDataName();

	/**
	 * The callback gets the parsed banners, or null when there are none, on the main thread.
	 */
	public void connect(final ConnectionCallback callback) {
		new AsyncTask<Void, Void, BannerDataResponse>() {
			@Override
			protected BannerDataResponse doInBackground(Void... params) {
				// AppConstants must be filled by AppConstants2.init before connect runs, or a null
				// key is joined in as the text "null".
				String url = AppConstants.ACCESS_LINK + "?c=Nzs&a=getbanner&dk=" + AppConstants.DeviceKey + "&ak="
						+ AppConstants.AccessKey;
				// Blocks this worker thread; when the request fails, the answer comes from the
				// copy kept under getBannerCacheDataName.
				String body = new HttpCacheApplier().get(url, getBannerCacheDataName());
				return body == null ? null : (BannerDataResponse) DataUtil.parseJson(body, BannerDataResponse.class);
			}

			@Override
			protected void onPostExecute(BannerDataResponse result) {
				// onPostExecute runs on the main thread, so the callback may touch views.
				callback.result(result);
			}
		}.execute();
	}
}
