/*
 * Turns a tap on an article row into a selection, then asks the row's holder to open that article.
 */
package com.raldatix.qxzb.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.raldatix.qxzb.app.adapter.CollectArticleHolder;

class ArticleItemClickListener implements AdapterView.OnItemClickListener
{
	private final ArticleListFragment articleFragment;

	ArticleItemClickListener(ArticleListFragment articleFragment) {
		this.articleFragment = articleFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// Header rows are counted in position, so with one header, a tap at position 3 selects
		// adapter row 2.
		int viewPosition = position - articleFragment.listView.getHeaderViewsCount();
		articleFragment.adapter.setSelectedPosition(viewPosition);
		CollectArticleHolder h = (CollectArticleHolder) v.getTag();
		h.openArticle();
	}
}
