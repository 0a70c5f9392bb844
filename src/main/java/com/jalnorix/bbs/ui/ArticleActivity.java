/*
 * Shows one article in a WebView. onCreate reads the url, title and position extras, wires the
 * header buttons and configures the WebView, then fetches the url in the background. The JSON
 * result is parsed into an Article, wrapped in a small centred HTML page and loaded into the
 * WebView, and the same result fills the ShareInfoEntity used by the share button. Every link
 * tapped inside the page is intercepted and routed, by its scheme prefix or by getType's
 * classification, to another article screen, the image screen, the in-app web page, a native
 * forum, user or card screen, or an external viewer.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.libao.LiBaoActivity;
import com.jalnorix.bbs.ui.libao.LiBaoInfoActivity;
import com.jalnorix.bbs.util.UiUtils;
import com.jalnorix.lib.http.HttpCacheApplier;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此类用于以WebView显示文章
 */
public class ArticleActivity extends BaseActivity{
	private ImageView headBack;
	private ImageView headShare;
	private TextView headTitle;
	WebView webview;
	RelativeLayout webload;
	TextView webloadTitle;
	String article_url;
	String article_title;
	HttpCacheApplier applier;
	Context context;
	private int position;
	/**
	 * Written both by the load callback and by the share button; the share click sets all four
	 * fields itself before sending, so it replaces the article values set in onPostExecute.
	 */
	ShareInfoEntity shareInfoEntity = new ShareInfoEntity();//网页分享
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		context = this;
		applier = new HttpCacheApplier();
		
		article_url = this.getIntent().getStringExtra("url");
		article_title = getIntent().getStringExtra("title");
		// -1 when the caller passes no position.
		this.position = getIntent().getIntExtra("position", -1);
		
