package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.view.View;

import com.valrerel.app.util.FileUtil;

import java.io.File;

/**
 * Clears the memory and disk image caches. Then it deletes files under the app files folder and
 * under the cache path.
 */
class CacheClearTask extends AsyncTask<Void, Void, Void> {

    CacheClearTask(CacheClearClickListener cacheclearclicklistener) {
        owner = cacheclearclicklistener;
    }

    protected Void clearCache(Void avoid[])
    {
        File file = owner.menu.homeActivity.getFilesDir();
        File file1 = new File(FileUtil.cachePath);
        File afile[] = {
            file, file1
        };
        FileUtil.clearMemoryCache();
        FileUtil.clearDiskCache();
        FileUtil.deleteFiles(afile, "");
        return null;
    }

    protected void onCleared(Void void1)
    {
        // Shows "0KB" without measuring again, and swaps the progress bar back to the size text.
        owner.menu.cacheSizeText.setText("0KB");
        owner.menu.cacheSizeText.setVisibility(View.VISIBLE);
        owner.menu.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... avoid)
    {
        return clearCache(avoid);
    }

    @Override
    protected void onPostExecute(Void void1)
    {
        onCleared(void1);
    }

    @Override
    protected void onPreExecute()
    {
        // The progress bar replaces the size text until the task finishes.
        owner.menu.cacheSizeText.setVisibility(View.GONE);
        owner.menu.progressBar.setVisibility(View.VISIBLE);
    }

    final CacheClearClickListener owner;
}
