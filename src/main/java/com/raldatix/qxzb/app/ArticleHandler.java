/*
 * Applies a finished favorite toggle: it flips the activity's favorite flag, mirrors it in the
 * button's selected state, resets the button tag to "0", optionally refreshes stored favorites and
 * shows the message text with a duration argument of 500.
 */
package com.raldatix.qxzb.app;

import android.os.Handler;
import android.os.Message;

import com.valrerel.app.util.AppUtil;

class ArticleHandler extends Handler {

    ArticleHandler(ArticleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        owner.activity.favorite = !owner.activity.favorite;
        owner.activity.favoriteButton.setSelected(owner.activity.favorite);
        owner.activity.favoriteButton.setTag("0");
        if(owner.activity.refreshOnToggle)
            AppUtil.refreshFavorites(owner.activity.context);
        // message.obj must be non-null here, because toString is called on it without a check.
        owner.activity.showMessage(message.obj.toString(), 500);
    }

    final ArticleClickListener owner;
}
