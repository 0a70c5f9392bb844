/*
 * Opens the favorite a user taps. The tapped position, less any header rows, becomes the adapter's
 * selected position, and then the FavoriteHolder stored as the row view's tag opens the item.
 */
package com.raldatix.qxzb.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.raldatix.qxzb.app.adapter.FavoriteHolder;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

        private final ChannelFragment channelFragment;

        ChannelItemClickListener(ChannelFragment channelFragment) {
            this.channelFragment = channelFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            int viewPosition = position - channelFragment.listView.getHeaderViewsCount();
            channelFragment.adapter.setSelectedPosition(viewPosition);
            FavoriteHolder h = (FavoriteHolder) v.getTag();
            h.openArticle();
        }
    }
