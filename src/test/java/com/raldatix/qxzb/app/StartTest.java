package com.raldatix.qxzb.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrerel.app.json.NewArticleListInfo;

import org.junit.Test;


/**
 * The start: the README's start command runs this test alone, and it prints the home screen.
 */
public class StartTest extends AppTest {

    @Test
    public void startShowsHomeListFromServer() {
        HomeActivity home = startHome();
        ListView list = (ListView) home.findViewById(R.id.articleListView);
        waitFor(() -> ((NewArticleListInfo) list.getItemAtPosition(1)).id != null);
        frames(6000);

        System.out.println("Title: " + ((TextView) home.findViewById(R.id.title_text)).getText());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int id : new int[] { R.id.tab_home, R.id.tab_event, R.id.tab_forum, R.id.tab_big_event, R.id.tab_rank })
            tabs.append(' ').append(((TextView) home.findViewById(id)).getText());
        System.out.println(tabs);
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            NewArticleListInfo row = (NewArticleListInfo) list.getItemAtPosition(i);
            System.out.println("Row: " + row.title + " (" + row.author + ")");
        }
        assertEquals("首页", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        assertEquals(6, list.getCount());
        assertEquals("名将吕布属性一览", ((NewArticleListInfo) list.getItemAtPosition(1)).title);
        assertEquals(View.GONE, home.findViewById(R.id.panel).getVisibility());
    }
}
