/*
 * The parsed banner answer that BannerGeneralConnector builds through DataUtil.parseJson and hands
 * to its callback.
 */
package com.jalnorix.bbs.http.response;

import com.valrerel.app.json.BannerInfo;

import java.util.List;

/**
 * The banners: the carousel's sliders and the open-screen image.
 */
public class BannerDataResponse {
	public List<BannerInfo> Sliders;
	public OpenScreen OpenScreen;

	public static class OpenScreen {
		/** The image's address; empty when there is none. **/
		public String Slider;
	}
}
