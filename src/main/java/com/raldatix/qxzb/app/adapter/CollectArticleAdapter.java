/*
 * Lists the articles of one channel query, with a collect button on each row, and toggles whether
 * a tapped article is in the app's favorite store. A tap calls bindItem, which stores the article
 * and view in adapter fields, reads the current favorite state, and starts a CollectThread to add
 * or remove the favorite. CollectHandler then flips the shown state on the main thread. Because
 * info, currentView and the collected flags are single adapter fields shared by the thread and the
 * handler, they hold only the latest tap.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldatix.qxzb.app.R;
import com.raldatix.qxzb.app.model.ArticleList;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.util.StringUtil;

public class CollectArticleAdapter extends BaseAdapter {
	Context context = null;
	ArticleList channelList;

	NewArticleListInfo info;
	FavoriteInfo favorite;
	Intent intent;

	private int selectedPosition = -1;
	/**
	 * Decides whether CollectThread adds or removes the article. CollectArticleHolder.bind also
	 * overwrites it for every row it draws.
	 */
	boolean collected=false;
	/**
	 * Copy of the favorite state taken at tap time; CollectThread uses it to choose whether
	 * channel id and name come from the store or from the query.
	 */
	boolean collectedChecked=false;
	int channelIndex=0;
	View currentView;//选中View


	private LayoutInflater inflater;
	public CollectArticleAdapter(Context context, ArticleList channelList) {
		this.context = context;
		this.channelList = channelList;
		this.inflater = LayoutInflater.from(context);
	}

	//------------收藏列表开始------------------------------------
	final void bindItem(NewArticleListInfo info, View view) {
		// A row without an id, such as a placeholder, has nothing to collect.
		if(StringUtil.isEmpty(info.id)){
			return;
		}
		this.info = info;
		currentView=view;

		collected = MainApp.getInstance().favoriteStore.isFavorite(Integer.parseInt(this.info.id));//选中
		collectedChecked = MainApp.getInstance().favoriteStore.isFavorite(Integer.parseInt(this.info.id));//选中备份

		// CollectThread sets the view's tag to "1" before posting, and CollectHandler later
		// replaces it with the article. This check compares the tag against that marker before
		// starting a new run.
		if(currentView.getTag()==null || currentView.getTag().toString()!="1"){//是否未执行过
			CollectHandler handler = new CollectHandler(this);
			CollectThread thread = new CollectThread(this, handler);//添加、取消
			thread.start();
		}
	}
	//------------收藏列表结束------------------------------------



	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Swaps in a new query result and redraws. getCount reads channelList.articles, so a null list
	 * shows no rows.
	 */
	public void setChannelList(ArticleList channelList) {
		this.channelList = channelList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(channelList == null)
			return 0;
		else
			return channelList.articles.size();
	}

	@Override
	public Object getItem(int position) {
		if(channelList == null)
			return null;
		else
			return channelList.getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		if(channelList == null)
			return 0;
		else
			return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CollectArticleHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item3, null);
			holder = new CollectArticleHolder(this, context, view);					
			view.setTag(holder);
		} else {
			holder = (CollectArticleHolder) view.getTag();
		}

		holder.bind(position);
		return view;
	}
}
