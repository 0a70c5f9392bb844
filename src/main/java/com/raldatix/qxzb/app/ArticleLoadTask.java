/*
 * Loads one article in the background and renders it into the activity's web view. onPreExecute
 * hides the retry, empty and web views and shows the loading view. doInBackground picks request
 * headers from the image_load setting and fetches the first path. onPostExecute parses the JSON
 * body with Gson, copies the sharing fields into the activity's shareInfo, wraps the HTML with
 * local asset stylesheet and scripts, strips some inline style attributes and loads the result
 * with the page's base URL.
 */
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

class ArticleLoadTask extends AsyncTask<String, Void, byte[]> {
    final ArticleActivity2 activity;

    ArticleLoadTask(ArticleActivity2 activity)
    {
    	this.activity = activity;
    }

    /**
     * The fixed default text is shown when the body is null or parses to no page. On a JSON syntax
     * error the exception message is shown instead, and the base URL stays empty.
     */
    protected void showPage(byte[] body)
    {
        String content = "\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\uFF01";
        String baseUrl = "";
        if(body != null)
        {
            String json = new String(body);
            try
            {

                // Gson returns null for an empty string, so the empty array that fetchPage returns
                // for a null path leaves the default text in place.
                HtmlPage2 page = new Gson().fromJson(json, HtmlPage2.class);
                if(page != null)
                {
                    content =  page.html;
                    baseUrl = page.baseUrl;
                    activity.shareInfo.id = activity.articleId;
                    activity.shareInfo.title = page.title;
                    activity.shareInfo.author = page.author;
                    activity.shareInfo.posttime = page.posttime;
                    activity.shareInfo.weiboimg = page.shareimg;
                    activity.shareInfo.weibotext = page.sharetext;
                    activity.shareInfo.visiturl = page.baseUrl;
                }
            }
            catch(JsonSyntaxException e)
            {
                e.printStackTrace();
                content = e.getMessage();
            }
        }
        // Content of 20 characters or fewer is treated as a bare message and loaded without the
        // asset wrapper. For example, the 12-character default text stays unwrapped, while a
        // longer exception message or page HTML is wrapped.
        if(content.length() > 20)
        {
            content = "<html><head><link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\"><script src=\"file:///android_asset/assets/jquery-2.1.0.min.js\"></script><script src=\"file:///android_asset/assets/jquery.lazyload.min.js\"></script><script src=\"file:///android_asset/assets/app.js\"></script></head><body>" + content;
            // Removes every style="..." attribute whose value consists only of the listed margin,
            // padding, border, overflow, max-width and width/height declarations or spaces, in any
            // order and any number of times.
            String cleaned = ArticleActivity2.replaceAll(content + "</body></html>", "style=\"(margin: [a-z0-9A-Z]*;|margin: [a-z0-9A-Z]*;|padding: [0-9]*px;|border: [0-9]*px;|overflow: visible;|max\\-width: [0-9]*px;|width: [0-9]*px;height: [0-9]*px;| )*\"", "");
            activity.webView.loadDataWithBaseURL(baseUrl, cleaned, "text/html", "utf-8", null);
        } else
        {
            // Short content gets a stricter pattern that matches only this exact declaration
            // sequence in this order.
            String cleaned = ArticleActivity2.replaceAll(content, "style=\"margin: [a-z0-9A-Z]*; padding: [0-9]*px; border: [0-9]*px; overflow: visible; max-width: [0-9]*px; width: [0-9]*px; height: [0-9]*px;\"", "");
            activity.webView.loadDataWithBaseURL(baseUrl, cleaned, "text/html", "utf-8", null);
        }
    }

    /**
     * Chooses headers from the image_load setting, which defaults to "wifi". "auto" sends no
     * headers and "hand" sends img=off. "wifi" sends img=off unless the app reports network type 0
     * or 1. The decision is repeated once per image-load key, which gives the same result as
     * deciding once when the key array is non-empty; with an empty array the headers stay null.
     */
    protected byte[] fetchPage(String[] paths)
    {
        String imageLoad = Settings.getInstance().getString("image_load", "wifi");
        String[] imageLoadKeys = activity.getResources().getStringArray(R.array.image_load_keys);
        HashMap<String, String> headers = null;
        for(int i = 0; i < imageLoadKeys.length; i++)
        {
            if(imageLoad.equals("auto"))
            {
                headers = null;
                continue;
            }
            if(imageLoad.equals("wifi"))
            {
                if(((MainApp)activity.getApplication()).getNetworkType() == 0 || ((MainApp)activity.getApplication()).getNetworkType() == 1)
                {
                    continue;
                }
                headers = new HashMap<String, String>();
                headers.put("img", "off");
                continue;
            }
            if(imageLoad.equals("hand"))
            {
                headers = new HashMap<String, String>();
                headers.put("img", "off");
            }
        }

        // Only the first path is used. No paths at all yields null, and a null first path yields
        // an empty array; showPage turns both into the default text.
        byte[] body = null;
        if(0 < paths.length)
        {
            String path = paths[0];
            if(path == null)
            {
                body = new byte[0];
            } else
            {
                // Spaces in the path become hyphens, so "a b" is requested as "a-b". The request
                // is stored on the activity before it is fetched.
                activity.pageRequest = new PageRequest(activity.context, path.replace(" ", "-"), headers);
                body = activity.pageRequest.fetch();
            }
        }
        return body;
    }

    @Override
    protected byte[] doInBackground(String... paths)
    {
        return fetchPage(paths);
    }

    @Override
    protected void onPostExecute(byte[] body)
    {
        showPage(body);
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
        // The loading label is changed only when showLoadingText is set; otherwise it keeps its
        // previous text.
        if(activity.showLoadingText)
        {
            activity.loadingText.setText(activity.loadingMessage);
        }
    }
}
