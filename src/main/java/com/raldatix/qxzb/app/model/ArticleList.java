/*
 * Holds a paged article list for one query, loaded from JSON over HTTP and cached to a file. Each
 * request URL starts from urlTemplate with its tag part swapped for the query's tags; buildUrl
 * then fills the %s slots in order and appends the device and access keys. refreshIfNeeded tries
 * the cache first, and refresh replaces the list with the first page and rewrites the cache.
 * loadNextPage appends the page after the query's lastId and lastTime cursor, which both then move
 * forward. page and the last parsed response drive hasMore, and lastLoadTime drives
 * isCacheExpired.
 */
package com.raldatix.qxzb.app.model;

import android.content.Context;

import com.valrerel.app.data.DataListener;
import com.valrerel.app.util.DataUtil;
import com.valrerel.app.util.HttpRequest;
import com.valrerel.app.util.LogUtil;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.json.NewArticleListJson;
import com.jalnorix.bbs.util.AppConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 封装ListView新闻条目
 */
public class ArticleList implements Cloneable {	
	
	protected List<DataListener> listeners = new ArrayList<DataListener>();
	public List<NewArticleListInfo> articles = new ArrayList<NewArticleListInfo>();
	/**
	 * Counts the pages loaded, starting at 1. refresh resets it to 1, and each successful
	 * loadNextPage adds one.
	 */
	protected int page = 1;
	/**
	 * Set at construction, so a new list is not stale for its first ten minutes.
	 */
	private Date lastLoadTime = new Date();
	/** 页面新闻总数量 **/
	public int totalCount;
	/** 新增新闻数量 **/
	public int newArticleCount;
	
	private NewArticleListJson articleListJson;
	/** 新闻查询 **/
	private ArticleQuery query;
	/** 新闻缓存路径 **/
	private String cacheFileName;
	/** 新闻页面URL **/
	private String url;
	/** URL模板 **/
	private String urlTemplate = "http://api.news.example/?c=Nzs&a=getlist&mag=1&helper=%s&tag=&lastid=%s&lasttime=%s&list=%s&summary=%s&img=%s&limit=%s";
	
	public ArticleList(Context context, ArticleQuery query)
	{
		if (query != null) {
			this.query = query;
			// For example, a cacheKey of "2" gives the file name artlist_2.xml.
			cacheFileName = String.format("artlist_%s.xml", query.cacheKey);
			// Swaps the template's tag= for the query's tag string, such as tag1=a&tag2=b when two
			// tags were configured.
			url = urlTemplate.replace("tag=", query.tagQuery);
			url = buildUrl(url, query.helper, query.lastId, query.lastTime, query.pageSize, query.summaryFlag, query.imageFlag, query.pageSize);
			fillPlaceholders();
		}
	}
	
	/**
	 * Turns every %d into %s, then puts val in place of the first %s. For example, "a=%s&b=%s"
	 * with "7" gives "a=7&b=%s".
	 */
	private String fillPlaceholder(String tpl, String val)
	{
		tpl = tpl.replace("%d", "%s");		
		int appendIdx = 0;
		if (tpl.indexOf("%s") != -1) {
			appendIdx = tpl.indexOf("%s");
		}
		else {
			new Exception("字符串格式转换错误");
		}
		return tpl.substring(0, appendIdx) + val + tpl.substring(appendIdx + 2, tpl.length());	
	}

	public ArticleQuery getQuery()
	{
		return query; 
	}
	
	public NewArticleListInfo getArticle(int position)
	{
		return articles.get(position);
	}
	
	public String buildUrl(String url, Object... params)
	{
		for (int i = 0; params != null && i < params.length; i++) {
			url = fillPlaceholder(url, "" + params[i]);
		}
		if (url.indexOf("?") == -1) {
			url += "?";
		}
		else {
			url += "&";			
		}
		url = url + "dk=" + AppConstants.DeviceKey + "&ak=" + AppConstants.AccessKey;
		if (url.indexOf("http://") == -1) {
			url = AppConstants.ACCESS_LINK + url;
		}
		return url;			
	}
	
