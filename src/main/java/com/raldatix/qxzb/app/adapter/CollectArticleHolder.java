/*
 * Binds one channel-list row. It sets the title, marks the collect button selected when the
 * favorite store holds the article's numeric id, and stores the article in the button's tag for
 * CollectArticleClickListener. openArticle publishes the adapter's list to
 * HomeActivity.currentArticleList, then opens the row in ArticleActivity2 with fromWhere, url and
 * position extras, or plays it as video when videositeid is set.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatix.qxzb.app.ArticleActivity2;
import com.raldatix.qxzb.app.HomeActivity;
import com.raldatix.qxzb.app.R;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.util.AppUtil;
import com.valrerel.app.util.StringUtil;

public class CollectArticleHolder {
	final CollectArticleAdapter adapter;
	private View view;
	private Context context;
	private TextView titleView;
	private ImageView collectButton;
	private LinearLayout layout;

	private int position;

	public CollectArticleHolder(CollectArticleAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		this.view = view;

		titleView = (TextView) view.findViewById(R.id.listitem_site_name);
		layout = (LinearLayout) view.findViewById(R.id.listitem);

		collectButton = (ImageView) view.findViewById(R.id.listitem_collect);
	}

	final void bind(int position) {
		this.position=position;
		NewArticleListInfo article = adapter.channelList.getArticle(position);
		titleView.setText(article.title);

		// A null or empty id skips the store lookup and shows the button unselected.
		if(article.id!=null && !"".equals(article.id)){//是否收藏过
			// Integer.parseInt requires a numeric id; a non-numeric id throws
			// NumberFormatException here.
			adapter.collected = MainApp.getInstance().favoriteStore.isFavorite(Integer.parseInt(article.id));
		}else{
			adapter.collected = false;
		}
		collectButton.setSelected(adapter.collected);
		// Replaces any "1" marker or earlier tag left by a previous collect run, so the recycled
		// button carries the article now shown.
		collectButton.setTag(article);
		collectButton.setOnClickListener(new CollectArticleClickListener(this));
	}

	public void openArticle(){
		NewArticleListInfo article = adapter.channelList.getArticle(position);
		// Shared before the activity starts, together with the position extra that indexes into
		// this same list.
		HomeActivity.currentArticleList=adapter.channelList;
		if(StringUtil.isEmpty(article.videositeid)){
			if(adapter.intent == null)
				adapter.intent=new Intent(context, ArticleActivity2.class);
			adapter.intent.putExtra("fromWhere", "article");
			adapter.intent.putExtra("url", article.url); 
			adapter.intent.putExtra("position", position);
			context.startActivity(adapter.intent);
		}else{
			AppUtil.playVideo(context, article.videositeid);
		}
	}
}
