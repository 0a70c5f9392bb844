/*
 * Binds one image view of the banner carousel to a banner from its adapter. It sets the image
 * address as the view's tag, which ImageLoader reads, and attaches a click listener for that
 * banner.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrerel.app.json.BannerInfo;

/**
 * One banner image of the carousel.
 */
public class BannerHolder {
	final BannerAdapter adapter;
	final Context context;
	private final ImageView imageView;

	public BannerHolder(BannerAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		imageView = (ImageView) view;
	}

	/**
	 * The carousel repeats the banners, so the position is taken modulo their count.
	 */
	void bind(int position) {
		// With 3 banners, position 7 shows banner 1; the list must not be empty, since its size is
		// the divisor.
		BannerInfo banner = adapter.banners.get(position % adapter.banners.size());
		// The tag must be set before display, because display loads the image from it.
		imageView.setTag(banner.img);
		BannerAdapter.imageLoader.display(imageView, null);
		imageView.setOnClickListener(new BannerClickListener(this, banner));
	}
}
