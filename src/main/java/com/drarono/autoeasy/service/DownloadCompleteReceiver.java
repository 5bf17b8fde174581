/*
 * Reacts to the system download-complete broadcast when it is addressed to this app's package. It
 * looks up the finished download by id in DownloadManager, reads its local file URI, and opens a
 * view intent on that file with the package-archive type. Any exception along the way is printed
 * and dropped, for example from a null action or package, or from a missing row.
 */
package com.drarono.autoeasy.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Keep;

import com.drarono.autoeasy.tool.LogUtil;

/**
 * 接收DownLoadManager下载完成的广播
 */
@SuppressLint("NewApi")
@Keep
public class DownloadCompleteReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("DownloadCompleteReceiver","DownloadCompleteReceiver onReceive");
        try {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    && intent.getPackage().equals(context.getPackageName())) {
                // When the id extra is absent, -1 is used as the id, and the query is still made
                // with it.
                long downId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager dManager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = dManager.query(new DownloadManager.Query().setFilterById(downId));
                String url;
                try {
                    // If the query returns no row, getString throws and the outer catch ends
                    // handling. The finally still closes the cursor first.
                    cursor.moveToFirst();
                    url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                } finally {
                    cursor.close();
                }
                installApk(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void installApk(Context context, String url) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the receiver's context is not an activity, and startActivity
        // from such a context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package-archive MIME type makes the system route this view intent to an installer
        // for the downloaded file.
        intent.setDataAndType(Uri.parse(url),
                "application/vnd.android.package-archive");
        context.startActivity(intent);

    }
}
