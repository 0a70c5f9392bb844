/*
 * Binds one article row by showing its title and attaching a click listener to the thumbnail.
 * openArticle opens the article at the last bound index. A plain article opens in ArticleActivity2
 * through the adapter's shared intent, and an article with a video url is played through AppUtil.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatix.qxzb.app.ArticleActivity2;
import com.raldatix.qxzb.app.R;
import com.valrerel.app.json.ArticleInfo;
import com.valrerel.app.util.AppUtil;
import com.valrerel.app.util.StringUtil;

public class ArticleHolder {
	final ArticleAdapter adapter;
	private View view;
	private Context context;
	private TextView titleView;
	private ImageView thumbnailView;
	private LinearLayout layout;
	
	/**
	 * Holds the last index passed to bind, which openArticle reads, so it tracks whichever row the
	 * recycled view currently shows.
	 */
	private int position;

	public ArticleHolder(ArticleAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		this.view = view;

		titleView = (TextView) view.findViewById(R.id.listitem_site_name);
		thumbnailView = (ImageView) view.findViewById(R.id.listitem_img_icon);
		layout = (LinearLayout) view.findViewById(R.id.listitem);
	}

	/**
	 * The position here is the article index, already reversed by the adapter. A null or "none"
	 * title shows as empty.
	 */
	final void bind(int position) {
		this.position=position;
		ArticleInfo article = adapter.articles.get(position);

		if(article.title!=null && !article.title.equals("none"))
			titleView.setText(article.title);
		else
			titleView.setText("");

		// Each bind creates a new listener so that the index it captures matches the row this
		// recycled view now shows.
		thumbnailView.setOnClickListener(new ArticleHolderClickListener(this, position));
	}
	
	public void openArticle(){
		ArticleInfo article = adapter.articles.get(position);
		// An empty videourl marks a plain article. When videourl is set, the video plays and no
		// activity is started here.
		if(StringUtil.isEmpty(article.videourl)){
			if(adapter.articleIntent == null)
				adapter.articleIntent=new Intent(context, ArticleActivity2.class);
		    
			adapter.articleIntent.putExtra("url", article.url); 
			context.startActivity(adapter.articleIntent);
		}else{
			AppUtil.playVideo(context, article.videourl);
		}
	}
}
