/*
 * Handles taps on the upgrade dialog's download button. Each tap shows a toast, but only the first
 * one asks the upgrade manager to fetch the upgrade URL. For a non-forced upgrade the tap also
 * closes the dialog and clears the manager's showing flag.
 */
package com.ralvadex.personalcenter.upgrade;

import android.app.Dialog;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.widgets.AppUpGradeDialog;

class UpgradeDownloadClickListener extends AppUpGradeDialog.DialogButtonListener {
    private boolean downloadStarted;
    final UpgradeClickListener clickListener;

    UpgradeDownloadClickListener(UpgradeClickListener upgradeClickListener) {
        clickListener = upgradeClickListener;
    }

    @Override
    public void onClick(Dialog dialog) {
        ToastUtils.show("正在下载中，请勿关闭示例app");
        // downloadStarted is kept per listener, so repeated taps on a forced-upgrade dialog, which
        // stays open, do not start a second permission request and download.
        if (!downloadStarted) {
            clickListener.upgradeManager.showLoginDialog(clickListener.activity, clickListener.info.getUrl());
            downloadStarted = true;
        }
        if (!clickListener.info.isForceUpdated()) {
            dialog.dismiss();
            // Clearing dialogShowing marks this close as one where the download began, which the
            // manager's dismiss listener checks before reporting.
            clickListener.upgradeManager.dialogShowing = false;
        }
    }
}
