/*
 * Downloads an APK from the intent's data URL through the system DownloadManager into the public
 * Downloads folder as drarono.apk, with a visible notification, over Wi-Fi or mobile data. Each
 * intent is handled on the IntentService worker thread. That thread stays inside onHandleIntent
 * polling the download's row until a status handled in the switch ends the loop. Success is
 * reported with a local broadcast of BROADCAST_ACTION carrying the download id under STATUS_EXTRA.
 * Failure shows a toast and dismisses the upgrade dialog through UpgradeManager. Any exception is
 * printed and swallowed.
 */
package com.ralvadex.personalcenter.upgrade;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.ralvadex.libcommon.tools.ToastUtils;

public class DownloadService extends IntentService {
    /**
     * Receivers registered with LocalBroadcastManager for this action learn that the download
     * finished; STATUS_EXTRA holds the long id returned by enqueue.
     */
    public static final String BROADCAST_ACTION = "com.ralvadex.app.Download.BROADCAST";
    public static final String STATUS_EXTRA = "com.ralvadex.app.Download.STATUS";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent yields an empty URL, which DownloadManager.Request rejects because it
        // accepts only HTTP or HTTPS URIs, so the exception lands in the catch below.
        String url = intent != null ? intent.getDataString() : "";
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "drarono.apk");
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle("易车");
            request.setDescription("正在下载");
            request.setMimeType("application/vnd.android.package-archive");
            long reference = downloadManager.enqueue(request);
            Intent statusIntent = new Intent(BROADCAST_ACTION);
            statusIntent.putExtra(STATUS_EXTRA, reference);
            boolean downloading = true;
            DownloadManager.Query query = new DownloadManager.Query();
            // Filtering by the enqueued id limits the query to this one download's row.
            query.setFilterById(reference);
            // poll until the download succeeds or fails
            while (downloading) {
                Cursor cursor = downloadManager.query(query);
                // A null or empty cursor means no row was read this round, so the loop simply
                // tries again; each cursor is closed after every pass.
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(statusIntent);
                            downloading = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                        case DownloadManager.ERROR_UNKNOWN:
                        case DownloadManager.ERROR_FILE_ERROR:
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        case DownloadManager.ERROR_CANNOT_RESUME:
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            ToastUtils.show("下载失败");
                            UpgradeManager.getInstance().dismissDialog();
                            downloading = false;
                            break;
                        default:
                            break;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
