/*
 * Ignores the "url" extra and always opens the forum site's "ka" path.
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.ui.WebCenterActivity;
import com.jalnorix.bbs.util.UiUtils;

/**
 * The gift list page of the forum site.
 */
public class LiBaoActivity extends WebCenterActivity {

	@Override
	protected String getAddress() {
		return UiUtils.FORUM_SITE + "ka";
	}
}
