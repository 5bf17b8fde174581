/*
 * Opens the share dialog for a piece of content, mapping ShareData fields onto the QaNavigator
 * builder along with statistics info, extra buttons, a dialog click callback, a result listener
 * and a channel filter.
 */
package com.ralvadex.libinteraction_qa.utils;

import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.IndexFilter;

import android.app.Activity;

import com.ralvadex.news.model.ShareData;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.StaticsInfo;

public class ShareHelper {
    public static void share(String page, String position,
                             Activity context, ShareData shareData, IndexCallback callBack,
                             ExtraBtnListener extraBtnListener, // 分享结果的回调
                             IndexFilter filter, // 可拦截分享的渠道
                             ExtraBtnType... type) {
        // Returns silently when there is no data or no activity to show the dialog on.
        if (shareData == null || context == null) {
            return;
        }

        // Page and position are only carried into the statistics info.
        StaticsInfo staticsInfo = new StaticsInfo(page, position);
        QaNavigator.dialogShare()
                .title(shareData.getTitle())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                .imgUrl(shareData.getImg())
                .link(shareData.getLink())
                .customBtn(type)
                .staticsInfo(staticsInfo)
                .shareDialogClick(callBack) // 自定义弹框回调
                .shareResult(extraBtnListener) // 分享结果回调
                .intercepter(filter) // 可拦截分享的平台
                .excute(context);
    }
}
