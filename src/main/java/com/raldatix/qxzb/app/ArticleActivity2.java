/*
 * The article screen. onCreate fills article from the list row, the stored favourite or the bare
 * url, then checks it against FavoriteStore and applies the saved font zoom. It then starts
 * ArticleLoadTask and records the visit in HomeActivity.readHistory. The WebView stays hidden
 * behind the loading view until its page finishes. The favourite button goes to
 * ArticleClickListener, whose ArticleActionThread reads article and favorite back from this
 * activity, and the share button comes to onClick.
 */
package com.raldatix.qxzb.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.lib.share.entity.ShareInfoEntity;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.ArticleInfo;
import com.valrerel.app.json.FavoriteInfo;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.loader.PageRequest;
import com.valrerel.app.util.Settings;

import java.util.Arrays;

/**
 * The article screen. It shows the row it was opened from ("fromWhere": "article" for the row at
 * "position" of HomeActivity.currentArticleList, "favourite" for the favourite at "position",
 * else only the "url"), lets it be collected and shared, and adds it to the read history.
 */
public class ArticleActivity2 extends BaseActivity implements View.OnClickListener {

    /** What ArticleLoadTask fills from the page for sharing. **/
    static class ShareInfo {
        int id;
        String title;
        String author;
        String posttime;
        String weiboimg;
        String weibotext;
        String visiturl;
    }

    /**
     * Never replaced, so the object ArticleLoadTask fills is the one onClick reads.
     */
    final ShareInfo shareInfo = new ShareInfo();
    Context context;
    WebView webView;
    View loadingView;
    TextView loadingText;
    View emptyView;
    View retryView;
    View favoriteButton;
    boolean showLoadingText = true;
    String loadingMessage;
    PageRequest pageRequest;
    int articleId;
    /** The shown article as a favourite. **/
    FavoriteInfo article = new FavoriteInfo();
    /**
     * Set once in onCreate from the store; ArticleActionThread chooses add or remove by it.
     */
    boolean favorite;
    boolean refreshOnToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article2);
        context = this;
        webView = (WebView) findViewById(R.id.webView);
        loadingView = findViewById(R.id.loadingLayout);
        loadingText = (TextView) findViewById(R.id.loading_text);
        emptyView = findViewById(R.id.empty_view);
        retryView = findViewById(R.id.retry_view);
        favoriteButton = findViewById(R.id.btn_favorite);
        // The listener reaches back to this activity's fields, so they must be set before a click
        // can happen.
        favoriteButton.setOnClickListener(new ArticleClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(this);
        loadingMessage = getString(R.string.txt_loading);

        Intent intent = getIntent();
        // Defaults to 0 when absent, so a missing extra opens the first row or the first
        // favourite.
        int position = intent.getIntExtra("position", 0);
        // Set before the branches; the "favourite" branch then replaces article whole, url
        // included.
        article.url = intent.getStringExtra("url");
        if ("article".equals(intent.getStringExtra("fromWhere"))) {
            // Integer.parseInt throws NumberFormatException when the row's id, or the query's
            // channelId below, is not a plain number.
            NewArticleListInfo info = HomeActivity.currentArticleList.getArticle(position);
            article.id = Integer.parseInt(info.id);
            article.title = info.title;
            article.img = info.img;
            article.author = info.author;
            article.posttime = info.posttime;
            article.channelId = Integer.parseInt(HomeActivity.currentArticleList.getQuery().channelId);
            article.channelName = HomeActivity.currentArticleList.getQuery().channelName;
        } else if ("favourite".equals(intent.getStringExtra("fromWhere"))) {
            // article becomes the store's own entry, not a copy; get throws
            // IndexOutOfBoundsException when position is past the end.
            article = MainApp.getInstance().favoriteStore.get(position);
        }
        articleId = article.id;
        // Decided once on open; the button's selected state shows it.
        favorite = MainApp.getInstance().favoriteStore.isFavorite(articleId);
        favoriteButton.setSelected(favorite);
        // Hidden only when the caller passes false; when the extra is absent, the button shows.
        favoriteButton.setVisibility(intent.getBooleanExtra("isShowLikeFavorite", true) ? View.VISIBLE : View.GONE);
        refreshOnToggle = intent.getBooleanExtra("isFavoriteList", false);

        String[] keys = getResources().getStringArray(R.array.font_size_keys);
        int[] zooms = getResources().getIntArray(R.array.font_size_zooms);
        // keys and zooms are matched by position, so the two arrays must share one order. If the
        // saved key is the second key, zooms[1] is used; an unknown key leaves the WebView's
        // default zoom.
        int size = Arrays.asList(keys).indexOf(Settings.getInstance().getString("font_size", "normal"));
        if (size != -1)
            webView.getSettings().setTextZoom(zooms[size]);
        // The page stays hidden until it has finished loading, and only then the loading view
        // gives way.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
        new ArticleLoadTask(this).execute(article.url);

        // The history gets a separate ArticleInfo with just title, url and videourl, and
        // ReadHistory matches entries by url.
        ArticleInfo read = new ArticleInfo();
        read.title = article.title;
        read.url = article.url;
        read.videourl = article.videourl;
        HomeActivity.readHistory.visit(read);
        // Tells any history list to redraw after the visit is recorded.
        sendBroadcast(new Intent("com.raldatix.qxzb.app.action.history_Refresh"));
    }

    /**
     * The share button: the page's title and address.
     */
    @Override
    public void onClick(View view) {
        // Reads shareInfo as far as ArticleLoadTask has filled it. The logo and address go into
        // the entity, but BaseActivity.shareInfo sends only the name and the text.
        ShareInfoEntity entity = new ShareInfoEntity();
        entity.setAppName(getString(R.string.app_name));
        entity.setLogUrl(shareInfo.weiboimg);
        entity.setWebSite(shareInfo.visiturl);
        entity.setShareContent(shareInfo.weibotext + " " + shareInfo.visiturl);
        shareInfo(entity);
    }

    /**
     * Anything over 2000 ms gets the long toast: 3000 gives LENGTH_LONG, and 2000 gives
     * LENGTH_SHORT.
     */
    void showMessage(String text, int ms) {
        Toast.makeText(this, text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This is String.replaceAll, so regex is a regular expression, and "$" in replacement refers
     * to its groups.
     */
    static String replaceAll(String input, String regex, String replacement) {
        return input.replaceAll(regex, replacement);
    }
}
