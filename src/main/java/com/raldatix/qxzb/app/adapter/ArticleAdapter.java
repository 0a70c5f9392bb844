/*
 * Feeds an ArticleInfoList into a list view in reverse index order, so the last entry in the list
 * appears at the top. Rows are inflated once from list_item and then reused; each row keeps an
 * ArticleHolder in its tag, and getView gives that holder the reversed index to bind. The holder
 * reads the adapter's articles list and its shared articleIntent directly, so both fields must
 * stay valid while rows are on screen.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldatix.qxzb.app.R;
import com.raldatix.qxzb.app.data.ArticleInfoList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ArticleAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * ArticleHolder reads this list directly; when it is null the adapter reports zero rows.
	 */
	ArticleInfoList articles;
	/**
	 * ArticleHolder.openArticle creates this on first use and reuses it for every later opening,
	 * overwriting its url extra each time.
	 */
	Intent articleIntent;
	
	private DisplayImageOptions imageOptions;
	
	private int selectedPosition = -1;
	private boolean collected=false;
	private boolean favoriteChecked=false;

	private LayoutInflater inflater;

	public ArticleAdapter(Context context, ArticleInfoList articles) {
		this.context = context;
		this.articles = articles;
		this.inflater = LayoutInflater.from(context);

		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.small_app_icon)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.build();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(articles == null)
			return 0;
		else
			return articles.size();
	}

	@Override
	public Object getItem(int position) {
		if(articles == null)
			return null;
		else
			return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		if(articles == null)
			return 0;
		else
			return position;
	}

	/**
	 * A recycled view keeps its existing holder. Binding uses count minus position minus one, so
	 * with 5 articles, position 0 binds index 4 and position 4 binds index 0.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ArticleHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item, null);
			holder = new ArticleHolder(this, context, view);
			view.setTag(holder);
		} else {
			holder = (ArticleHolder) view.getTag();
		}

		// newest entries first
		holder.bind(getCount() - position - 1);
		return view;
	}
}
