/*
 * Adds a banner carousel, in the list header, to the article list. onCreateView lets
 * ArticleListFragment build the list, then adds the header and binds the carousel. refreshBanner
 * rebinds it to HomeActivity.sliders each time it is called, and each selection change updates the
 * title text through the adapter.
 */
package com.raldatix.qxzb.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.raldatix.qxzb.app.HomeActivity;
import com.raldatix.qxzb.app.R;
import com.valrerel.app.widget.BannerAdapter;

/**
 * The home tab: the article list with the banner carousel, and the banner's title under it, as
 * the list's header.
 */
public class ArticleFragment extends ArticleListFragment implements AdapterView.OnItemSelectedListener {
	private Gallery bannerView;
	private TextView bannerTitle;
	private BannerAdapter bannerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// context and listView come from ArticleListFragment's onCreateView, so this must follow
		// the super call.
		View header = View.inflate(context, R.layout.layout_banner, null);
		bannerView = (Gallery) header.findViewById(R.id.banner_gallery);
		bannerTitle = (TextView) header.findViewById(R.id.banner_title);
		bannerView.setOnItemSelectedListener(this);
		// Not selectable, so taps on the header don't reach the list's item clicks.
		listView.addHeaderView(header, null, false);
		refreshBanner();
		return view;
	}

	/**
	 * Binds the carousel to the banners that HomeActivity holds now.
	 */
	public void refreshBanner() {
		// A new adapter each call, so banners loaded later show only once this is called again.
		bannerAdapter = new BannerAdapter(context, HomeActivity.sliders, bannerTitle);
		bannerView.setAdapter(bannerAdapter);
		// getSelectedItemPosition is -1 when the carousel has no items.
		bannerAdapter.showTitle(bannerView.getSelectedItemPosition());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		bannerAdapter.showTitle(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
