package com.raldatix.qxzb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldatix.qxzb.app.AppTest;
import com.raldatix.qxzb.app.ArticleActivity2;
import com.raldatix.qxzb.app.HomeActivity;
import com.raldatix.qxzb.app.R;
import com.valrerel.app.MainApp;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.widget.MyListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ListsTest extends AppTest {

    private static void pull(MyListView list) {
        frames(100);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 200, 0));
    }

    private static String rowTitle(ListView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.listitem_site_name)).getText().toString();
    }

    private static void clickRow(ListView list, int position) {
        frames(100);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, position);
    }

    @Test
    public void pullToRefreshTellsNewCountNoNewOrError() {
        HomeActivity home = startHome();
        ArticleListFragment list = (ArticleListFragment) fragment(home, "首页");
        pull(list.listView);
        waitForToast("没有新文章");
        list.articleList.totalCount = 3;
        pull(list.listView);
        waitForToast("更新了2篇文章");
        offline(() -> {
            pull(list.listView);
            waitForToast("刷新失败");
        });
    }

    @Test
    public void loadMoreAddsPagesThenStops() {
        HomeActivity home = startHome();
        ArticleListFragment list = (ArticleListFragment) fragment(home, "首页");
        list.listView.setNoMore();
        list.articleList.getQuery().pageSize = "2";
        list.articleList.totalCount = 0;
        pull(list.listView);
        waitFor(() -> list.adapter.getCount() == 2);
        offline(() -> {
            list.onLoadMore();
            waitForToast("加载更多失败");
        });
        list.onLoadMore();
        waitFor(() -> list.adapter.getCount() == 4);
        list.onLoadMore();
        waitFor(() -> list.adapter.getCount() == 5);
        assertFalse(list.articleList.hasMore());
        assertEquals("名将赵云技能解析", list.articleList.getArticle(4).title);
    }

    @Test
    public void rowOpensArticleAndCollectButtonToggles() {
        HomeActivity home = startHome();
        ArticleListFragment list = (ArticleListFragment) fragment(home, "首页");
        clickRow(list.listView, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("http://api.news.example/?c=Nzs&a=getpage&id=4", intent.getStringExtra("url"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertSame(list.articleList, HomeActivity.currentArticleList);

        View collect = list.listView.getChildAt(2).findViewById(R.id.listitem_collect);
        collect.performClick();
        waitForToast("已添加收藏！");
        FavoriteStore store = MainApp.getInstance().favoriteStore;
        assertTrue(store.isFavorite(4));
        assertEquals(2, store.getChannelId(4));
        assertEquals("七雄争霸", store.getChannelName(2));
        assertTrue(collect.isSelected());
        collect.performClick();
        waitForToast("已取消收藏！");
        assertFalse(store.isFavorite(4));
        assertFalse(collect.isSelected());
    }

    @Test
    public void placeholderRowsOfflineHaveNothingToCollect() {
        offline(() -> {
            ArticleListFragment list = (ArticleListFragment) fragment(startHome(), "首页");
            frames(100);
            list.listView.getChildAt(1).findViewById(R.id.listitem_collect).performClick();
            assertEquals(0, MainApp.getInstance().favoriteStore.size());
        });
    }

    @Test
    public void guideListLoadsRefreshesAndOpensRows() {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_event).performClick();
        GuideFragment guide = (GuideFragment) fragment(home, "攻略");
        waitFor(() -> guide.listView.isShown());
        frames(100);
        assertEquals("国战玩法详解", rowTitle(guide.listView, 0));
        pull(guide.listView);
        waitForToast("没有新文章");
        clickRow(guide.listView, 1);
        assertEquals("http://api.news.example/?c=Nzs&a=getpage&id=7",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        assertSame(guide.dataSource, HomeActivity.currentArticleList);
    }

    private static FavoriteInfo favorite(int id, String title) {
        FavoriteInfo favorite = new FavoriteInfo();
        favorite.id = id;
        favorite.title = title;
        favorite.url = "http://api.news.example/?c=Nzs&a=getpage&id=" + id;
        favorite.channelId = 3;
        favorite.channelName = "七雄争霸";
        return favorite;
    }

    @Test
    public void favouritesAreListedRemovedAndOpened() {
        MainApp.getInstance().favoriteStore.add(favorite(6, "影之刃：新手入门攻略"));
        MainApp.getInstance().favoriteStore.add(favorite(1, "名将赵云技能解析"));
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_big_event).performClick();
        ChannelFragment channel = (ChannelFragment) fragment(home, "收藏");
        frames(100);
        assertEquals("：新手入门攻略", rowTitle(channel.listView, 0));
        assertEquals("名将赵云技能解析", rowTitle(channel.listView, 1));

        View button = channel.listView.getChildAt(0).findViewById(R.id.listitem_img_icon);
        button.performClick();
        waitForToast("已取消收藏！");
        assertFalse(MainApp.getInstance().favoriteStore.isFavorite(6));
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.raldatix.qxzb.app.action.collect_refresh", broadcast.getAction());
        frames(100);
        assertEquals(1, channel.listView.getChildCount());
        assertEquals("名将赵云技能解析", rowTitle(channel.listView, 0));

        clickRow(channel.listView, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("favourite", intent.getStringExtra("fromWhere"));
        assertEquals(0, intent.getIntExtra("position", -1));
        assertTrue(intent.getBooleanExtra("isFavoriteList", false));
    }

    @Test
    public void historyListsOpenedArticlesNewestFirst() {
        HomeActivity home = startHome();
        ArticleListFragment list = (ArticleListFragment) fragment(home, "首页");
        clickRow(list.listView, 1);
        ArticleActivity2 first = next(home);
        clickRow(list.listView, 3);
        next(home);
        clickRow(list.listView, 1);
        next(home);
        assertEquals(2, HomeActivity.readHistory.size());

        home.findViewById(R.id.tab_rank).performClick();
        HistoryFragment history = (HistoryFragment) fragment(home, "历史");
        frames(100);
        assertEquals("名将吕布属性一览", rowTitle(history.listView, 0));
        assertEquals("名将诸葛亮阵容搭配", rowTitle(history.listView, 1));
        clickRow(history.listView, 1);
        assertEquals("http://api.news.example/?c=Nzs&a=getpage&id=3",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        history.listView.getChildAt(0).findViewById(R.id.listitem_img_icon).performClick();
        assertEquals(1, HomeActivity.readHistory.size());
        assertEquals("名将诸葛亮阵容搭配", HomeActivity.readHistory.get(0).title);
        first.finish();
    }
}
