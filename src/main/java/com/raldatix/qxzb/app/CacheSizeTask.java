/*
 * Measures the combined size of the app files directory and the cache path off the UI thread, then
 * writes the formatted total into the menu's cache label.
 */
package com.raldatix.qxzb.app;

import android.os.AsyncTask;

import com.valrerel.app.MainApp;
import com.valrerel.app.util.FileUtil;

import java.io.File;

class CacheSizeTask extends AsyncTask<Void, Integer, String> {

    CacheSizeTask(RightMenu menu) {
        this.menu = menu;
    }

    protected String computeCacheSize(Void[] params)
    {
        File filesDir = MainApp.getContext().getFilesDir();
        File cacheDir = new File(FileUtil.cachePath);
        long size = 0L;
        size += FileUtil.getSize(filesDir);
        size += FileUtil.getSize(cacheDir);

        // A zero total is shown as "0KB" without calling formatSize, which matches the text
        // CacheClearTask writes after clearing.
        if(size > 0L)
            return FileUtil.formatSize(size);
        else
            return "0KB";
    }

    protected void showSize(String sizeText)
    {
        menu.cacheSizeText.setText(sizeText);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return computeCacheSize(params);
    }

    @Override
    protected void onPostExecute(String sizeText)
    {
        showSize(sizeText);
    }

    final RightMenu menu;
}
