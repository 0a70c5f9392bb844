/*
 * Clears cached data for the right-hand menu. Before running, it hides the size label and shows
 * the progress bar. In the background it empties the memory and disk caches and deletes files in
 * both the app files directory and the cache path. Afterwards it shows "0KB" and hides the
 * progress bar.
 */
package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.view.View;

import com.valrerel.app.util.FileUtil;

import java.io.File;

class CacheClearTask extends AsyncTask<Void, Void, Void> {

    CacheClearTask(CacheClearClickListener owner) {
        this.owner = owner;
    }

    protected Void clearCache(Void[] params)
    {
        File filesDir = owner.menu.homeActivity.getFilesDir();
        File cacheDir = new File(FileUtil.cachePath);
        File[] folders = {
            filesDir, cacheDir
        };
        FileUtil.clearMemoryCache();
        FileUtil.clearDiskCache();
        FileUtil.deleteFiles(folders, "");
        return null;
    }

    protected void onCleared(Void result)
    {
        // The label is set to "0KB" directly, without measuring the folders again.
        owner.menu.cacheSizeText.setText("0KB");
        owner.menu.cacheSizeText.setVisibility(View.VISIBLE);
        owner.menu.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onCleared(result);
    }

    @Override
    protected void onPreExecute()
    {
        owner.menu.cacheSizeText.setVisibility(View.GONE);
        owner.menu.progressBar.setVisibility(View.VISIBLE);
    }

    final CacheClearClickListener owner;
}
