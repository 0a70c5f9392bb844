package com.raldatix.qxzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jalnorix.bbs.ui.ArticleActivity;
import com.jalnorix.bbs.ui.WebCenterActivity;
import com.umeng.fb.ConversationActivity;
import com.valrerel.app.AboutActivity;
import com.valrerel.app.FamilyActivity;
import com.valrerel.app.util.FileUtil;
import com.valrerel.app.util.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HomeTest extends AppTest {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static View menu(HomeActivity home) {
        return (View) home.findViewById(R.id.text_user).getParent();
    }

    @Test
    public void splashHoldsFiveSecondsThenSlidesOutAndCopiesAssets() {
        HomeActivity home = startHome();
        View panel = home.findViewById(R.id.panel);
        assertNotNull(home.splashImage.getDrawable());
        home.splashImage.performClick();
        panel.performClick();
        frames(3000);
        assertTrue(panel.isShown());
        frames(3000);
        assertFalse(panel.isShown());
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "examplesoft_helpers/assets/jquery-2.1.0.min.js").exists());
        waitFor(() -> new File(storage, "chinajoy/assets_zhgzhn/readme.txt").exists());

        home.slidePanel.slideIn();
        frames(500);
        assertTrue(SlidePanel.slidOut);
        assertTrue(panel.isShown());
        panel.performClick();
        frames(1000);
        assertFalse(panel.isShown());
    }

    @Test
    public void offlineStartShowsBusyToast() {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = startHome();
        waitForToast(home.getString(R.string.txt_net_busy));
    }

    @Test
    public void bannersAreStoredAndOpenScreenShown() {
        HomeActivity home = startHome();
        waitFor(() -> HomeActivity.sliders != null && home.splashImage.getTag() != null);
        assertEquals(3, HomeActivity.sliders.size());
        assertEquals("http://img.news.example/open.png", home.splashImage.getTag());
        assertEquals("flip", home.splashImage.getTag(R.id.imageView));
        assertTrue(home.findViewById(R.id.panel).isShown());

        new BannerCallback(home).result(null);
        assertEquals(3, HomeActivity.sliders.size());
        assertTrue(home.findViewById(R.id.panel).isShown());

        BannerDataResponse noOpenScreen = new BannerDataResponse();
        noOpenScreen.Sliders = HomeActivity.sliders.subList(0, 1);
        new BannerCallback(home).result(noOpenScreen);
        frames(1000);
        assertFalse(home.findViewById(R.id.panel).isShown());
        assertEquals(1, HomeActivity.sliders.size());
    }

    @Test
    public void bannerCarouselShowsTitlesAndOpensEachKind() {
        HomeActivity home = startHome();
        waitFor(() -> HomeActivity.sliders != null);
        Gallery gallery = (Gallery) home.findViewById(R.id.banner_gallery);
        waitFor(() -> "新手攻略合集".equals(text(home, R.id.banner_title)));

        gallery.getAdapter().getView(0, null, gallery).performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("http://api.gamesite.example/?c=Nzs&a=getcontent&name=guide101&site=1", post.getStringExtra("url"));
        gallery.getAdapter().getView(4, null, gallery).performClick();
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(WebCenterActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://tq.gamesite.example/page1", site.getStringExtra("url"));
        gallery.getAdapter().getView(2, null, gallery).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
    }

    @Test
    public void tabsSwitchFragmentsTitlesAndHomeButton() {
        HomeActivity home = startHome();
        View action = home.findViewById(R.id.action_view);
        assertTrue(home.homeTab.isSelected());
        assertEquals(View.GONE, action.getVisibility());

        home.findViewById(R.id.tab_event).performClick();
        assertEquals("攻略", text(home, R.id.title_text));
        assertTrue(home.findViewById(R.id.tab_event).isSelected());
        assertFalse(home.homeTab.isSelected());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(home.fragmentHelper.findFragment("攻略").isVisible());
        assertFalse(home.fragmentHelper.findFragment("首页").isVisible());

        home.findViewById(R.id.tab_big_event).performClick();
        assertEquals("收藏", text(home, R.id.title_text));
        assertTrue(home.fragmentHelper.findFragment("收藏").isVisible());
        home.findViewById(R.id.tab_rank).performClick();
        assertEquals("历史", text(home, R.id.title_text));
        assertTrue(home.fragmentHelper.findFragment("历史").isVisible());

        home.findViewById(R.id.tab_forum).performClick();
        Intent forum = shadowOf(home).getNextStartedActivity();
        assertEquals("http://bbs.gamesite.example/forum-8928", forum.getStringExtra("url"));
        assertEquals("七雄争霸手游", forum.getStringExtra("title"));
        assertEquals("历史", text(home, R.id.title_text));

        action.performClick();
        assertEquals("首页", text(home, R.id.title_text));
        assertEquals(View.GONE, action.getVisibility());
        assertTrue(home.fragmentHelper.findFragment("首页").isVisible());
        assertTrue(home.homeTab.isSelected());
        assertFalse(home.findViewById(R.id.tab_rank).isSelected());
    }

    @Test
    public void menuButtonAndMenuBackgroundToggleTheMenu() {
        HomeActivity home = startHome();
        assertFalse(menu(home).isShown());
        home.findViewById(R.id.btn_menu).performClick();
        assertTrue(menu(home).isShown());
        home.findViewById(R.id.row_empty).performClick();
        assertTrue(menu(home).isShown());
        menu(home).performClick();
        assertFalse(menu(home).isShown());
    }

    @Test
    public void settingsMenuShowsDefaultsVersionUserAndLink() {
        HomeActivity home = startHome();
        assertEquals("中", text(home, R.id.value_font_size));
        assertEquals("仅Wi-Fi加载", text(home, R.id.value_image_load));
        assertEquals("normal", Settings.getInstance().getString("font_size", ""));
        assertEquals("wifi", Settings.getInstance().getString("image_load", ""));
        assertEquals("V1.0", text(home, R.id.text_version));
        assertEquals("游客", text(home, R.id.text_user));
        assertEquals("http://tq.gamesite.example/", text(home, R.id.link_view));
        home.findViewById(R.id.link_view).performClick();
        assertEquals("http://tq.gamesite.example/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsMenuShowsStoredKeysAsLabels() {
        Settings.getInstance().putString("font_size", "large");
        Settings.getInstance().putString("image_load", "gone");
        HomeActivity home = startHome();
        assertEquals("大", text(home, R.id.value_font_size));
        assertEquals("gone", text(home, R.id.value_image_load));
    }

    @Test
    public void dialogsSaveTheChosenKeyAndShowItsLabel() {
        HomeActivity home = startHome();
        home.findViewById(R.id.value_font_size).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("small", Settings.getInstance().getString("font_size", ""));
        assertEquals("小", text(home, R.id.value_font_size));
        home.findViewById(R.id.row_image_load).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("hand", Settings.getInstance().getString("image_load", ""));
        assertEquals("不加载", text(home, R.id.value_image_load));
    }

    @Test
    public void cacheSizeIsShownAndClearedToZero() throws IOException {
        File images = new File(FileUtil.cachePath);
        images.mkdirs();
        File image = new File(images, "cached.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[4096]);
        out.close();
        HomeActivity home = startHome();
        waitFor(() -> text(home, R.id.value_cache).matches("[1-9][0-9]*KB") && HomeActivity.sliders != null);
        home.findViewById(R.id.row_cache).performClick();
        waitFor(() -> "0KB".equals(text(home, R.id.value_cache)));
        assertFalse(home.findViewById(R.id.value_progressBar).getVisibility() == View.VISIBLE);
        assertFalse(image.exists());
        assertTrue(images.exists());
        assertEquals(0, FileUtil.getSize(home.getFilesDir()));
    }

    @Test
    public void feedbackAboutAndFamilyRowsOpenTheirScreens() {
        HomeActivity home = startHome();
        home.findViewById(R.id.row_feedback).performClick();
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.row_about).performClick();
        AboutActivity about = next(home);
        assertEquals("七雄争霸助手 V1.0", aboutText(about));
        home.findViewById(R.id.row_family).performClick();
        assertEquals(FamilyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static String aboutText(AboutActivity about) {
        return ((TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText()
                .toString();
    }
}
