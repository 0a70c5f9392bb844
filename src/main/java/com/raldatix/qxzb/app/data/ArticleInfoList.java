package com.raldatix.qxzb.app.data;

import com.valrerel.app.json.ArticleInfo;

import java.util.ArrayList;

/**
 * A list of articles, as ArticleAdapter shows them.
 */
public class ArticleInfoList extends ArrayList<ArticleInfo> {
}
