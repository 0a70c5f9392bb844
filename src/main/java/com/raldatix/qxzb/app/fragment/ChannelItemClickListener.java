package com.raldatix.qxzb.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.raldatix.qxzb.app.adapter.FavoriteHolder;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

        private final ChannelFragment mc;

        ChannelItemClickListener(ChannelFragment mc) {
            this.mc = mc;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // ListView positions include header rows, and subtracting them gives the adapter
            // index. Example: with one header, position 3 is row 2.
            int viewPosition = position - mc.listView.getHeaderViewsCount();
            mc.adapter.setSelectedPosition(viewPosition);
            FavoriteHolder h = (FavoriteHolder) v.getTag();
            h.openArticle();
        }
    }
