/*
 * Completes a favorite change on the main thread. It takes the store that FavoriteThread modified
 * from msg.obj, makes it both the app-wide and the adapter store, updates the tapped button's
 * state and tag, and shows a toast chosen by msg.what.
 */
package com.raldatix.qxzb.app.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrerel.app.MainApp;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.util.AppUtil;

class FavoriteHandler extends Handler{
	final FavoriteAdapter adapter;
	FavoriteHandler(FavoriteAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		MainApp.getInstance().favoriteStore=(FavoriteStore) msg.obj;
		adapter.favoriteStore =(FavoriteStore) msg.obj;

		// Only codes 1 and 3 mean the store changed.
		if(msg.what==1 || msg.what==3){
			adapter.collected=!adapter.collected;
		}
		adapter.currentView.setSelected(adapter.collected);
		adapter.currentView.setTag(adapter.currentFavorite);

		// Sends the refresh broadcast only when the item was a favorite at tap time, which is the
		// case where a removal was attempted.
		if(adapter.collectedChecked){
			adapter.context.sendBroadcast(new Intent("com.raldatix.qxzb.app.action.collect_refresh"));
		}

		adapter.notifyDataSetChanged();
		switch (msg.what) {
		case 1:
			AppUtil.showToast(adapter.context, "已添加收藏！");
			break;
		case 2:
			AppUtil.showToast(adapter.context, "添加收藏失败！");
			break;
		case 3:
			AppUtil.showToast(adapter.context, "已取消收藏！");
			break;
		case 4:
			AppUtil.showToast(adapter.context, "取消收藏失败！");
			break;
		default:
			break;
		}
	}
}
