/*
 * Backs a banner strip that appears endless: getCount reports Integer.MAX_VALUE, so scrolling
 * keeps producing positions over the same banners. getView inflates or reuses an item view and
 * lets its BannerHolder bind the position, while showTitle writes the matching banner's title into
 * the caption view passed to the constructor. Clicks are handled by BannerClickListener, which
 * reuses this adapter's intent field.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.app.R;
import com.valrerel.app.loader.ImageLoader;
import com.valrerel.app.json.BannerInfo;

import java.util.List;

public class BannerAdapter extends BaseAdapter {
	Bitmap bitmap;
	/**
	 * Created on the first post click by BannerClickListener and reused after that.
	 */
	Intent intent;
	/**
	 * 图片加载类.
	 */
	static ImageLoader imageLoader;
	/**
	 * Context.
	 */
	private Context context;
	List<BannerInfo> banners;
	private LayoutInflater inflater;
	private TextView titleView;

	public BannerAdapter(Context context, List<BannerInfo> banners, TextView titleView) {
		this.context = context;
		this.banners = banners;
		this.titleView = titleView;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
	}

	public void showTitle(int position) {
		if (banners!=null&&banners.size() > 0) {
			// Wraps the position onto the list, e.g. with 3 banners position 7 shows banner 1; a
			// null or empty list leaves the caption unchanged.
			int index = position%banners.size();
			BannerInfo banner = banners.get(index);
			// 设置标题.
			titleView.setText(banner.title);
		}
	}
	@Override
	public int getCount() {
		// 设置成最大Integer值
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 返回当前条目
		BannerHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewflow_imageitem, null);
			holder = new BannerHolder(this,context,convertView);
			convertView.setTag(holder);
		} else {
			holder = (BannerHolder) convertView.getTag();
		}
		if (banners!=null&&banners.size() > 0) {
			holder.bind(position);
		}
		return convertView;
	}
}
