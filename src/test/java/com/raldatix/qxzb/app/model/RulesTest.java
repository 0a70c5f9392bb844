package com.raldatix.qxzb.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnorix.lib.http.HttpCacheApplier;
import com.raldatix.qxzb.app.AppTest;
import com.valrerel.app.db.FavoriteStore;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.util.DataUtil;
import com.valrerel.app.util.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the lists, the favourites, the cache size and the forum pages rest on.
 */
public class RulesTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String ids(ArticleList list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.articles.size(); i++)
            ids.append(list.getArticle(i).id);
        return ids.toString();
    }

    @Test
    public void tagQueryJoinsNoneOneOrSeveralTags() {
        assertEquals("", new ArticleQuery().configure("1", "h").tagQuery);
        assertEquals("tag=a", new ArticleQuery().configure("1", "h", "a").tagQuery);
        ArticleQuery query = new ArticleQuery().configure("4", "h", "a", "b", "c");
        assertEquals("tag1=a&tag2=b&tag3=c", query.tagQuery);
        assertEquals("4", query.channelId);
        assertEquals("h", query.channelName);
        assertTrue(new ArticleList(context, query).buildUrl("http://x/?a=%s&b=%d", 1, 2).startsWith("http://x/?a=1&b=2&dk="));
    }

    @Test
    public void pagesFollowTheLastPostUntilThePageTotal() {
        ArticleList list = new ArticleList(context, new ArticleQuery().configure("2", "h", "七雄争霸武将"));
        list.getQuery().pageSize = "2";
        assertFalse(list.hasMore());
        assertTrue(list.refresh());
        assertEquals("54", ids(list));
        assertTrue(list.hasMore());
        assertTrue(list.loadNextPage());
        assertEquals("5432", ids(list));
        assertEquals("2", list.getQuery().lastId);
        assertTrue(list.loadNextPage());
        assertEquals("54321", ids(list));
        assertFalse(list.hasMore());
        assertFalse(list.loadNextPage());
        offline(() -> assertFalse(list.loadNextPage()));
    }

    @Test
    public void refreshCountsGrowthAndCacheGoesStale() {
        ArticleQuery query = new ArticleQuery().configure("9", "h", "七雄争霸武将", "七雄争霸攻略");
        ArticleList list = new ArticleList(context, query);
        assertFalse(list.loadFromCache());
        assertTrue(list.refresh());
        assertEquals(3, list.newArticleCount);
        assertEquals(8, list.totalCount);
        assertFalse(list.isCacheExpired());
        list.totalCount = 10;
        assertTrue(list.refresh());
        assertEquals(0, list.newArticleCount);
        offline(() -> assertFalse(list.refresh()));
        assertFalse(new ArticleList(context, new ArticleQuery().configure("8", "h", "无此标签")).refresh());

        ArticleList cached = new ArticleList(context, query);
        assertTrue(cached.loadFromCache());
        assertEquals("87654321", ids(cached));
        assertTrue(cached.isCacheExpired());
        DataUtil.writeFile("not json".getBytes(), DataUtil.getCachePath("artlist_9.xml"));
        assertFalse(new ArticleList(context, query).loadFromCache());
    }

    private static FavoriteInfo favorite(int id, int channelId, String channelName) {
        FavoriteInfo favorite = new FavoriteInfo();
        favorite.id = id;
        favorite.title = "t" + id;
        favorite.channelId = channelId;
        favorite.channelName = channelName;
        return favorite;
    }

    @Test
    public void favouritesAreKeptAndClonesChangeApart() {
        FavoriteStore store = new FavoriteStore(context);
        assertTrue(store.add(favorite(1, 3, "c3")));
        assertFalse(store.add(favorite(1, 4, "c4")));
        assertTrue(store.add(favorite(2, 4, "c4")));
        assertEquals(3, store.getChannelId(1));
        assertEquals(0, store.getChannelId(7));
        assertEquals("c4", store.getChannelName(4));
        assertNull(store.getChannelName(5));

        FavoriteStore clone = (FavoriteStore) store.clone();
        assertTrue(clone.remove(favorite(1, 0, null)));
        assertFalse(clone.remove(favorite(1, 0, null)));
        assertEquals(1, clone.size());
        assertEquals(2, store.size());

        FavoriteStore reopened = new FavoriteStore(context);
        assertEquals(1, reopened.size());
        assertEquals("t2", reopened.get(0).title);
        assertEquals("c4", reopened.getChannelName(4));
    }

    @Test
    public void sizesShowInKilobytesThenMegabytes() {
        assertEquals("0KB", FileUtil.formatSize(1023));
        assertEquals("512KB", FileUtil.formatSize(512 * 1024));
        assertEquals("1.50MB", FileUtil.formatSize(3 * 512 * 1024));
    }

    @Test
    public void keptPageAnswersWhenNetworkFails() {
        String url = "http://api.gamesite.example/?c=Nzs&a=getcontent&name=news202&site=1";
        String page = new HttpCacheApplier().get(url);
        assertTrue(page.contains("版本更新公告"));
        offline(() -> {
            assertEquals(page, new HttpCacheApplier().get(url));
            assertNull(new HttpCacheApplier().get("http://api.gamesite.example/?c=Nzs&a=getcontent&name=guide101"));
        });
    }
}
