/*
 * Click handler for the article's favorite button that starts an ArticleActionThread, paired with
 * an ArticleHandler that applies the result once the action completes.
 */
package com.raldatix.qxzb.app;

import android.view.View;

class ArticleClickListener implements View.OnClickListener {

    ArticleClickListener(ArticleActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getTag() == null || view.getTag().toString() != "1")
        {
            new ArticleActionThread(this, new ArticleHandler(this)).start();
        }
    }

    final ArticleActivity2 activity;
}
