/*
 * Dispatches clicks on the tabs by view id. The home, event, big-event and rank tabs each set
 * their title and switch to fragment 0, 1, 2 or 3 respectively, selecting the matching tab. The
 * forum tab instead opens a separate forum list screen.
 */
package com.raldatix.qxzb.app;

import android.view.View;

import com.jalnorix.bbs.util.UiUtils;

class TabClickListener implements View.OnClickListener
{

    TabClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.tab_home:
            activity.setTitleText(activity.getResources().getString(R.string.txt_home));
            // Only the home tab hides the action view; the other fragment tabs leave it as it was.
            activity.actionView.setVisibility(View.GONE);
            activity.switchFragment(0);
            activity.selectTab(0);
            break;
        case R.id.tab_event:
            activity.setTitleText(activity.getResources().getString(R.string.txt_event));
            activity.switchFragment(1);
            activity.selectTab(1);
            break;
        case R.id.tab_forum:
            // This tab changes no fragment, title or tab selection here. It passes a fixed id and
            // title string with false as the last argument.
            UiUtils.gotoForumListActivity(activity.context, "8928", "\u4E03\u96C4\u4E89\u9738\u624B\u6E38", false);
            break;
        case R.id.tab_big_event:
            activity.setTitleText(activity.getResources().getString(R.string.txt_big_event));
            activity.switchFragment(2);
            activity.selectTab(2);
            break;
        case R.id.tab_rank:
            activity.setTitleText(activity.getResources().getString(R.string.txt_rank));
            activity.switchFragment(3);
            activity.selectTab(3);
            break;
        // Clicks from any other view id are ignored.
        default:
            break;
        }
    }

    final HomeActivity activity;
}
