/*
 * Runs off the main thread to add or remove one favorite built from the adapter's current info. If
 * the article was already a favorite at tap time, the channel id and name come from the store;
 * otherwise they come from the list's query. It then posts a Message to CollectHandler whose what
 * is 1 for added, 2 for add failed, 3 for removed or 4 for remove failed, with the toast text in
 * obj.
 */
package com.raldatix.qxzb.app.adapter;

import android.os.Handler;
import android.os.Message;

import com.valrerel.app.MainApp;
import com.valrerel.app.json.FavoriteInfo;

class CollectThread extends Thread {
	final CollectArticleAdapter adapter;
	final Handler handler;

	CollectThread(CollectArticleAdapter adapter, Handler handler){
		this.adapter=adapter;
		this.handler=handler;
	}

	@Override
	public void run() {
		adapter.favorite=new FavoriteInfo();
		adapter.favorite.id=Integer.parseInt(adapter.info.id);
		adapter.favorite.title=adapter.info.title;
		adapter.favorite.url=adapter.info.url;
		adapter.favorite.img=adapter.info.img;

		adapter.favorite.author=adapter.info.author;
		adapter.favorite.posttime=adapter.info.posttime;
		if(adapter.collectedChecked){
			adapter.favorite.channelId=MainApp.getInstance().favoriteStore.getChannelId(Integer.parseInt(adapter.info.id));
			adapter.favorite.channelName=MainApp.getInstance().favoriteStore.getChannelName(adapter.favorite.channelId);
		}else{
			adapter.favorite.channelId=Integer.parseInt(adapter.channelList.getQuery().channelId);
			adapter.favorite.channelName=adapter.channelList.getQuery().channelName;
		}
		Message msg=new Message();
		// When collected is false the article is not yet stored, so it is added; when true it is
		// removed.
		if(!adapter.collected)
		
			if(MainApp.getInstance().favoriteStore.add(adapter.favorite)){
				msg.what=1;
				msg.obj="已添加收藏！";
			}else{
				msg.what=2;
				msg.obj="添加收藏失败！";
			}

		else
			if(MainApp.getInstance().favoriteStore.remove(adapter.favorite)){
				msg.what=3;
				msg.obj="已取消收藏！";
			}else{
				msg.what=4;
				msg.obj="取消收藏失败！";
			}

		// The view is marked before posting, so CollectHandler's later tag write comes after and
		// replaces this marker.
		adapter.currentView.setTag("1");
		handler.sendMessage(msg);
	}
}
