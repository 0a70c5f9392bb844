package com.raldatix.qxzb.app;

import android.os.AsyncTask;

import com.valrerel.app.MainApp;
import com.valrerel.app.util.FileUtil;

import java.io.File;

/**
 * Adds the sizes of the files folder and the cache path off the main thread, then shows the
 * formatted total.
 */
class CacheSizeTask extends AsyncTask<Void, Integer, String> {

    CacheSizeTask(RightMenu rightmenu) {
        menu = rightmenu;
    }

    protected String computeCacheSize(Void avoid[])
    {
        File file = MainApp.getContext().getFilesDir();
        File file1 = new File(FileUtil.cachePath);
        long size = 0L;
        size += FileUtil.getSize(file);
        size += FileUtil.getSize(file1);

        // A zero total shows "0KB", the same text set after a clear.
        if(size > 0L)
            return FileUtil.formatSize(size);
        else
            return "0KB";
    }

    protected void showSize(String s)
    {
        menu.cacheSizeText.setText(s);
    }

    @Override
    protected String doInBackground(Void... avoid)
    {
        return computeCacheSize(avoid);
    }

    @Override
    protected void onPostExecute(String s)
    {
        showSize(s);
    }

    final RightMenu menu;
}
