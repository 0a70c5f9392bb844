/*
 * Robolectric tests of the article screen reached from the home list. They cover the page content
 * and base address, the read history and its broadcast, adding and removing a favourite, and
 * sharing. They also check the fallback text for a failed or unparsable response, the text zoom
 * set by font size, and whether images are asked for under each image-load setting and network
 * type.
 */
package com.raldatix.qxzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.valrerel.app.MainApp;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.util.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;

public class ArticleTest extends AppTest {
    /**
     * Address of the article the first home row opens; it is also the expected base URL and part
     * of the share text.
     */
    static final String URL = "http://api.news.example/?c=Nzs&a=getpage&id=5";

    /** The article of the home list's first row, opened as a tap opens it. */
    private static ArticleActivity2 openFirstRow() {
        HomeActivity home = startHome();
        // Lets the list lay out so that its rows exist as child views.
        frames(100);
        ListView list = (ListView) home.findViewById(R.id.articleListView);
        // Clicks child 1 at position 1, as a tap on that row would, which starts the article
        // screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        return next(home);
    }

    private static String page(ArticleActivity2 article) {
        // The page loads in the background; once loadDataWithBaseURL has been called, it has been
        // shown.
        waitFor(() -> shadowOf(article.webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(article.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleShowsPageTogglesFavouriteJoinsHistoryAndShares() {
        ArticleActivity2 article = openFirstRow();
        String page = page(article);
        // The page is wrapped in an HTML shell that links the app's stylesheet and script from
        // assets.
        assertTrue(page.startsWith("<html><head><link href=\"file:///android_asset/assets/app.css\""));
        assertTrue(page.contains("吕布") && page.endsWith("</body></html>"));
        assertTrue(page.contains("app.js\"></script></head><body>"));
        assertEquals(URL, shadowOf(article.webView).getLastLoadDataWithBaseURL().baseUrl);
        // The shadow WebView never finishes loading on its own, so the test calls onPageFinished,
        // which shows the web view and hides the loading view.
        shadowOf(article.webView).getWebViewClient().onPageFinished(article.webView, URL);
        assertEquals(View.VISIBLE, article.webView.getVisibility());
        assertEquals(View.GONE, article.loadingView.getVisibility());

        // Opening the article puts it first in the read history and sends a history refresh as the
        // first broadcast.
        assertEquals("名将吕布属性一览", HomeActivity.readHistory.get(0).title);
        assertEquals("com.raldatix.qxzb.app.action.history_Refresh",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // The button toggles: the first click adds the favourite and selects the button, and the
        // second click removes it.
        article.favoriteButton.performClick();
        waitForToast("已添加收藏！");
        assertTrue(article.favoriteButton.isSelected());
        FavoriteInfo favorite = MainApp.getInstance().favoriteStore.get(0);
        // The favourite takes the article's id 5, matching the id in the address, and channel 2.
        assertEquals(5, favorite.id);
        assertEquals(2, favorite.channelId);
        article.favoriteButton.performClick();
        waitForToast("已取消收藏！");
        assertFalse(MainApp.getInstance().favoriteStore.isFavorite(5));

        article.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a space, then the address.
        assertEquals("名将吕布属性一览 " + URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteOpenedFromFavouritesRefreshesThatList() {
        FavoriteInfo favorite = new FavoriteInfo();
        favorite.id = 5;
        favorite.url = URL;
        MainApp.getInstance().favoriteStore.add(favorite);
        // Opens the screen with the extras a favourites list passes; the button starts selected
        // because id 5 is already stored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity2.class).putExtra("url", URL)
                .putExtra("fromWhere", "favourite").putExtra("position", 0).putExtra("isFavoriteList", true);
        ArticleActivity2 article = Robolectric.buildActivity(ArticleActivity2.class, intent).setup().get();
        assertTrue(article.favoriteButton.isSelected());
        article.favoriteButton.performClick();
        waitForToast("已取消收藏！");
        // Index 1 because an earlier broadcast comes first; removing a favourite here also sends
        // ACTION_REFRESH.
        assertEquals(AppConstants2.ACTION_REFRESH, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .get(1).getAction());
    }

    @Test
    public void fallbackTextOrParseErrorTakesThePagesPlace() {
        ArticleActivity2 article = openFirstRow();
        page(article);
        // Null bytes, as from a failed fetch, show the fixed fallback text.
        new ArticleLoadTask(article).showPage(null);
        assertEquals("网络不给力，请稍候再试！", page(article));
        // Text that is not JSON shows Gson's error message in place of the page, with an empty
        // base URL.
        new ArticleLoadTask(article).showPage("not json".getBytes(StandardCharsets.UTF_8));
        assertTrue(page(article).contains("Expected BEGIN_OBJECT"));
        assertEquals("", shadowOf(article.webView).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void textZoomFollowsFontSizeSetting() {
        Settings.getInstance().putString("font_size", "large");
        // The large setting maps to a text zoom of 125 percent.
        assertEquals(125, openFirstRow().webView.getSettings().getTextZoom());
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for no active network at all.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    private static boolean imagesIn(ArticleActivity2 article, String setting, int network) {
        Settings.getInstance().putString("image_load", setting);
        network(network);
        // Calls the fetch step directly, so the test sees the body the stub server returned for
        // this setting and network.
        byte[] body = new ArticleLoadTask(article).fetchPage(new String[] { URL });
        return new String(body, StandardCharsets.UTF_8).contains("<img");
    }

    @Test
    public void imagesAreAskedOffBySettingAndNetwork() {
        ArticleActivity2 article = openFirstRow();
        // auto loads images on mobile; wifi blocks them only on mobile and keeps them on wifi and
        // with no network info; hand blocks them even on wifi.
        assertTrue(imagesIn(article, "auto", ConnectivityManager.TYPE_MOBILE));
        assertFalse(imagesIn(article, "wifi", ConnectivityManager.TYPE_MOBILE));
        assertTrue(imagesIn(article, "wifi", ConnectivityManager.TYPE_WIFI));
        assertTrue(imagesIn(article, "wifi", -1));
        assertFalse(imagesIn(article, "hand", ConnectivityManager.TYPE_WIFI));
    }
}
