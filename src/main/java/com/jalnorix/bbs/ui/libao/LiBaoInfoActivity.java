/*
 * Builds the address from the "LIBAO_ID" extra; without it the id is 0, which gives FORUM_SITE +
 * "ka-id-0".
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.ui.WebCenterActivity;
import com.jalnorix.bbs.util.UiUtils;

/**
 * The page of the gift whose id is given as "LIBAO_ID".
 */
public class LiBaoInfoActivity extends WebCenterActivity {

	@Override
	protected String getAddress() {
		return UiUtils.FORUM_SITE + "ka-id-" + getIntent().getIntExtra("LIBAO_ID", 0);
	}
}
