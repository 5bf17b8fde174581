package com.ralvadex.news.untils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.DislikeBean;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.widget.item.NewsItemActions;

import java.util.List;

import presenter.IndexCallback;
import presenter.QaNavigator;

/**
 * The "more" sheet of a news item: the share dialog (with a dislike button when a listener takes
 * the result), and the dislike flow that asks for a reason, reports it and tells the listener.
 */
public class NewsDetailOpener {

    /** Index of the dislike button in the share dialog. */
    private static final int INDEX_DISLIKE = 11;

    /** The share dialog without a dislike button. */
    public static void open(Activity activity, ShareData shareData, String id, int type, String title,
                            String uniqueId, String url, int from, News news, String keyword) {
        open(activity, shareData, id, type, title, uniqueId, url, from, news, keyword, null);
    }

    /**
     * The share dialog of a news item; with a listener it has a dislike button, which opens the
     * dislike flow. Without share data nothing opens.
     */
    public static void open(final Activity activity, ShareData shareData, final String id, final int type, String title,
                            String uniqueId, String url, int from, final News news, String keyword,
                            final NewsItemActions.NewsActionListener listener) {
        if (activity == null || shareData == null) {
            return;
        }
        ShareRequest request = QaNavigator.dialogShare();
        if (listener != null) {
            request.customBtn(ExtraBtnType.INDEX_DISLIKE);
        }
        String statsName = NewsTypeNames.typeName(type);
        if (!TextUtils.isEmpty(statsName)) {
            request.staticsInfo(new StaticsInfo(String.valueOf(id), statsName));
        }
        final String pageSource = TextUtils.isEmpty(keyword) ? String.valueOf(from) : keyword;
        request.shareDialogClick(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                if (index == INDEX_DISLIKE && listener != null) {
                    int uid = news != null && news.user != null ? news.user.uid : 0;
                    open(id, type, uid, pageSource, activity, listener, news);
                }
            }
        }).content(shareData.content)
                .imgUrl(shareData.img)
                .title(TextUtils.isEmpty(shareData.title) ? title : shareData.title)
                .link(TextUtils.isEmpty(shareData.link) ? url : shareData.link)
                .setLiteApp(!TextUtils.isEmpty(shareData.appletid))
                .appletId(shareData.appletid)
                .setLitePath(shareData.appletlink);
        request.excute(activity);
    }

    /**
     * The dislike flow: lists the dislike reasons of the app config (NewsPageState) to choose from;
     * the chosen one (or, without reasons, none) is reported and the listener gets the news.
     */
    public static void open(final String id, final int type, final int authorId, final String pageSource,
                            Activity activity, final NewsItemActions.NewsActionListener listener, final News news) {
        final List<DislikeBean> reasons = NewsPageState.getInstance().getDislikeList();
        if (activity == null || activity.isFinishing() || reasons == null || reasons.isEmpty()) {
            dislike(id, type, 0, authorId, pageSource, listener, news);
            return;
        }
        String[] names = new String[reasons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = reasons.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> dislike(id, type, reasons.get(which).id, authorId, pageSource, listener, news))
                .show();
    }

    private static void dislike(String id, int type, int reasonId, int authorId, String pageSource,
                                NewsItemActions.NewsActionListener listener, News news) {
        reportDislike(id, type, reasonId, authorId, pageSource);
        ToastUtils.show("将减少此类推荐");
        if (listener != null) {
            listener.onNewsAction(news);
        }
    }

    /** Reports that the user dislikes a content item, with the reason's id (0 for none). */
    public static void reportDislike(String id, int type, int reasonId, int authorId, String pageSource) {
        AnalyticsTracker.getInstance().setAction("buxihuan")
                .setContentId(id)
                .setContentType(type)
                .put("reasonId", reasonId)
                .put("authorId", authorId)
                .setPageSource(pageSource)
                .send();
    }
}
