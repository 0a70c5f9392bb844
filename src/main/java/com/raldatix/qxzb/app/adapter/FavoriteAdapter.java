/*
 * Lists the entries of a FavoriteStore and lets the button on each row add or remove that
 * favorite. bindItem clones the store, records the tapped favorite and view, and starts a
 * FavoriteThread that changes the clone rather than favoriteStore. FavoriteHandler then installs
 * the clone as both this adapter's store and the app-wide store, updates the button, and redraws
 * the list on the main thread.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldatix.qxzb.app.R;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.json.FavoriteInfo;

public class FavoriteAdapter extends BaseAdapter {
	Context context = null;
	FavoriteStore favoriteStore;
	/**
	 * FavoriteThread fills this with the record to add or remove.
	 */
	FavoriteInfo pendingFavorite;
	FavoriteInfo currentFavorite;
	Intent intent;

	private int selectedPosition = -1;
	boolean collected=false;
	/**
	 * Favorite state at tap time. FavoriteThread uses it to fetch channel data, and
	 * FavoriteHandler uses it to decide whether to send a refresh broadcast.
	 */
	boolean collectedChecked=false;
	View currentView;//选中View


	private LayoutInflater inflater;
	public FavoriteAdapter(Context context, FavoriteStore favoriteStore) {
		this.context = context;
		this.favoriteStore = favoriteStore;
		this.inflater = LayoutInflater.from(context);
	}

	//------------收藏列表开始------------------------------------
	final void bindItem(FavoriteInfo favorite, View view) {
		FavoriteStore store=(FavoriteStore) favoriteStore.clone();

		currentFavorite = favorite;
		currentView=view;

		collected = store.isFavorite(currentFavorite.id);//选中
		collectedChecked = store.isFavorite(currentFavorite.id);//选中备份

		// FavoriteThread tags the view with "1" before posting and FavoriteHandler replaces the
		// tag with the favorite; this check compares against that marker before starting a run.
		if(currentView.getTag()==null || currentView.getTag().toString()!="1"){//是否未执行过
			FavoriteHandler handler = new FavoriteHandler(this);
			FavoriteThread thread = new FavoriteThread(this, store, handler);//添加、取消
			thread.start();
		}
	}
	//------------收藏列表结束------------------------------------

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(favoriteStore == null)
			return 0;
		else
			return favoriteStore.size();
	}

	@Override
	public Object getItem(int position) {
		if(favoriteStore == null)
			return null;
		else
			return favoriteStore.get(position);
	}

	@Override
	public long getItemId(int position) {
		if(favoriteStore == null)
			return 0;
		else
			return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FavoriteHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item, null);
			holder = new FavoriteHolder(this, context, view);					
			view.setTag(holder);
		} else {
			holder = (FavoriteHolder) view.getTag();
		}

		holder.bind(position);
		return view;
	}
}
