/*
 * Builds the home screen: it wires the title bar, the tab bar and the sliding menu, registers the
 * four tab fragments with FragmentHelper, shows the first and starts the banner request. The
 * static fields outlive the activity and are shared with other screens: ArticleActivity2 reads
 * currentArticleList and readHistory, and ArticleFragment reads sliders when it binds the
 * carousel. Tab indexes line up between the tabs array and the FragmentHelper order, so index 0 is
 * both the home tab and ArticleFragment.
 */
package com.raldatix.qxzb.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.raldatix.qxzb.app.data.ReadHistory;
import com.raldatix.qxzb.app.fragment.ArticleFragment;
import com.raldatix.qxzb.app.fragment.ChannelFragment;
import com.raldatix.qxzb.app.fragment.GuideFragment;
import com.raldatix.qxzb.app.fragment.HistoryFragment;
import com.raldatix.qxzb.app.model.ArticleList;
import com.raldatix.qxzb.app.model.BannerConnector;
import com.valrerel.app.json.BannerInfo;

import java.util.List;

/**
 * The home screen: a title bar with the menu button, the tab fragments, the tab bar, the settings
 * menu beside it and the splash panel over it all.
 */
public class HomeActivity extends FragmentActivity {
    /** The carousel's banners, once loaded. **/
    public static List<BannerInfo> sliders;
    /** The articles opened in this run. **/
    public static ReadHistory readHistory = new ReadHistory();
    /** The list the last article was opened from. **/
    public static ArticleList currentArticleList;

    SlidingMenu slidingMenu;
    View actionView;
    View homeTab;
    Context context;
    FragmentHelper fragmentHelper;
    BannerDataResponse.OpenScreen openScreen;
    SlidePanel slidePanel;
    ImageView splashImage;
    boolean dataLoaded;
    private TextView titleText;
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        titleText = (TextView) findViewById(R.id.title_text);
        actionView = findViewById(R.id.action_view);
        actionView.setOnClickListener(new HomeTabClickListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(new ToggleMenuClickListener(this));
        // Only these four take part in selectTab; the forum tab gets the same listener below but
        // is never marked selected.
        tabs = new View[] { findViewById(R.id.tab_home), findViewById(R.id.tab_event),
                findViewById(R.id.tab_big_event), findViewById(R.id.tab_rank) };
        homeTab = tabs[0];
        TabClickListener tabListener = new TabClickListener(this);
        for (View tab : tabs)
            tab.setOnClickListener(tabListener);
        findViewById(R.id.tab_forum).setOnClickListener(tabListener);
        // The right-hand menu's view is built once here and handed to the sliding menu.
        slidingMenu = new SlidingMenu(this, new RightMenu(this).getView());

        // The add order sets the index (0 home, 1 event, 2 big event, 3 rank), matching the tabs
        // array, which switchFragment and selectTab both rely on.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), R.id.content);
        fragmentHelper.add(getString(R.string.txt_home), new ArticleFragment());
        fragmentHelper.add(getString(R.string.txt_event), new GuideFragment());
        fragmentHelper.add(getString(R.string.txt_big_event), new ChannelFragment());
        fragmentHelper.add(getString(R.string.txt_rank), new HistoryFragment());
        setTitleText(getString(R.string.txt_home));
        switchFragment(0);
        selectTab(0);

        slidePanel = new SlidePanel(this);
        splashImage = (ImageView) findViewById(R.id.imageView);
        // The request's callback runs on the main thread after onCreate returns, so everything set
        // up above is in place by then.
        loadData();
    }

    void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the fragment; the home button shows while another than the home fragment is up.
     */
    void switchFragment(int index) {
        // The home button is only ever made visible here; index 0 leaves it as it is.
        fragmentHelper.show(index);
        if (index != 0)
            actionView.setVisibility(View.VISIBLE);
    }

    /**
     * An index outside 0 to 3 clears every tab; for example, 4 leaves none selected.
     */
    void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setSelected(i == index);
    }

    /**
     * Fetches the banners; BannerCallback shows them.
     */
    void loadData() {
        // Set before the request starts, so it means the load was started, not that banners
        // arrived.
        dataLoaded = true;
        new BannerConnector(this).connect(new BannerCallback(this));
    }
}
