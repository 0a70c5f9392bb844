/*
 * Runs the favourite toggle off the main thread. It reads the activity's favorite flag through the
 * listener, calls FavoriteStore.add or remove on the activity's article, and sends the handler a
 * Message whose obj is the text for the outcome.
 */
package com.raldatix.qxzb.app;

import android.os.Handler;
import android.os.Message;

import com.valrerel.app.MainApp;
import com.valrerel.app.db.FavoriteStore;

/**
 * Adds the shown article to the favourites, or removes it when it is one, then sends the handler
 * the text to show.
 */
class ArticleActionThread extends Thread {
    final ArticleClickListener listener;
    final Handler handler;

    ArticleActionThread(ArticleClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This thread reads the favorite flag but never changes it; the store's own checks decide
        // the outcome text.
        FavoriteStore store = MainApp.getInstance().favoriteStore;
        Message msg = new Message();
        if (!listener.activity.favorite)
            msg.obj = store.add(listener.activity.article) ? "已添加收藏！" : "添加收藏失败！";
        else
            msg.obj = store.remove(listener.activity.article) ? "已取消收藏！" : "取消收藏失败！";
        // The tag is set before the message is sent.
        listener.activity.favoriteButton.setTag("1");
        handler.sendMessage(msg);
    }
}
