package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.model.NewsExtra;
import com.drarono.autoeasy.html2local.netmodel.NewsModel;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;

/**
 * Detail page of a self-media (we-media) article: the structured article in an LFragment, or the
 * H5 page when the local view is turned off.
 */
@ActivityRouter(path = "medianews.xiangqing", name = "a_news_wemediadetail")
public class WeMediaDetailActivity extends BaseNewsDetailActivityComplex {

    @IntentParam(key = "isrevise")
    String isRevise;

    public static void start(Context context, String newsId, String commentCount, String lastModify, int jumpFrom, String newsType) {
        Intent intent = new Intent(context, WeMediaDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("news_commentCount", TextUtils.isEmpty(commentCount) ? "" : commentCount);
        intent.putExtra("ts", TextUtils.isEmpty(lastModify) ? "" : lastModify);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("fuilter_news_newstype", newsType);
        context.startActivity(intent);
    }

    public static void start(Context context, HeadnewsExtra extra) {
        Intent intent = new Intent(context, WeMediaDetailActivity.class);
        intent.putExtra("id", extra.id);
        intent.putExtra("news_commentCount", TextUtils.isEmpty(extra.commentCount) ? "" : extra.commentCount);
        intent.putExtra("ts", TextUtils.isEmpty(extra.lastmodify) ? "" : extra.lastmodify);
        intent.putExtra("jump_from", extra.jumpFrom);
        intent.putExtra("tuijian", extra.isRecommend ? 1 : -1);
        intent.putExtra("pid", extra.pid);
        intent.putExtra("fuilter_news_newstype", extra.headNewsType);
        intent.putExtra("rcpositionlist", extra.rcposition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommenddata", extra.recommendData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        try {
            useCustomFragment = TextUtils.equals("0", PreferenceUtil.getString("open_news_webview", "0"));
            contentType = TYPE_MEDIA_NEWS;
            recommendPosition = getIntent().getIntExtra("rcpositionlist", -1);
            if (!TextUtils.isEmpty(recommendTag)) {
                recommendType = Integer.parseInt(recommendTag);
            }
            if (!TextUtils.isEmpty(urlSchemeTag)) {
                jumpFrom = Integer.parseInt(urlSchemeTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    Fragment createFragment() {
        boolean isShare = TextUtils.equals(COME_FROM_SHEQU_SHARE, fromSource);
        if (isShare) {
            jumpFrom = jumpFrom > 0 ? jumpFrom : 17;
        }
        NewsExtra extra = new NewsExtra();
        extra.type = LFragment.TYPE_MEDIA;
        extra.newsID = newsIntId;
        extra.pid = pushId;
        if (TextUtils.isEmpty(fromSource)) {
            extra.lastModifyTime = timestampMillis;
            extra.commentCount = commentCountInt;
        }
        extra.transformTongjiFromByJumpFrom(jumpFrom);
        extra.tuijian = recommendType;
        extra.isShowEdit = !isShare;
        extra.headNewsType = filterNewsType;
        extra.positionList = recommendPosition;
        extra.recommendData = recommendData;
        return LFragment.newInstance(extra).setShareType(pageCountA, pageCountB);
    }

    @Override
    void checkParams() {
        pageCountA = 1;
        pageCountB = 1001;
    }

    @Override
    void bindEvents() {
        if (!TextUtils.isEmpty(newsId)) {
            WeMediaCommentActivity.start(this, newsId);
        }
    }

    @Override
    public void onDataLoaded(NewsModel newsModel) {
        shareModel = newsModel.shareData;
        userMsg = newsModel.user;
    }

    /**
     * Opens the share sheet for the loaded article; does nothing before its data has come.
     */
    public void showShareDialog() {
        if (shareModel == null) {
            return;
        }
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.shareModel = shareModel;
        params.shareTypeA = pageCountA;
        params.shareTypeB = pageCountB;
        params.id = "" + shareModel.newsId;
        params.title = shareModel.title;
        params.content = shareModel.content;
        params.link = shareModel.link;
        params.imageUrl = shareModel.img;
        params.newsInfo.newsId = shareModel.newsId;
        params.newsInfo.newsImg = shareModel.img;
        params.newsInfo.newsTitle = shareModel.title;
        params.newsInfo.newsLink = shareModel.link;
        params.newsInfo.newsType = shareModel.newsType;
        params.newsInfo.forums = shareModel.forums;
        if (ShareHelper.supportsApplet(shareModel)) {
            params.isApplet = true;
            params.appletId = shareModel.appletid;
            params.appletLink = shareModel.appletlink;
        }
        new ShareHelper(this, params).showShareDialog(pageCountA, ShareDialog.ShareDialogStyle.DRARONO_FORUM, null);
    }
}
