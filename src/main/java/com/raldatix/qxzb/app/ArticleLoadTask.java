package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.HtmlPage2;
import com.valrerel.app.loader.PageRequest;
import com.valrerel.app.util.Settings;

import java.util.HashMap;

/**
 * Loads one article in the background and renders it into the activity's web view. The first
 * argument is the article path.
 */
class ArticleLoadTask extends AsyncTask<String, Void, byte[]> {
    final ArticleActivity2 activity;

    ArticleLoadTask(ArticleActivity2 articleactivity2)
    {
    	activity = articleactivity2;
    }

    /**
     * Starts from the built-in fallback message. A parsed page replaces it with the page HTML and
     * base URL. A parse failure replaces it with the exception message.
     */
    protected void showPage(byte abyte0[])
    {
        String s1 = "\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\uFF01";
        String s = "";
        if(abyte0 != null)
        {
            String s2 = new String(abyte0);
            try
            {

                HtmlPage2 htmlpage = new Gson().fromJson(s2, HtmlPage2.class);
                if(htmlpage != null)
                {
                    s1 =  htmlpage.html;
                    s = htmlpage.baseUrl;
                    // Share info is filled only when parsing yields a page. Otherwise it keeps its
                    // earlier values.
                    activity.shareInfo.id = activity.articleId;
                    activity.shareInfo.title = htmlpage.title;
                    activity.shareInfo.author = htmlpage.author;
                    activity.shareInfo.posttime = htmlpage.posttime;
                    activity.shareInfo.weiboimg = htmlpage.shareimg;
                    activity.shareInfo.weibotext = htmlpage.sharetext;
                    activity.shareInfo.visiturl = htmlpage.baseUrl;
                }
            }
            catch(JsonSyntaxException e)
            {
                e.printStackTrace();
                s1 = e.getMessage();
            }
        }
        // Text over 20 characters is treated as article HTML and wrapped with the local stylesheet
        // and scripts. Shorter text, such as the fallback message, is shown without the wrapper.
        if(s1.length() > 20)
        {
            s1 = "<html><head><link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\"><script src=\"file:///android_asset/assets/jquery-2.1.0.min.js\"></script><script src=\"file:///android_asset/assets/jquery.lazyload.min.js\"></script><script src=\"file:///android_asset/assets/app.js\"></script></head><body>" + s1;
            // Removes style attributes made only of the listed margin, padding, border, overflow
            // and size declarations.
            String s3 = ArticleActivity2.replaceAll(s1 + "</body></html>", "style=\"(margin: [a-z0-9A-Z]*;|margin: [a-z0-9A-Z]*;|padding: [0-9]*px;|border: [0-9]*px;|overflow: visible;|max\\-width: [0-9]*px;|width: [0-9]*px;height: [0-9]*px;| )*\"", "");
            activity.webView.loadDataWithBaseURL(s, s3, "text/html", "utf-8", null);
        } else
        {
            // Here only that exact full sequence of declarations is removed.
            String s4 = ArticleActivity2.replaceAll(s1, "style=\"margin: [a-z0-9A-Z]*; padding: [0-9]*px; border: [0-9]*px; overflow: visible; max-width: [0-9]*px; width: [0-9]*px; height: [0-9]*px;\"", "");
            activity.webView.loadDataWithBaseURL(s, s4, "text/html", "utf-8", null);
        }
    }

    /**
     * Runs on the worker thread. Returns null when no argument is passed, and an empty array for a
     * null path.
     */
    protected byte[] fetchPage(String as[])
    {
        String s = Settings.getInstance().getString("image_load", "wifi");
        String as1[] = activity.getResources().getStringArray(R.array.image_load_keys);
        HashMap hashmap = null;
        // The header map depends only on the image_load setting and the network type, never on the
        // array entries. An empty array leaves it null.
        for(int i = 0; i < as1.length; i++)
        {
            if(s.equals("auto"))
            {
                hashmap = null;
                continue;
            }
            if(s.equals("wifi"))
            {
                // Network type 0 or 1 leaves the map unchanged. Any other type turns images off.
                if(((MainApp)activity.getApplication()).getNetworkType() == 0 || ((MainApp)activity.getApplication()).getNetworkType() == 1)
                {
                    continue;
                }
                hashmap = new HashMap();
                hashmap.put("img", "off");
                continue;
            }
            if(s.equals("hand"))
            {
                hashmap = new HashMap();
                hashmap.put("img", "off");
            }
        }

        byte abyte0[] = null;
        if(0 < as.length)
        {
            String s1 = as[0];
            if(s1 == null)
            {
                abyte0 = new byte[0];
            } else
            {
                // Spaces in the path become hyphens. The request is kept on the activity.
                activity.pageRequest = new PageRequest(activity.context, s1.replace(" ", "-"), hashmap);
                abyte0 = activity.pageRequest.fetch();
            }
        }
        return abyte0;
    }

    @Override
    protected byte[] doInBackground(String... as)
    {
        return fetchPage(as);
    }

    @Override
    protected void onPostExecute(byte[] abyte0)
    {
        showPage(abyte0);
    }

    /**
     * Shows only the loading view.
     */
    @Override
    protected void onPreExecute()
    {
        activity.retryView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        if(activity.showLoadingText)
        {
            activity.loadingText.setText(activity.loadingMessage);
        }
    }
}