	protected void notifyError(String error)
	{
		// Each listener's exception is logged, so one failing listener does not stop the rest.
		for (DataListener l: getListeners()) { 
			try {
				l.onError(error);
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
	}	
			  
	protected void notifyLoaded()
	{
		for (DataListener l: getListeners()) { 
			try {
				l.onLoaded();
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
	}
	
	public void refreshIfNeeded()
	{
		// The network is used only when the cache is empty or cannot be parsed into posts.
		if (!loadFromCache()) {
			refresh();
		}
	}		  
	
	public Object clone()
	{
		return deepCopy();
	}
	
	public void fillPlaceholders() 
	{
		articles.clear();	
		for (int i = 0; i < 5; i++) {
			articles.add(new NewArticleListInfo());
		}
		totalCount = 5;
	}
		
	protected DataListener[] getListeners()
	{
		synchronized (listeners) {			  
			return listeners.toArray(new DataListener[listeners.size()]);
		}
	}
	
	/**
	 * True once more than ten minutes have passed since lastLoadTime. For example, ten minutes and
	 * one second after a load, it is expired.
	 */
	public boolean isCacheExpired()
	{
		Calendar now = Calendar.getInstance();
		Calendar last = Calendar.getInstance();
		last.setTime(lastLoadTime);
		last.add(Calendar.MINUTE, 10);
		return now.after(last);
	}

	public boolean loadFromCache()
	{
		String cache = DataUtil.readCache(cacheFileName);
		if ("".equals(cache)) {
			return false;
		}
		articleListJson = (NewArticleListJson)DataUtil.parseJson(cache, NewArticleListJson.class);		
		if (articleListJson == null || articleListJson.posts == null) {
			return false;
		}
		articles.clear();
		articles.addAll(articleListJson.posts);
		totalCount = articleListJson.count;
		notifyLoaded();
		
		// Dating the load fifteen minutes back makes isCacheExpired true at once, so the staleness
		// check that ArticleLoadTask starts next goes to the network.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, - 15);
		lastLoadTime = cal.getTime();
		return true;
	}
	
	/**
	 * Appends the page after query.lastId and lastTime. Returns false when no body arrives, parsing
	 * gives null or an exception is logged; page then stays.
	 */
	public boolean loadNextPage()
	{
		String pageUrl = urlTemplate.replace("tag=", query.tagQuery);
		pageUrl = buildUrl(pageUrl, query.helper, query.lastId, query.lastTime, query.pageSize, query.summaryFlag, query.imageFlag, query.pageSize);

		try {
			byte[] body = new HttpRequest(pageUrl).getBytes();
			if (body == null) {
				return false;					
			}
			articleListJson = (NewArticleListJson)DataUtil.parseJsonBytes(body, NewArticleListJson.class);
			if (articleListJson == null) {
				notifyError("ChannelConnector failed.");
				return false;
			}
			articles.addAll(articleListJson.posts);
			totalCount = articleListJson.count;
			// The last post of the page becomes the cursor for the next request.
			NewArticleListInfo lastArticle = articleListJson.posts.get(articleListJson.posts.size() - 1);

			// 设置下一页最后文章ID
			query.lastId = lastArticle.id;
			query.lastTime = lastArticle.posttime;
			notifyLoaded();	
		} catch (Exception e) {
			LogUtil.logException(e);
			return false;
		}
		page++;
		return true;
	}
	
	public boolean refresh()
	{
		try {
			String refreshUrl = urlTemplate.replace("tag=", query.tagQuery);
			// Empty strings go in for lastId and lastTime instead of the stored cursor, so this
			// request carries no cursor.
			refreshUrl = buildUrl(refreshUrl, query.helper, "", "", query.pageSize, query.summaryFlag, query.imageFlag, query.pageSize);
			byte[] body = new HttpRequest(refreshUrl).getBytes();
			if (body == null) { 
				return false;
			}
			System.out.println(new String(body, "UTF-8"));
			articleListJson = (NewArticleListJson)DataUtil.parseJsonBytes(body, NewArticleListJson.class);
			if (articleListJson == null) {
				notifyError("Connector failed.");
				return false;
			}
			// Only a response that parsed is written to the cache file that loadFromCache reads.
			DataUtil.writeFile(body, DataUtil.getCachePath(cacheFileName));
			// newArticleCount is how much the server's total grew: totals of 40 and then 43 give
			// 3, and a total that stays the same or shrinks gives 0.
			if (articleListJson.count > totalCount) {
				newArticleCount = articleListJson.count - totalCount;
			}
			else {
				newArticleCount = 0;
			}
			totalCount = articleListJson.count;
			NewArticleListInfo lastArticle = articleListJson.posts.get(articleListJson.posts.size() - 1);
			
			query.lastId = lastArticle.id;
			query.lastTime = lastArticle.posttime;
			articles.clear();
			articles.addAll(articleListJson.posts);
			page = 1;
			lastLoadTime = new Date();
			
		} catch (Exception e) {
			LogUtil.logException(e);
			return false;
		}
		// Listeners are told of a load only when it succeeded.
		notifyLoaded();		
		return true;
	}
	
	public boolean hasMore()
	{
		// False before any successful load. With pages equal to 3, it is true while page is 1 or
		// 2.
		return (articleListJson != null && page < articleListJson.pages);
	}
			  	
	/**
	 * Makes a shallow clone, then gives the copy its own list of cloned articles. Listeners and
	 * the query remain shared with the original.
	 */
	public ArticleList deepCopy() 
	{
		ArticleList list = null;
		try {
			list = (ArticleList) super.clone();
			ArrayList<NewArticleListInfo> curlist = new ArrayList<NewArticleListInfo>();
			for (int i = 0; articles != null && i < list.articles.size(); i ++) {
				curlist.add((NewArticleListInfo)articles.get(i).clone());
			}
			list.articles = curlist;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return list;
	}
}
