/*
 * Robolectric tests of the forum article screen. One test opens the first home banner's post and
 * checks the loaded page and the share and back buttons. The other feeds a series of addresses to
 * the web view client and checks which screen or intent each one starts. route reduces each
 * started intent to a short string, so every case is a single equality.
 */
package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.Gallery;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.libao.LiBaoActivity;
import com.jalnorix.bbs.ui.libao.LiBaoInfoActivity;
import com.raldatix.qxzb.app.AppTest;
import com.raldatix.qxzb.app.HomeActivity;

import org.junit.Test;

public class BbsTest extends AppTest {
    /**
     * The share text expected for the banner post these tests open.
     */
    static final String URL = "http://api.gamesite.example/?c=Nzs&a=getcontent&name=guide101&site=1";

    /** The forum article of the first banner, opened as a tap on it opens it. */
    private static ArticleActivity openBannerPost() {
        HomeActivity home = startHome();
        // sliders is filled when the banner data arrives; clicking before that would find no
        // banner.
        waitFor(() -> HomeActivity.sliders != null);
        Gallery gallery = (Gallery) home.findViewById(com.raldatix.qxzb.app.R.id.banner_gallery);
        // getView builds a fresh view for the first banner with its click handler, so performClick
        // acts like a user's tap.
        gallery.getAdapter().getView(0, null, gallery).performClick();
        ArticleActivity article = next(home);
        // The page loads asynchronously; once loadDataWithBaseURL has been called, the content has
        // arrived.
        waitFor(() -> shadowOf(article.webview).getLastLoadDataWithBaseURL() != null);
        return article;
    }

    @Test
    public void forumArticleLoadsWithTitleSharesAndGoesBack() {
        ArticleActivity article = openBannerPost();
        // The shadow records the arguments of the last loadDataWithBaseURL call, so the test can
        // read the HTML actually shown.
        String page = shadowOf(article.webview).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<center style=\"padding:5px 12px;\"><div><div><p>新手攻略合集</p></div>"));
        assertTrue(page.contains("http://bbs.gamesite.example/thread-55"));

        article.findViewById(R.id.headview_share).performClick();
        // Sharing goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("七雄争霸助手", send.getStringExtra(Intent.EXTRA_SUBJECT));
        article.findViewById(R.id.headview_back).performClick();
        // Back finishes this activity rather than starting another.
        assertTrue(article.isFinishing());
    }

    /** What a tap on the link opens: the screen's class and its address, or the intent's data. */
    private static String route(ArticleActivity article, String url) {
        // Calls the client directly, as the WebView would for a tapped link; true means the app
        // handled the address itself.
        WebViewClient client = shadowOf(article.webview).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(article.webview, url));
        Intent intent = shadowOf(article).getNextStartedActivity();
        // No component means an implicit intent, such as ACTION_VIEW for the browser, which is
        // reported as its action plus its data.
        if (intent.getComponent() == null)
            return intent.getAction() + " " + intent.getDataString();
        String target = intent.getComponent().getShortClassName();
        // Keeps only the simple class name, so .ui.ArticleActivity becomes ArticleActivity.
        target = target.substring(target.lastIndexOf('.') + 1);
        // Gift screens carry an int id and other screens a url extra; LIBAO_ID is checked first.
        if (intent.hasExtra("LIBAO_ID"))
            return target + " " + intent.getIntExtra("LIBAO_ID", 0);
        return intent.hasExtra("url") ? target + " " + intent.getStringExtra("url") : target;
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        ArticleActivity a = openBannerPost();
        // A screen that loads a web page is written as this prefix followed by the address.
        String web = WebCenterActivity.class.getSimpleName() + " ";
        // Custom schemes carry a percent-encoded address, and the expected value shows it fully
        // decoded, %20 included, before the screen opens.
        assertEquals("ArticleActivity http://x.example/a b", route(a, "api://http%3A%2F%2Fx.example%2Fa%20b"));
        assertEquals("ImageActivity http://img.news.example/a.png", route(a, "img://http%3A%2F%2Fimg.news.example%2Fa.png"));
        assertEquals(web + "http://tq.gamesite.example/p", route(a, "tq://http%3A%2F%2Ftq.gamesite.example%2Fp"));
        // A plain address on that host opens unchanged as a web page.
        assertEquals(web + "http://tq.gamesite.example/Forum/3", route(a, "http://tq.gamesite.example/Forum/3"));
        assertEquals(web + "http://v.example/1.mp4", route(a, "video://http%3A%2F%2Fv.example%2F1.mp4"));
        // An address on the API host opens as an article rather than as a web page.
        assertEquals("ArticleActivity http://api.gamesite.example/?a=1", route(a, "http://api.gamesite.example/?a=1"));
        // Forum paths are rewritten: Forum/12 becomes forum-12, QA/55 becomes thread-55 and
        // User/77 becomes center-77, while paths already in that form pass unchanged.
        assertEquals(web + "http://bbs.gamesite.example/forum-12", route(a, "http://bbs.gamesite.example/Forum/12"));
        assertEquals(web + "http://bbs.gamesite.example/forum", route(a, "http://bbs.gamesite.example/forum"));
        assertEquals(web + "http://bbs.gamesite.example/thread-55", route(a, "http://bbs.gamesite.example/QA/55"));
        assertEquals(web + "http://bbs.gamesite.example/thread-56", route(a, "http://bbs.gamesite.example/thread-56"));
        assertEquals(web + "http://bbs.gamesite.example/center-77", route(a, "http://bbs.gamesite.example/User/77"));
        assertEquals(web + "http://bbs.gamesite.example/center-78", route(a, "http://bbs.gamesite.example/center-78"));
        // The Activity path alone opens the gift list, ka-id-9 opens gift 9, and deeper Activity
        // paths stay web pages.
        assertEquals(LiBaoActivity.class.getSimpleName(), route(a, "http://bbs.gamesite.example/Activity"));
        assertEquals(LiBaoInfoActivity.class.getSimpleName() + " 9", route(a, "http://bbs.gamesite.example/ka-id-9"));
        assertEquals(web + "http://bbs.gamesite.example/Activity/Game/4", route(a, "http://bbs.gamesite.example/Activity/Game/4"));
        // A forum path that matches no rule falls back to the system's view intent.
        assertEquals("android.intent.action.VIEW http://bbs.gamesite.example/about",
                route(a, "http://bbs.gamesite.example/about"));
        // A news page address becomes the content API address, with the page's file name as its
        // name parameter.
        assertEquals("ArticleActivity http://api.gamesite.example/?c=Nzs&a=getcontent&name=news202&site=1",
                route(a, "http://www.gamesite.example/news202.html"));
        // An apk link goes to the system's view intent, and any other outside address goes to the
        // web screen.
        assertEquals("android.intent.action.VIEW http://x.example/app.apk", route(a, "http://x.example/app.apk"));
        assertEquals(web + "http://x.example/page", route(a, "http://x.example/page"));
    }
}
