/*
 * Copies the bundled "zhgzhn" asset folder to a directory on external storage on a background
 * thread. The completion hook is empty, so finishing the copy has no visible effect.
 */
package com.raldatix.qxzb.app;

import android.os.AsyncTask;
import android.os.Environment;

import com.valrerel.app.util.FileUtil;

class AssetCopyTask extends AsyncTask<Void, Void, Void> {

    AssetCopyTask(SlidePanel controller) {
        this.controller = controller;
    }

    protected void publishResult(Void result) {
    }

    protected Void copyAssets(Void[] params) {
        FileUtil.copyAssets(controller.activity, "zhgzhn",
                Environment.getExternalStorageDirectory() + "/chinajoy/assets_zhgzhn/");
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return copyAssets(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishResult(result);
    }

    final SlidePanel controller;
}
