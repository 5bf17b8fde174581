/*
 * Shows a dialog that cannot be cancelled and offers two choices: start downloading an APK, or
 * close. onAttach keeps the host activity and turns off cancelling, and onCreateDialog builds the
 * AlertDialog from that same activity. The upgrade button hands a request to the system
 * DownloadManager and reports the outcome with a toast. The close button either dismisses the
 * dialog or finishes the host activity, depending on the host's type.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.GeneralDialogFragment;

import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.ToastUtil;

/**
 * 强制升级
 */

public class UpgradeDialogFragment extends GeneralDialogFragment {
    /**
     * Download source for the upgrade APK; it is parsed into a Uri each time the upgrade button is
     * tapped.
     */
    private static final String APK_URL = "https://app.example/16/c146";
    private static final String TAG = UpgradeDialogFragment.class.getSimpleName();
    /**
     * Kept from onAttach, because both button handlers and the builder need the host activity.
     */
    private Activity activity;

    public static UpgradeDialogFragment newInstance() {
        return new UpgradeDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // With cancelling off, the back key and outside touches leave the dialog open, so the two
        // buttons are the only way out.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("需升级到新版本显示")
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Each tap builds a new request. The file name gets the current
                            // millisecond time appended, so repeated taps write separate files in
                            // the "autoapp" public directory.
                            DownloadManager.Request request = new DownloadManager.Request(Uri
                                    .parse(APK_URL));
                            //设置下载到本地的位置
                            request.setDestinationInExternalPublicDir("autoapp", "autoapp" + System
                                    .currentTimeMillis() + ".apk");
                            //是否显示在通知栏
                            request.setNotificationVisibility(DownloadManager.Request
                                    .VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // The download runs inside the system service after enqueue, and its
                            // notification stays visible after it completes; this dialog does not
                            // track progress.
                            DownloadManager downloadManager = (DownloadManager) activity
                                    .getSystemService(Context.DOWNLOAD_SERVICE);
                            //下载开始
                            downloadManager.enqueue(request);
                            ToastUtil.show(R.string.downloading);
                        } catch (Exception e) {
                            // Any exception from building or enqueuing the request ends up here,
                            // and the user sees a failure toast.
                            e.printStackTrace();
                            ToastUtil.show("下载失败");
                        }
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Inside MainActivity only the dialog closes. In any other host the
                        // activity is finished, which removes the dialog with it.
                        if (UpgradeDialogFragment.this.activity instanceof MainActivity) {
                            dismiss();
                        } else {
                            UpgradeDialogFragment.this.activity.finish();
                        }
                    }
                });
        return builder.create();
    }
}
