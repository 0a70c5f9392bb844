package com.raldatix.qxzb.app.model;

public class ArticleQuery
{
	public String cacheKey;
	public String helper;
	public String helperName;
	public String tagQuery; 
	public String listType;
	/** 是否显示摘要 **/
	public String summaryFlag;
	/** 是否显示图片 **/
	public String imageFlag;
	/** 每页文章数量 **/
	public String pageSize;
	/** 最后文章编号 **/
	public String lastId;
	/** 最后文章发布时间 **/
	public String lastTime;
	/** 栏目编号（数字）与名称 **/
	public String channelId;
	public String channelName;
	

	/**
	 * The cache key is also the channel's id, and the helper its name. Resets paging to the
	 * start: lastId and lastTime become "0". One tag gives "tag=x". Several
	 * give "tag1=a&tag2=b" with the trailing & cut off. No tags gives an empty string.
	 */
	public ArticleQuery configure(String cacheKey, String helper, String... tags)
	{
		this.cacheKey = cacheKey;
		this.helper = helper;
		this.helperName = helper;
		this.channelId = cacheKey;
		this.channelName = helper;
		if (tags.length > 0) {
			if (tags.length == 1) {
				tagQuery = "tag=";
				tagQuery += tags[0];
			}
			else {
				tagQuery = "";
				for (int i = 0; i < tags.length; i++) {
					tagQuery += "tag" + (i + 1) + "=" + tags[i] + "&";
				}
				tagQuery = tagQuery.substring(0, tagQuery.length() - 1);		
			}
		}
		else {
			tagQuery = "";
		}
		lastId = "0";
		lastTime = "0";
		listType = "";
		summaryFlag = "1";
		imageFlag = "1";
		pageSize = "20";
		return this;
	}
}
