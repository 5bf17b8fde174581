package com.ralvadex.personalcenter.upgrade;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.widgets.AppUpGradeDialog;

/**
 * Download button of one upgrade dialog: holds what the download needs and hands the click to
 * UpgradeDownloadClickListener, which starts the download only once.
 */
class UpgradeClickListener extends AppUpGradeDialog.DialogButtonListener {
    final UpgradeManager upgradeManager;
    final AppUpgradeInfo info;
    final FragmentActivity activity;
    private final UpgradeDownloadClickListener downloadClick;

    UpgradeClickListener(UpgradeManager upgradeManager, AppUpgradeInfo info, FragmentActivity activity) {
        this.upgradeManager = upgradeManager;
        this.info = info;
        this.activity = activity;
        this.downloadClick = new UpgradeDownloadClickListener(this);
    }

    @Override
    public void onClick(Dialog dialog) {
        downloadClick.onClick(dialog);
    }
}
