package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.os.Environment;

import com.valrerel.app.util.FileUtil;

/**
 * Copies the "zhgzhn" asset folder to external storage off the main thread. Nothing happens on
 * completion.
 */
class AssetCopyTask extends AsyncTask<Void, Void, Void> {

    AssetCopyTask(SlidePanel slidpanel) {
        controller = slidpanel;
    }

    protected void publishResult(Void void1) {
    }

    protected Void copyAssets(Void avoid[]) {
        FileUtil.copyAssets(controller.activity, "zhgzhn", (new StringBuilder(String
                .valueOf(Environment.getExternalStorageDirectory()))).append(
                "/chinajoy/assets_zhgzhn/").toString());
        return null;
    }

    @Override
    protected Void doInBackground(Void... avoid) {
        return copyAssets(avoid);
    }

    @Override
    protected void onPostExecute(Void void1) {
        publishResult(void1);
    }

    final SlidePanel controller;
}
