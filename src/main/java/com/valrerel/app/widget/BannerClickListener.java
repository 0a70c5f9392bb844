/*
 * Handles a tap on one banner according to its type. Post banners open the post screen with the
 * banner url, site banners open in the in-app web page only for the tq host and otherwise go
 * through AppUtil, and video banners go to the player; any other type does nothing.
 */
package com.valrerel.app.widget;

import android.content.Intent;
import android.view.View;

import com.valrerel.app.Routes;
import com.valrerel.app.util.AppUtil;
import com.valrerel.app.util.StringUtil;
import com.valrerel.app.json.BannerInfo;
import com.jalnorix.bbs.util.UiUtils;

class BannerClickListener implements View.OnClickListener {
	final BannerHolder holder;
	final BannerInfo info;

	BannerClickListener(BannerHolder holder, BannerInfo info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if ("post".equals(info.type)) {
			if (holder.adapter.intent == null) {
				holder.adapter.intent = new Intent(holder.context,
						Routes.postActivity);
			}
			// The same Intent object is shared by every post click, so this url extra replaces the
			// previous one each time.
			holder.adapter.intent.putExtra("url", info.url);
			holder.context.startActivity(holder.adapter.intent);
		} else if ("site".equals(info.type)) {
			if (!StringUtil.isEmpty(info.url)&&info.url.startsWith("http://tq.gamesite.example")) {
				UiUtils.openWebCenter(holder.context, info.url);
			} else {
				AppUtil.openWebUrl(holder.context,info.url);
			}
		} else if ("video".equals(info.type)) {
			AppUtil.playVideo(holder.context, info.url);
		}
	}
}
