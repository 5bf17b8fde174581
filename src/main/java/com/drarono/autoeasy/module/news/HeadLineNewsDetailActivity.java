/*
 * Opens one headline news article, builds its content fragment and runs its share menu. The static
 * starters pack the article id, comment count, timestamp, jump source and recommend data into
 * Intent extras. readIntentExtras() reads those extras, takes the article id from a notification
 * extra or a MiPush JSON payload when present, and fires view analytics, all before
 * createFragment() turns the collected values into a NewsExtra for an LFragment. onDataLoaded()
 * keeps the loaded share data, user and numeric id, which initContent() later needs to build the
 * share dialog. Each share click goes through ShareLinkAppender, which tags the link before
 * handing off to ShareHelper.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.alvovik.route.annotation.ActivityRouter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.asyncontroller.AnalysisTabLifeController;
import com.drarono.autoeasy.asyncontroller.ParnterController;
import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.model.NewsExtra;
import com.drarono.autoeasy.html2local.netmodel.NewsModel;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NewsIdHelper;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
@ActivityRouter(path = "news.xiangqing", name = "a_news_headlinenewsdetail")
public class HeadLineNewsDetailActivity extends BaseNewsDetailActivityComplex implements TraceFieldInterface {

    /**
     * Numeric article id from the loaded NewsModel; it stays 0 until onDataLoaded() runs, so a
     * favourite lookup made earlier checks id "0".
     */
    private int newsId3;

    /**
     * Null or empty comment count and timestamp are stored as "" so the receiver never reads a
     * null for those keys.
     */
    public static void startWithCommentCount(Context context, String newsId, String commentCount, String lastModify, int jumpFrom, String newsType) {
        Intent intent = new Intent(context, HeadLineNewsDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("news_commentCount", TextUtils.isEmpty(commentCount)?"":commentCount);
        intent.putExtra("ts", TextUtils.isEmpty(lastModify)?"":lastModify);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("fuilter_news_newstype", newsType);
        context.startActivity(intent);
    }

    /**
     * With a null extra the activity is still started, just with no extras, and every int read
     * falls back to -1.
     */
    public static void startWithExtra(Context context, HeadnewsExtra extra) {

        Intent intent = new Intent(context, HeadLineNewsDetailActivity.class);
        if(extra != null) {
            intent.putExtra("id", extra.id);
            intent.putExtra("news_commentCount", TextUtils.isEmpty(extra.commentCount)?"":extra.commentCount);
            intent.putExtra("ts", TextUtils.isEmpty(extra.lastmodify)?"":extra.lastmodify);
            intent.putExtra("jump_from", extra.jumpFrom);
            // Stored as 1 for a recommended article and -1 otherwise.
            intent.putExtra("tuijian",extra.isRecommend?1:-1);
            intent.putExtra("pid",extra.pid);
            intent.putExtra("fuilter_news_newstype", extra.headNewsType);
            intent.putExtra("rcpositionlist",extra.rcposition);
            // The recommend data goes in under "recommenddata" through a Bundle that is merged
            // into the Intent's extras.
            Bundle recommendDataBundle = new Bundle();
            recommendDataBundle.putSerializable("recommenddata",extra.recommendData);
            intent.putExtras(recommendDataBundle);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike startWithCommentCount, commentCount and lastModify are stored exactly as passed, so a
     * null stays null, and the extra "from" is added.
     */
    public static void startWithFrom(Context context, String newsId, String from, String commentCount, String lastModify, int jumpFrom, String newsType) {
        Intent intent = new Intent(context, HeadLineNewsDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("from", from);
        intent.putExtra("news_commentCount", commentCount);
        intent.putExtra("ts", lastModify);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("fuilter_news_newstype", newsType);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        ResourceUtils.debugLog(HeadLineNewsDetailActivity.this, "HeadLineNewsDetailActivity start");
        EventTracker.onEvent(this, "toutiao-article-view");
        try {

            // The default is "0", so with no stored preference the custom fragment is used; any
            // other stored value turns it off.
            useCustomFragment = TextUtils.equals("0", PreferenceUtil.getString("open_news_webview", "0"));
            contentType = "11";
            Intent intent = getIntent();
            MiPushMessage message = (MiPushMessage)intent.getSerializableExtra("key_message");

            // All three ints default to -1 when the extra is missing.
            jumpFrom = intent.getIntExtra("jump_from", -1);
            pushId = intent.getIntExtra("pid", -1);
            recommendPosition = intent.getIntExtra("rcpositionlist", -1);

            // parseInt throws on a non-numeric tag; the catch below then finishes the activity.
            if (!TextUtils.isEmpty(recommendTag)) {
                recommendType = Integer.parseInt(recommendTag);
            }

            if (TextUtils.equals(utmSource, "inmobi")) {
                ParnterController.getParnterDeepLink("news.xiangqing", newsId, utmCampaign, null);
            }

            // A non-empty URL-scheme tag replaces the "jump_from" extra read above, and the
            // analytics switch at the end sees the replaced value.
            if (!TextUtils.isEmpty(urlSchemeTag)) {
                jumpFrom = Integer.parseInt(urlSchemeTag);
            }

            // For notification opens the id is read again from the lowercase "newsid" extra and
            // replaces the current newsId.
            if (!TextUtils.isEmpty(fromSource) && fromSource.equals("notification")) {
                newsId = getIntent().getStringExtra("newsid");
                Analytics2.trackNewsClick(newsId, -1, "", 22);
            }

            // This runs after the notification branch, so a MiPush payload's "from" and "newsid"
            // win; optString gives "" for keys the JSON lacks.
            if(message != null) {
                String content = message.getContent();
                LogUtil.debug("mipush","mipush content: " + content);

                JSONObject json = NBSJSONObjectInstrumentation.init(content);
                fromSource = json.optString("from");
                newsId = json.optString("newsid");
            }

            if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "1")) {
                String id = NewsIdHelper.toNewsId(newsId);
                AnalyticsTracker.trackEvent(id, "news");
            }

            // Needs a non-empty fromSource even when only the Intent's "from" extra says
            // "notification".
            if (!TextUtils.isEmpty(fromSource) && (TextUtils.equals(intent.getStringExtra("from"), "notification")
                    || TextUtils.equals(fromSource, "notification"))) {
                AnalysisTabLifeController.setPushLog("news", newsId, "");
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("id", newsId);
            // Only jump sources 2 and 8 send an event (34 and 35 respectively); every other value
            // sends nothing.
            switch(jumpFrom){
                case 2:AnalyticsTracker.track(34,1,params);
                    break;
                case 8:AnalyticsTracker.track(35,1,params);
                    break;
                default:break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    Fragment createFragment() {
        Fragment fg = null;
        // The two branches differ only in edit permission and in which fields are copied. The
        // shared-from-community branch sends no timestamp or comment count, and the other branch
        // leaves isShowEdit at its NewsExtra default.
        if (!TextUtils.isEmpty(fromSource)) {
            //当来自于社区分享时，不允许进行编辑操作
            boolean showEdit = true;
            boolean iscome = TextUtils.equals(
                    "come_from_shequ_share", fromSource);
            if (iscome) {
                showEdit = false;
                // Community shares fall back to jump source 17 unless a positive one was given: -1
                // or 0 becomes 17, and 5 stays 5.
                jumpFrom = jumpFrom > 0 ? jumpFrom: 17;
            }
            NewsExtra newsExtra = new NewsExtra();
            newsExtra.newsID = newsIntId;
            newsExtra.pid = pushId;
            newsExtra.type = 0;
            newsExtra.tongjiFrom = jumpFrom;
            // tongjiFrom is set first and then passed through this conversion, so the conversion
            // is the last step to touch it.
            newsExtra.transformTongjiFromByJumpFrom(jumpFrom);
            newsExtra.tuijian = recommendType;
            newsExtra.isShowEdit = showEdit;
            newsExtra.headNewsType = filterNewsType;
            newsExtra.positionList = recommendPosition;
            newsExtra.recommendData = recommendData;

            // pageCountA and pageCountB are set to 1 and 1007 by checkParams() in this class.
            fg = LFragment.newInstance(newsExtra).setShareType(pageCountA,
                    pageCountB);
        } else {
            NewsExtra newsExtra = new NewsExtra();
            newsExtra.newsID = newsIntId;
            newsExtra.pid = pushId;
            newsExtra.type = 0;
            newsExtra.tongjiFrom = jumpFrom;
            newsExtra.lastModifyTime = timestampMillis;
            newsExtra.commentCount = commentCountInt;
            newsExtra.transformTongjiFromByJumpFrom(jumpFrom);
            newsExtra.tuijian = recommendType;
            newsExtra.headNewsType = filterNewsType;
            newsExtra.positionList = recommendPosition;
            newsExtra.recommendData = recommendData;

            fg = LFragment.newInstance(newsExtra).setShareType(pageCountA,
                    pageCountB);
        }
        return fg;
    }

    @Override
    public void onDataLoaded(NewsModel newsModel) {
        shareModel = newsModel.shareData;
        userMsg = newsModel.user;
        newsId3 = newsModel.newsId;
    }


    @Override
    void checkParams() {
        pageCountA = 1;
        pageCountB = 1007;
    }

    @Override
    void bindEvents() {
        // Starts the comment screen with source code 1001 and only when an article id is known.
        if (!TextUtils.isEmpty(newsId)) {
            HeadNewsCommentActivity.startCommentFrom(HeadLineNewsDetailActivity.this, newsId, 1001);
        }
    }

    /**
     * Writes nothing to outState and does not call super, so no state is put in the bundle for
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The click event is always recorded, but without loaded share data (shareModel null) no
     * dialog is shown.
     */
    public void initContent() {
        EventTracker.onEvent(this, "toutiao-article-share-click");

        if (shareModel != null) {
            ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
            shareParams.generalModel = toGeneralModel(shareModel);
            shareParams.sourceType = pageCountA;
            shareParams.channelType = pageCountB;
            shareParams.contentId = shareModel.newsId + "";

            shareParams.title = shareModel.title;
            shareParams.content = shareModel.content;
            shareParams.shareCode = 3001;
            shareParams.link = shareModel.link;
            shareParams.typeCode = 125;
            // An empty image URL leaves imageUrl at its ShareParams default rather than setting it
            // to "".
            if (!TextUtils.isEmpty(shareModel.img)) {
                shareParams.imageUrl = shareModel.img;
            }
            if (ShareHelper.isApplet(shareModel)) {
                //分享小程序
                shareParams.hasApplet = true;
                shareParams.appletId = shareModel.appletid;
                shareParams.appletLink = shareModel.appletlink;
            }

            if (shareModel != null) {
                //记录分享新闻信息
                shareParams.newsInfo.newsId = shareModel.newsId;
                shareParams.newsInfo.newsImg = shareModel.img;
                shareParams.newsInfo.newsTitle = shareModel.title;
                shareParams.newsInfo.newsLink = shareModel.link;
                shareParams.newsInfo.newsType = shareModel.newsType;
                shareParams.newsInfo.forums = shareModel.forums;
            }

            // Computed once before the dialog opens and captured by the listeners, so the
            // favourite event name stays fixed while the dialog is showing.
            final boolean isFav = ArticleFavDao.getInstance().isFavorite(newsId3 + "", "1");

            ShareHelper shareHelper = new ShareHelper(mSelf, shareParams);

            shareHelper.setShareListener(new ShareHelper.ShareListener() {
                @Override
                public void onShareSuccess(SHARE_MEDIA platform) {
                    // These codes (weibo 1, WeChat 2, moments 3, QQ 4, QZone 5, else -1) are the
                    // tracking scale; ShareLinkAppender uses a different numbering for the link
                    // parameter.
                    int shareFrom = -1;
                    if (platform == SHARE_MEDIA.SINA) {//微博
                        shareFrom = 1;
                    } else if (platform == SHARE_MEDIA.WEIXIN) {//微信
                        shareFrom = 2;
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {//朋友圈
                        shareFrom = 3;
                    } else if (platform == SHARE_MEDIA.QQ) {//QQ
                        shareFrom = 4;
                    } else if (platform == SHARE_MEDIA.QZONE) {//QQ空间
                        shareFrom = 5;
                    }

                    Analytics2.trackNews(shareModel.newsId + "", TextUtils.isEmpty
                            (filterNewsType) ? "" : filterNewsType, shareFrom);
                }
            });

            shareHelper.show(shareParams.sourceType, ShareDialog
                    .ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia media) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", newsId);
                    // Stays 0 for favourite, community and unmatched items, which also add no
                    // "sharefrom" to params. For example, WEIXIN puts "2" and sets shareWay 2.
                    int shareWay = 0;
                    switch (media) {
                        //新闻收藏
                        case NEWS_FAV: {
                            EventTracker.onEvent(HeadLineNewsDetailActivity.this, isFav ?
                                    "toutiao-article-share-quxiaoshoucangclick"
                                    : "toutiao-article-share-shoucangclick");
                            dealFavorite();
                            break;
                        }
                        case SINA_WEIBO: {
                            params.put("sharefrom", "1");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-weiboclick");
                            shareWay = 1;
                            break;
                        }
                        case WEIXIN_CIRCLE: {
                            params.put("sharefrom", "3");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-pyqclick");
                            shareWay = 3;
                            break;
                        }
                        case WEIXIN: {
                            params.put("sharefrom", "2");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-wxhaoyouclick");
                            shareWay = 2;
                            break;
                        }
                        case DRARONO_COMMUNITY: {
                            EventTracker.onEvent(mSelf, "toutiao-fenxiang-drarono-buttun-clisk");
                            break;
                        }
                        case QQ_FRIEND: {
                            params.put("sharefrom", "4");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-qqhaoyouclick");
                            shareWay = 4;
                            break;
                        }
                        case QQ_QONE: {
                            params.put("sharefrom", "5");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-qzoneclick");
                            shareWay = 5;
                            break;
                        }
                        default:
                            break;
                    }
                    // The fragment-level count is sent only when the content fragment is an
                    // LFragment.
                    if (contentFragment instanceof LFragment) {
                        LFragment lFragment = (LFragment) contentFragment;
                        lFragment.doUMTongji(6, shareWay);
                    }

                    // Sent for every item clicked, favourite included.
                    AnalyticsTracker.track(3, 6, params);

                }
            }, new ShareLinkAppender(shareHelper, shareParams), isFav, null);
        }
    }

    /**
     * 分享到站外平台时，在链接后追加分享参数
     */
    private class ShareLinkAppender implements ShareDialog.OnShareItemClickListener {
        /**
         * The wrapped ShareHelper that performs the share after the link is tagged.
         */
        ShareDialog.OnShareItemClickListener listener;
        ShareHelper.ShareParams shareParams;

        public ShareLinkAppender(ShareDialog.OnShareItemClickListener listener, ShareHelper.ShareParams shareParams) {
            this.listener = listener;
            this.shareParams = shareParams;
        }

        @Override
        public void OnShareItemClick(ShareDialog.ShareMedia media) {
            // Link-parameter scale: moments 1, WeChat 2, weibo 3, QQ 4, QZone 5; any other item
            // keeps -1 and leaves the link alone.
            int value = -1;
            switch (media) {
                case SINA_WEIBO:
                    value = 3;
                    break;
                case WEIXIN:
                    value = 2;
                    break;
                case WEIXIN_CIRCLE:
                    value = 1;
                    break;
                case QQ_QONE:
                    value = 5;
                    break;
                case QQ_FRIEND:
                    value = 4;
                    break;
            }
            if (value != -1 && !StringUtils.isEmpty(shareParams.link)) {
                StringBuilder linkBuilder = new StringBuilder(shareParams.link);
                // Picks the separator from the existing link. A link with no "?" gets
                // "?sharenewsid=…&sharenewstype=…&shareplatform=2" for WeChat, and a link that
                // already has a query gets "&sharenewsid=…".
                if (!shareParams.link.contains("?")) {
                    linkBuilder.append("?");
                } else {
                    linkBuilder.append("&");
                }
                // The id and type come from the activity's shareModel, not from shareParams.
                linkBuilder.append("sharenewsid=").append(shareModel.newsId);
                linkBuilder.append("&sharenewstype=").append(shareModel.type);
                linkBuilder.append("&shareplatform=").append(value);

                shareParams.link = linkBuilder.toString();
                // ShareHelper is also given the new link directly, because it may hold its own
                // copy of the link.
                if (listener instanceof ShareHelper) {
                    ((ShareHelper) listener).setLink(shareParams.link);
                }
            }
            // The wrapped listener is always called, whether or not the link was changed.
            listener.OnShareItemClick(media);
        }
    }


    /**
     * Returns null for null share data, or when getGeneralType maps the share type to -1.
     * Otherwise it wraps a HeadNews built from the title, image and the id and type converted to
     * strings, together with the loaded user.
     */
    private GeneralModel toGeneralModel(ShareModel shareModel) {
        if (shareModel != null) {
            GeneralModel generalModel = new GeneralModel();
            HeadNews news = new HeadNews();
            news.setTitle(shareModel.title);
            news.setPicCover(shareModel.img);
            news.setNewsId(shareModel.newsId + "");
            news.setType(shareModel.type + "");
            generalModel.type = GeneralModel.getGeneralType(shareModel.type);
            generalModel.news = news;
            generalModel.user = userMsg;
            if (generalModel.type != -1) {
                return generalModel;
            }
        }
        return null;
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below report each event to the NetworkBench agent before calling
        // the framework method.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
