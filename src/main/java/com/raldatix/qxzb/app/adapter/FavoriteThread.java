/*
 * Copies the tapped favorite and, off the main thread, adds it to or removes it from the cloned
 * store. It then posts the store in msg.obj to FavoriteHandler with a result code: 1 for added, 2
 * for add failed, 3 for removed, 4 for remove failed. Channel id and name are looked up in the
 * store only when the item was already a favorite at tap time.
 */
package com.raldatix.qxzb.app.adapter;

import android.os.Handler;
import android.os.Message;

import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.json.FavoriteInfo;

class FavoriteThread extends Thread {
	final FavoriteAdapter adapter;
	final FavoriteStore store;
	final Handler handler;

	FavoriteThread(FavoriteAdapter adapter, FavoriteStore store, Handler handler){
		this.adapter=adapter;
		this.store = store;
		this.handler=handler;
	}

	@Override
	public void run() {
		adapter.pendingFavorite=new FavoriteInfo();
		adapter.pendingFavorite.id=adapter.currentFavorite.id;
		adapter.pendingFavorite.title=adapter.currentFavorite.title;
		adapter.pendingFavorite.url=adapter.currentFavorite.url;
		adapter.pendingFavorite.img=adapter.currentFavorite.img;

		adapter.pendingFavorite.author=adapter.currentFavorite.author;
		adapter.pendingFavorite.posttime=adapter.currentFavorite.posttime;
		adapter.pendingFavorite.comment=adapter.currentFavorite.comment;
		adapter.pendingFavorite.videourl=adapter.currentFavorite.videourl;
		if(adapter.collectedChecked){
			adapter.pendingFavorite.channelId=store.getChannelId(adapter.currentFavorite.id);
			adapter.pendingFavorite.channelName=store.getChannelName(adapter.pendingFavorite.channelId);
		}
		Message msg=new Message();
		// collected was read from the clone at tap time: false means add, true means remove.
		if(!adapter.collected)
		
			if(store.add(adapter.pendingFavorite)){
				msg.what=1;
			}else{
				msg.what=2;
			}

		else
			if(store.remove(adapter.pendingFavorite)){
				msg.what=3;
			}else{
				msg.what=4;
			}
		msg.obj=store;
		// Set before posting, so the handler's later tag write replaces this marker.
		adapter.currentView.setTag("1");
		handler.sendMessage(msg);
	}
}
