/*
 * Binds one favorite row and opens it. bind shows the title and gives the row's FavoriteInfo to
 * the thumbnail's tag and click listener, which toggles the favorite through the adapter.
 * openArticleDetail opens a plain favorite in ArticleActivity2 with extras describing its place in
 * the favorites list, or plays it as video when videourl is set.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldatix.qxzb.app.ArticleActivity2;
import com.raldatix.qxzb.app.R;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.util.AppUtil;
import com.valrerel.app.util.StringUtil;

public class FavoriteHolder {
	final FavoriteAdapter adapter;
	private View view;
	private Context context;
	private TextView titleView;
	ImageView thumbnailView;
	private int position;

	public FavoriteHolder(FavoriteAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		this.view = view;

		titleView = (TextView) view.findViewById(R.id.listitem_site_name);//标题
		thumbnailView = (ImageView) view.findViewById(R.id.listitem_img_icon);//收藏（取消收藏）按钮
	}
	
	final void bind(int position) {
		this.position = position;
		FavoriteInfo favorite = (FavoriteInfo)adapter.getItem(position);

		if(favorite.title!=null && !favorite.title.equals("none")){
			// strip the "影之刃" prefix from the title
			String title= favorite.title;
			// Titles shorter than three characters are shown as they are. A five-character title
			// that starts with the prefix keeps only its last two characters.
			if(title.length()>=3){
				title = favorite.title.substring(0,3);
				if(title.equals("影之刃")){
					title = favorite.title.substring(3);
				}else{
					title = favorite.title;
				}
			}else{
				title = favorite.title;
			}
			titleView.setText(title);
		}

		// The tag gives FavoriteClickListener the favorite at this position.
		thumbnailView.setTag(favorite);
		thumbnailView.setOnClickListener(new FavoriteClickListener(this));
	}
	
	public void openArticle(){
		openArticleDetail(true);
	}
	
	/**
	 * isShowLikeFavorite is passed through as an extra; openArticle always passes true.
	 */
	public void openArticleDetail(boolean isShowLikeFavorite){
		FavoriteInfo favorite = (FavoriteInfo)adapter.getItem(position);
		if(StringUtil.isEmpty(favorite.videourl)){
			// FavoriteHandler may have replaced the adapter's store, so it is published app-wide
			// before the detail screen opens.
			MainApp.getInstance().favoriteStore=adapter.favoriteStore;

			if(adapter.intent == null)
				adapter.intent=new Intent(context, ArticleActivity2.class);
			adapter.intent.putExtra("url", favorite.url); 
			adapter.intent.putExtra("fromWhere", "favourite");
			adapter.intent.putExtra("position",position);
			adapter.intent.putExtra("isFavoriteList",true);
			adapter.intent.putExtra("isShowLikeFavorite",isShowLikeFavorite);
			context.startActivity(adapter.intent);
		}else{
			AppUtil.playVideo(context, favorite.videourl);
		}
	}
}
