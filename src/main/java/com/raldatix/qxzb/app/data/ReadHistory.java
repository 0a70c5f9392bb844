/*
 * Keeps one entry per url, in visit order.
 */
package com.raldatix.qxzb.app.data;

import com.valrerel.app.json.ArticleInfo;

/**
 * The articles opened in this run, each once, the latest last.
 */
public class ReadHistory extends ArticleInfoList {

	/**
	 * An article read again moves to the end and keeps its entry.
	 */
	public synchronized void visit(ArticleInfo article) {
		for (int i = 0; i < size(); i++) {
			// Entries with a null url never match, so an article without a url is added again on
			// every visit. For example, [A, B, C] and a visit with B's url gives [A, C, B].
			if (get(i).url != null && get(i).url.equals(article.url)) {
				article = remove(i);
				break;
			}
		}
		add(article);
	}
}
