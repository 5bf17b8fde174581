package com.ralvadex.personalcenter.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Hears DownloadService's broadcast for a finished download, closes the upgrade dialog, reports
 * the install start and opens the system installer on the downloaded apk.
 */
class ApkDownloadReceiver extends BroadcastReceiver {

    /** operateType reported when the installer is opened. */
    private static final int STATUS_INSTALL_START = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        long reference = intent.getLongExtra(DownloadService.STATUS_EXTRA, -1L);
        if (reference == -1L) {
            return;
        }
        UpgradeManager.getInstance().dismissDialog();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apkUri = downloadManager == null ? null : downloadManager.getUriForDownloadedFile(reference);
        if (apkUri == null) {
            ToastUtils.show("下载失败");
            return;
        }
        UpgradeManager.getInstance().uploadInstallStart(STATUS_INSTALL_START);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
