package com.raldatix.qxzb.app.adapter;

import android.os.Handler;
import android.os.Message;

import com.valrerel.app.util.AppUtil;

class CollectHandler extends Handler{
	final CollectArticleAdapter adapter;
	CollectHandler(CollectArticleAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// collected is flipped only when the store changed (codes 1 and 3). msg.obj is shown as a
		// toast.
		if(msg.what==1 || msg.what==3){
			adapter.collected=!adapter.collected;
		}
		adapter.currentView.setSelected(adapter.collected);
		adapter.currentView.setTag(adapter.info);

		AppUtil.cancelToast(adapter.context);
		AppUtil.showToast(adapter.context, msg.obj.toString());
	}
}