		// InitWebView must run before LoadPage, because the load callback writes into webview and
		// the client has to be attached before any page starts loading.
		InitHeadView();
		InitWebView();
		LoadPage();
	}
	/**
	 * 初始化顶部分享和返回按钮
	 */
	private void InitHeadView(){
		headBack = (ImageView) findViewById(R.id.headview_back);
		headShare = (ImageView) findViewById(R.id.headview_share);
		headTitle = (TextView) findViewById(R.id.headview_title);
		
		headBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回
				ArticleActivity.this.finish();
			}
		});
		headShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareInfoEntity.setAppName(getResources().getString(R.string.app_name));// App名称  
				shareInfoEntity.setLogUrl("APP LOG URL"); // App图标
				shareInfoEntity.setWebSite(article_url);  // App网址
				shareInfoEntity.setShareContent(article_url); // App分享内容
				shareInfo(shareInfoEntity); 
			}
		});
	}
	/**
	 * 初始化webview
	 */
	private void InitWebView(){
		webload = (RelativeLayout) findViewById(R.id.loadview);
		webloadTitle = (TextView) findViewById(R.id.loadview_text);
		webview = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
	
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				//延时300毫秒后显示网页
		        new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						
						// Runs on the main thread about 300 ms after each page start and swaps the
						// loading view for the WebView.
						webview.setVisibility(View.VISIBLE);
						webload.setVisibility(View.GONE);
					}
		        }.sendEmptyMessageDelayed(0, 300);
			}
			
			//拦截链接点击,按链接类型分别处理
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println(url+"===============");
				//如果是链接地址
				if("" != url && null != url){
					if(url.startsWith("api://")){ //文章article
		                try {
							url = URLDecoder.decode(url.replace("api://", ""),"utf-8");
							
						} catch (Exception e) {
							e.printStackTrace();
						}
		                // Only the url is passed, so the new screen reads a null title and a
		                // position of -1.
		                Intent intentArticle = new Intent(context,ArticleActivity.class);
		                intentArticle.putExtra("url", url);
		                ArticleActivity.this.startActivity(intentArticle);
					}
					else if(url.startsWith("img://")){ //图片img
						try {
							url = URLDecoder.decode(url.replace("img://", ""),"utf-8");
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intentImg = new Intent(context,ImageActivity.class);
						intentImg.putExtra("url", url);
						ArticleActivity.this.startActivity(intentImg);
					}
					else if(url.startsWith("tq://") || url.startsWith("http://tq.gamesite.example/")){ //tq链接
						if(url.startsWith("tq://")){
							try {
								url = URLDecoder.decode(url.replace("tq://", ""),"utf-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						//统一内置页面打开
						UiUtils.openWebCenter(context, url);
					}
					else if(url.startsWith("video://") || (url.startsWith("http://v.youku.com/") && url.endsWith("/v.m3u8"))){ //如果是视频的点击
						if(url.startsWith("video://")){
							try {
								url = URLDecoder.decode(url.replace("video://", ""),"utf-8");
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						//内置页面打开
						UiUtils.openWebCenter(context, url);
					}
					else if(url.contains("api.gamesite.example")){ //api链接,开新文章页
						Intent intentArticle = new Intent(context,ArticleActivity.class);
		                intentArticle.putExtra("url", url);
		                ArticleActivity.this.startActivity(intentArticle);
					}
					else{ //不是以上类型的链接
						Intent intent = new Intent();
						
						// getType returns up to three entries (section, kind, id); an empty list
						// means no known pattern matched.
						ArrayList<String> types = getType(url);
						if(types.size() != 0){
							if(types.get(0).equalsIgnoreCase("bbs")){
								//帖子详细页
								if(types.get(1).equalsIgnoreCase("Topic")){
									// A Topic entry always comes with an id from getType, so index
									// 2 exists here.
									UiUtils.gotoForumInfoActivity(context, types.get(2),true);
								} else if(types.get(1).equalsIgnoreCase("Forum")){
									//论坛列表
									if(types.size() != 2){
										//论坛详细页
										UiUtils.gotoForumListActivity(context,types.get(2),"",false);
									}else{
										//论坛首页
										UiUtils.gotoBbsActivity(context);
									}
								}
								
							}
							else if(types.get(0).equalsIgnoreCase("mc")){
								//个人中心首页
								UiUtils.gotoUserinfoActivity(context,types.size()>2?Integer.parseInt(types.get(2)):0);	
							}
							else if(types.get(0).equalsIgnoreCase("ka")){
								//卡活动详细页
								if(types.size() == 3 && types.get(1).equalsIgnoreCase("Activity")){
									// Only a three-entry Activity entry opens the card detail;
									// Integer.parseInt throws NumberFormatException for digit
									// strings beyond int range, such as 3000000000.
									intent.setClass(context, LiBaoInfoActivity.class);
									intent.putExtra("LIBAO_ID", Integer.parseInt(types.get(2)));
									context.startActivity(intent);
								} else if(types.size() == 2){
									//卡活动列表
									intent.setClass(context, LiBaoActivity.class);
									// A two-entry ka entry, from a bare Activity or ka path, opens
									// the card list; Game and Gam entries fall through to the
									// in-app web page.
									context.startActivity(intent);
								} else{
									//游戏页,内置页面打开
									UiUtils.openWebCenter(context, url);
								}
							}
							else if(types.get(0).equalsIgnoreCase("WebView")){
								//外部浏览器打开
								Intent intent1 = new Intent();
								// WebView-tagged urls, which are any other pages on the bbs or tq
								// hosts, are handed to whichever app handles ACTION_VIEW.
								intent1.setAction("android.intent.action.VIEW");      //浏览网页动作
								Uri contentUrl = Uri.parse(url);
								intent1.setData(contentUrl);
								context.startActivity(intent1);
							}
							else if(types.get(0).equalsIgnoreCase("www")){
								intent.setClass(context, ArticleActivity.class);
								// A www entry carries the page name taken from a .html url, and
								// that name is fetched as article JSON through the api endpoint,
								// e.g. page abc becomes name=abc.
								intent.putExtra("url", String.format("http://api.gamesite.example/?c=Nzs&a=getcontent&name=%s&site=1" , types.get(2)));
								context.startActivity(intent);
							}
						}else{
							// An unmatched url ending in .apk goes to an ACTION_VIEW handler;
							// everything else opens in the in-app web page.
							if(url.endsWith(".apk")){
								intent.setAction("android.intent.action.VIEW");      //浏览网页动作
								Uri contentUrl = Uri.parse(url);
								intent.setData(contentUrl);
								ArticleActivity.this.startActivity(intent);
							}else{
								//统一内置页面打开
								UiUtils.openWebCenter(context, url);
							}
						}
					}
				}
				// Every url is reported as handled, so the WebView never follows a tapped link
				// itself and this page stays as it is.
				return true;      
			}
		});
	}
	/**
	 * Fetches article_url off the main thread and builds the page in onPostExecute on the main
	 * thread; a null result loads nothing, so the loading view stays visible.
	 */
	private void LoadPage(){
		new AsyncTask<Void, Void, Article>() {
			@Override
			protected void onPostExecute(Article result) {
				if(result != null){
					// Quotes are removed from the title because it goes into both the HTML and the
					// share text.
					String _title = result.getTitle().replace("\"", "").replace("\'", "");
					String html = result.getContent();
					
					// Replaces fixed inline sizes so that embedded media fits the screen width,
					// e.g. width: 640px; height: 360px; becomes width:100%; and the height is
					// dropped.
					html = html.replaceAll("width:\\s*\\d+(px)*;\\s*height:\\s*\\d+(px)*;", "width:100%;");
					String _html = "<center style=\"padding:5px 12px;\"><div><div><p>"+_title+"</p></div>"+html+" </div></center>";
					// Loading this string fires onPageStarted, which is what hides the loading
					// view after the delay.
					webview.loadDataWithBaseURL(null, _html, "text/html", "utf-8",null);   
					shareInfoEntity.setAppName(_title);
					shareInfoEntity.setLogUrl(result.getImgUrl());
					shareInfoEntity.setWebSite(article_url);
					// For a title Foo and an article url U, the share text is "Foo U".
					shareInfoEntity.setShareContent(_title+" "+shareInfoEntity.getWebSite());
				}
			};
			@Override
			protected Article doInBackground(Void... params) {
				// A null fetch result makes the task return null, so onPostExecute does nothing.
				String result = applier.get(article_url);
				if (result != null&&"" != result) {
					return new Gson().fromJson(result,Article.class);
				}
				return null;
			}
			
		}.execute();
	}
	
	/**
	 * 识别url归属类型和id
	 * @param url
	 * @return  ArrayList
	 */
	public ArrayList<String> getType(String url){
		ArrayList<String> types = new ArrayList<String>();//存名字和id
		if(url != null){
			Pattern pattern;
			Matcher matcher;
			
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/Forum/(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("bbs");
				types.add("Forum");
				types.add(matcher.group(2));
				return types;
			}
			
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/forum\\-(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("bbs");
				types.add("Forum");
				types.add(matcher.group(2));
				return types;
			}
			
			// Matches Forum or forum followed by anything, so it must stay after the two numbered
			// forum patterns.
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/(Forum|forum)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("bbs");
				types.add("Forum");
				return types;
			}
			
			// The id is group 3 because group 2 captures the section name.
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/(Tucao|CommunityActivity|QA|Guide)/(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("bbs");
				types.add("Topic");
				types.add(matcher.group(3));
				return types;
			}
			
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/thread\\-(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("bbs");
				types.add("Topic");
				types.add(matcher.group(2));
				return types;
			}
			
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/User/(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("mc");
				types.add("User");
				types.add(matcher.group(2));
				return types;
			}
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/center\\-(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("mc");
				types.add("User");
				types.add(matcher.group(2));
				return types;
			}
			
			// Activity/Game/5 does not match here, since Activity/ must be followed by digits, so
			// it reaches the Game pattern below.
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/Activity/(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("ka");
				types.add("Activity");
				types.add(matcher.group(2));
				return types;
			}
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/ka\\-id\\-(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("ka");
				types.add("Activity");
				types.add(matcher.group(2));
				return types;
			}
			
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/Activity/Game/(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("ka");
				types.add("Game");
				types.add(matcher.group(2));
				return types;
			}
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/ka\\-game\\-list\\-(\\d+)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("ka");
				types.add("Gam");
				types.add(matcher.group(2));
				return types;
			}
			
			// Catches every remaining path that starts with Activity or ka and returns no id.
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/(Activity|ka)");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("ka");
				types.add("Activity");
				return types;
			}
			
			// Any other url on the bbs or tq hosts becomes a single WebView entry, which the
			// caller sends to an external viewer.
			pattern = Pattern.compile("^http://(bbs|tq)\\.gamesite\\.example/");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("WebView");
				return types;
			}
			
			// Accepts any subdomain; [^/]+ limits the name to the first path segment, e.g.
			// news-1.html gives www, Post, news-1.
			pattern = Pattern.compile("^http://.+\\.gamesite\\.example/([^/]+)\\.html");
			matcher = pattern.matcher(url);
			if(matcher.find()){
				types.add("www");
				types.add("Post");
				types.add(matcher.group(1));
				return types;
			}
		}
		
		// Empty for a null or unmatched url.
		return types;
	}
}
