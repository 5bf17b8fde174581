/*
 * Decides from clipboard text whether to show a share red-packet dialog. checkNeedShowRedPacket
 * skips the clipboard while a dialog is up and sends any text that isContentValid rejects to
 * ShareCodeUrlModel. It keeps a usable reply in redPacketData, and showRedPacket opens the dialog
 * from that stored data. The single instance from getInstance shares redPacketData and
 * dialogShowing across all callers.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.model.ShareRedPacketData;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ClipboardUtils;
import com.ralvadex.personalcenter.tools.DialogFactory;
import com.ralvadex.personalcenter.widgets.ShareRedPacketDialog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 红包分享
 * 功能:
 * 1、判断是否需要获取分享url
 * 2、是否显示分享红包的弹窗
 * 3、显示分享的弹窗ui
 */
@NBSInstrumented
public class RedPacketSharePresenter extends BasePresenter3<View> {
    private static final String TAG = "are";
    private final ShareCodeUrlModel api = new ShareCodeUrlModel();
    private ShareRedPacketData redPacketData;
    /**
     * Set once the dialog is shown and cleared on close or confirm; while it is set,
     * checkNeedShowRedPacket ignores the clipboard.
     */
    private boolean dialogShowing = false;
    private static final String EMPTY = "";

    private static class InstanceHolder {
        private static final RedPacketSharePresenter INSTANCE = new RedPacketSharePresenter();
    }

    private RedPacketSharePresenter() {
        super(null);
    }

    public static RedPacketSharePresenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void showRedPacket(Activity activity) {
        // just captures redPacketData at call time. A null value stops the chain; otherwise the
        // dialog opens on the main thread.
        io.reactivex.Observable.just(redPacketData)
                .filter((io.reactivex.functions.Predicate<ShareRedPacketData>) data -> data != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showShareDialog(activity),
                        e -> {
                            e.printStackTrace();
                            Logger.log(TAG, "showShareRedPacket: " + e.getMessage());
                        });
    }

    /**
     * Closing goes through ShareClickListener to onShareCancelClick. Confirming dismisses the
     * dialog, clears the flag and records the click; once the login guide returns, it routes to
     * the stored jump URL.
     */
    private void showShareDialog(Activity activity) {
        DialogFactory.newShareRedPacketBuilder()
                .setTitle(redPacketData.title)
                .setAvatar(redPacketData.getShareAvatar())
                .setName(redPacketData.getShareName())
                .setOnCloseListener(new ShareClickListener(this))
                .setOnConfirmListener((ShareRedPacketDialog.OnConfirmListener) dialog -> {
                    dialog.dismiss();
                    dialogShowing = false;
                    ClickTracker.trackKoulingAppGuideViewClick();
                    AppRouter.loginGuideForResult(activity, intent ->
                            Router2.build(redPacketData.getJumpUrl())
                                    .go(activity));
                })
                .build(activity)
                .show();
        dialogShowing = true;
        // Clears the clipboard that checkNeedShowRedPacket reads from, right after the dialog is
        // shown.
        ClipboardUtils.clearClipboard(activity);
    }

    final void onShareCancelClick(View view) {
        dialogShowing = false;
        ClickTracker.trackKoulingAppGuideCloseClick();
    }

    /**
     * 可以剪切板的内容  需要和 后台的东西比较，只有是空或者不包含的状态才不走接口请求
     *
     * @param clipBoardStr 可以复制出来的剪切板文字
     */
    public boolean isContentValid(String clipBoardStr) {
        // True means checkNeedShowRedPacket makes no request. Text reaches the server only when it
        // is non-empty and containsAnySubstring finds a match.
        return TextUtils.isEmpty(clipBoardStr) || !containsAnySubstring(EMPTY, clipBoardStr);
    }

    /**
     * 子串判断（不区分大小写）：clipBoardStr 包含 base64 的任何一个子串时返回 true
     * @param base64
     * @param clipBoardStr
     */
    public static boolean containsAnySubstring(String base64, String clipBoardStr) {
        // Candidate substrings run from i to j-1 with j below the length, so the last character is
        // never part of one, and matching ignores case. For base64 "abc" the checks are "a", "ab"
        // and "b", so clipboard "XB" matches on "b". Strings shorter than two characters give
        // false.
        for (int i = 0; i < base64.length() - 1; i++) {
            for (int j = i + 1; j < base64.length(); j++) {
                if (clipBoardStr.toLowerCase().contains((base64.toLowerCase().substring(i, j)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否需要请求红包口令
     */
    @SuppressLint("CheckResult")
    public io.reactivex.Observable<Boolean> checkNeedShowRedPacket() {
        // just reads dialogShowing when this method is called, not when the result is subscribed.
        return io.reactivex.Observable.just(dialogShowing)// 展示弹窗
                .doOnNext(dialogShow -> Logger.log(TAG, "dialogShow: " + dialogShow))
                .observeOn(AndroidSchedulers.mainThread())
                .map(dialogShow -> {
                    // 活动对话框没有显示
                    if (!dialogShow) {
                        // While a dialog is showing, EMPTY replaces the clipboard text; the
                        // clipboard is read on the main thread.
                        return ClipboardUtils.getClipboardText(AppGlobals.getContext());
                    } else {
                        return EMPTY;
                    }
                })
                .doOnNext(copyStr -> {
                    Logger.log(TAG, "copyStr: " + copyStr);
                })
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    if (isContentValid(s)) {
                        return io.reactivex.Observable.just(new HttpResult());
                    } else {
                        // Request errors become an empty HttpResult, so the stream emits a value
                        // instead of failing and handleRedPacketResult decides.
                        return api.getShareUrl(s)
                                .onErrorReturn(e -> new HttpResult<>());
                    }
                })
                .doOnNext(httpResult -> Logger.log(TAG, "httpResult: " + new Gson().toJson(httpResult)))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::handleRedPacketResult)
                .doOnNext(needShowShareRedPacket -> Logger.log(TAG, "needShowShareRedPacket: " + needShowShareRedPacket));
    }

    /**
     * True only for a successful reply whose data has a non-empty jump URL. Only then is
     * redPacketData replaced, so an earlier good value survives a later failed check.
     */
    private boolean handleRedPacketResult(HttpResult<ShareRedPacketData> result) {
        boolean showShareDialog = result != null && result.isSuccess()
                && result.data != null && !TextUtils.isEmpty(result.data.getJumpUrl());
        if (showShareDialog) {
            redPacketData = result.data;
        }
        return showShareDialog;
    }
}
