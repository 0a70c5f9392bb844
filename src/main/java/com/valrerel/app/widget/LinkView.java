/*
 * A text view that is its own click listener: setLinkText stores the address and shows it, and a
 * tap passes the stored address to AppUtil.openWebUrl.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valrerel.app.util.AppUtil;

/**
 * Shows an address and opens it in the browser when tapped.
 */
public class LinkView extends TextView implements View.OnClickListener {
	private String link;

	public LinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered in the constructor, so a view inflated from layout XML is clickable with no
		// further setup.
		setOnClickListener(this);
	}

	public void setLinkText(String link) {
		this.link = link;
		setText(link);
	}

	@Override
	public void onClick(View view) {
		AppUtil.openWebUrl(getContext(), link);
	}
}
