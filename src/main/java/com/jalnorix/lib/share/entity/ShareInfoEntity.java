/*
 * A plain holder that the caller fills by setters before a share; BaseActivity.shareInfo reads
 * only the name and the text.
 */
package com.jalnorix.lib.share.entity;

/**
 * What a share sends: the app's name and logo, the address and the text.
 */
public class ShareInfoEntity {
	private String appName;
	/**
	 * Set, but never read in this class, as it has no getter.
	 */
	private String logUrl;
	/**
	 * Readable through getWebSite, though BaseActivity.shareInfo does not send it.
	 */
	private String webSite;
	private String shareContent;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
}
