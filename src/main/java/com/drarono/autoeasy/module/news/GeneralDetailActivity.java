/*
 * Opens a regular news article. The static launch helpers put the article id, comment count,
 * timestamp, source code and recommendation data into an Intent, and the overridden hooks turn
 * those fields into a NewsExtra for the LFragment that shows the content. jumpFrom and tagType
 * record where the page was opened from, and they pick the analytics codes reported on view and on
 * share. onDataLoaded keeps the share data from a loaded NewsModel; initContent needs that data to
 * build ShareParams and open the share dialog, whose two click listeners report each choice and
 * add share parameters to the link.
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
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.ParnterController;
import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.model.NewsExtra;
import com.drarono.autoeasy.html2local.netmodel.NewsModel;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.HashMap;

/**
 * 普通新闻
 */
@ActivityRouter(path = "ycnews.xiangqing", name = "a_news_generaldetail")
@NBSInstrumented
public class GeneralDetailActivity extends BaseNewsDetailActivityComplex implements TraceFieldInterface {

    /**
     * Set by the generated ParamInjector from the "tagtype" extra, and null when that extra is
     * absent. Only the share click reads it: the values "1" to "4" add a second share report next
     * to the jumpFrom one.
     */
    @IntentParam(key = "tagtype")
    String tagType;

    /**
     * Reports a view event, "car-article-view" when jumpFrom is 18 and "toutiao-article-view"
     * otherwise, then starts the page. A null or empty comment count or timestamp is sent as "",
     * so both extras are always present strings.
     */
    public static void launch(Context context, String newsId, String commentCount, String timestamp, int jumpFrom, String filterNewsType) {

        if (jumpFrom == 18) {
            EventTracker.onEvent(context, "car-article-view");
        } else {
            EventTracker.onEvent(context, "toutiao-article-view");
        }

        Intent intent = new Intent(context, GeneralDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("news_commentCount", TextUtils.isEmpty(commentCount) ? "" : commentCount);
        intent.putExtra("ts", TextUtils.isEmpty(timestamp) ? "" : timestamp);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("fuilter_news_newstype", filterNewsType);
        context.startActivity(intent);
    }

    /**
     * Starts the page with only the article id. No view event is sent and the other extras stay
     * unset, so the receiver falls back to its defaults, such as -1 for rcpositionlist.
     */
    public static void launchById(Context context, String newsId) {
        Intent intent = new Intent(context, GeneralDetailActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    /**
     * Works like launch but reads from a HeadnewsExtra, which must not be null. It also passes the
     * recommendation flag as 1 or -1, the push id, the recommendation position and the
     * serializable recommendation data.
     */
    public static void launchFromExtra(Context context, HeadnewsExtra extra) {
        if (extra.jumpFrom == 18) {
            EventTracker.onEvent(context, "car-article-view");
        } else {
            EventTracker.onEvent(context, "toutiao-article-view");
        }

        Intent intent = new Intent(context, GeneralDetailActivity.class);
        intent.putExtra("id", extra.id);
        intent.putExtra("news_commentCount", TextUtils.isEmpty(extra.commentCount) ? "" : extra.commentCount);
        intent.putExtra("ts", TextUtils.isEmpty(extra.lastmodify) ? "" : extra.lastmodify);
        intent.putExtra("jump_from", extra.jumpFrom);
        intent.putExtra("tuijian", extra.isRecommend ? 1 : -1);
        intent.putExtra("pid", extra.pid);
        intent.putExtra("fuilter_news_newstype", extra.headNewsType);
        intent.putExtra("rcpositionlist", extra.rcposition);

        // The recommendation data goes in through its own Bundle, which putExtras merges into the
        // Intent's extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommenddata", extra.recommendData);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        try {
            // The custom fragment is used when the preference is "0". That is also the default, so
            // an unset preference selects it.
            useCustomFragment = TextUtils.equals("0", PreferenceUtil.getString("open_news_webview", "0"));
            contentType = "0";
            // -1 stands for no position when the extra is absent.
            recommendPosition = getIntent().getIntExtra("rcpositionlist", -1);
            // recommendTag, utmSource and urlSchemeTag are only consulted when the page came from
            // a URI.
            if (isOpenFromUri()) {

                // A non-numeric recommendTag or urlSchemeTag throws NumberFormatException, and the
                // catch below turns that into finish(). For example, a tag of "x" closes the
                // screen before initTitleView runs.
                if (!TextUtils.isEmpty(recommendTag)) {
                    recommendType = Integer.parseInt(recommendTag);
                }

                if (TextUtils.equals(utmSource, "inmobi")) {
                    ParnterController.getParnterDeepLink("ycnews.xiangqing", newsId, utmCampaign, null);
                }
                if (!TextUtils.isEmpty(urlSchemeTag)) {
                    // urlSchemeTag overrides any jumpFrom already set, so the view report uses the
                    // URI's value.
                    jumpFrom = Integer.parseInt(urlSchemeTag);
                }
            } else if(!TextUtils.isEmpty(fromSource) && fromSource.equals("notification")){
                Analytics2.trackNewsClick(newsId, -1, "" , 22);
            }

            // Runs last so the view report sees jumpFrom after any URI override.
            initTitleView();
        } catch (Exception e) {
            // Any failure while reading extras, including a bad number, closes the activity.
            e.printStackTrace();
            finish();
        }
    }

    // Reports the page view according to where the page was opened from
    private void initTitleView() {
        // jumpFrom 5, 6 and 7 each report under a code equal to their own value, 8 reports under
        // 35 and 9 under 36, each with second argument 1; any other value reports nothing. For
        // example, jumpFrom 8 with newsId "42" sends track(35, 1, {id=42}).
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", newsId);
        switch (jumpFrom) {
            case 5:
                AnalyticsTracker.track(5, 1, maps);
                break;
            case 6:
                AnalyticsTracker.track(6, 1, maps);
                break;
            case 7:
                AnalyticsTracker.track(7, 1, maps);
                break;
            case 8:
                AnalyticsTracker.track(35, 1, maps);
                break;
            case 9:
                AnalyticsTracker.track(36, 1, maps);
                break;
            default:
                break;
        }
    }

    @Override
    protected Fragment createFragment() {
        // There are two NewsExtra variants. With fromSource set, the timestamp and comment count
        // are left out; without it, both are passed on from the intent.
        if (!TextUtils.isEmpty(fromSource)) {
            boolean isShare = TextUtils.equals(fromSource, "come_from_shequ_share");
            if (isShare) {
                // A shared entry with no positive jumpFrom is treated as 17; for example, jumpFrom
                // 0 becomes 17. This also changes the field that later share reports read.
                jumpFrom = jumpFrom > 0 ? jumpFrom : 17;
            }
            NewsExtra extra = new NewsExtra();
            extra.type = 1;
            extra.newsID = newsIntId;
            extra.pid = pushId;
            // Must follow the jumpFrom adjustment above so the converted source uses the final
            // value.
            extra.transformTongjiFromByJumpFrom(jumpFrom);
            extra.tuijian = recommendType;
            // The edit option is hidden only for shared entries.
            extra.isShowEdit = !isShare;
            extra.headNewsType = filterNewsType;
            extra.positionList = recommendPosition;
            extra.recommendData = recommendData;
            // The share type pair comes from pageCountA and pageCountB, which checkParams sets to
            // 1 and 1001.
            return LFragment.newInstance(extra).setShareType(pageCountA, pageCountB);
        } else {
            NewsExtra extra = new NewsExtra();
            extra.type = 1;
            extra.newsID = newsIntId;
            extra.pid = pushId;
            extra.lastModifyTime = timestampMillis;
            extra.commentCount = commentCountInt;
            extra.transformTongjiFromByJumpFrom(jumpFrom);
            extra.tuijian = recommendType;
            extra.headNewsType = filterNewsType;
            extra.positionList = recommendPosition;
            extra.recommendData = recommendData;
            return LFragment.newInstance(extra).setShareType(pageCountA, pageCountB);
        }
    }

    @Override
    void checkParams() {
        // Fixed share type pair, used when creating the fragment and when building ShareParams in
        // initContent.
        pageCountA = 1;
        pageCountB = 1001;
    }

    @Override
    void bindEvents() {
        // Opens the comment screen for this article. Nothing happens when newsId is null or empty.
        if (!TextUtils.isEmpty(newsId)) {
            GeneralCommentActivity.startGeneralComment(this,newsId);
        }
    }

    @Override
    public void onDataLoaded(NewsModel obj) {
        // Keeps the share data, user and numeric id that initContent and toGeneralModel read
        // later; obj must not be null.
        shareModel = obj.shareData;
        userMsg = obj.user;
        newsId2 = obj.newsId;
        loadShareImage();
    }

    /**
     * Numeric article id from the loaded model. It is 0 until onDataLoaded runs, and it is the key
     * for the favorite lookup.
     */
    private int newsId2;

    private void loadShareImage() {
        try {
            // Nothing is loaded until share data with an image has arrived.
            if (shareModel == null || StringUtils.isEmpty(shareModel.img)) {
                return;
            }
            // The image URL has {0} and {1} size slots, filled with 90 by 65 density-independent
            // units converted to pixels and truncated to int. At density 1.5 that gives 135 and
            // 97.
            float density = AutoEasyApplication.getDisplayMetrics().density;
            // No listener is given, so the loaded image is not used here.
            ImageLoader2.getInstance().displayImage(shareModel.img.replace("{0}", String.valueOf((int) (90 * density)))
                    .replace("{1}", String.valueOf((int) (65f * density))), (ImageLoader2.ImageLoadListener) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initContent() {
        // Does nothing until onDataLoaded has supplied share data.
        if (shareModel != null) {
            final ShareHelper.ShareParams params = new ShareHelper.ShareParams();
            // May be null when the share data has no recognised general type; see toGeneralModel.
            params.generalModel = toGeneralModel(shareModel);
            params.shareTypeA = pageCountA;
            params.shareTypeB = pageCountB;
            params.title = shareModel.title;
            params.id = "" + shareModel.newsId;
            params.content = shareModel.content;
            String img = shareModel.img;
            params.pageCode = 3001;
            if (!TextUtils.isEmpty(img)) {
                float density = AutoEasyApplication.getDisplayMetrics().density;
                // Uses the same size substitution as loadShareImage, so both request the same URL.
                params.imageUrl = img.replace("{0}", String.valueOf((int) (90 * density)))
                        .replace("{1}", String.valueOf((int) (65f * density)));
            }
            params.link = shareModel.link;
            params.newsInfo.newsId = shareModel.newsId;
            params.newsInfo.newsImg = shareModel.img;
            params.newsInfo.newsTitle = shareModel.title;
            params.newsInfo.newsLink = shareModel.link;
            params.newsInfo.newsType = shareModel.newsType;
            params.newsInfo.forums = shareModel.forums;
            params.sourceType = 125;
            // Applet fields are filled only when ShareHelper reports that the share data supports
            // it.
            if (ShareHelper.supportsApplet(shareModel)) {
                params.isApplet = true;
                params.appletId = shareModel.appletid;
                params.appletLink = shareModel.appletlink;
            }

            // The favorite state is read once, when the dialog opens, and captured. The favorite
            // event name therefore reflects the state at that moment, even after dealFavorite
            // runs.
            final boolean isFavorite = ArticleFavDao.getInstance().isCollected(newsId2 + "", "20");

            ShareHelper shareHelper = new ShareHelper(mSelf, params);
            shareHelper.setShareListener(new ShareHelper.ShareListener() {
                @Override
                public void onShareSuccess(SHARE_MEDIA platform) {
                    // Maps the platform to a code: SINA 1, WEIXIN 2, WEIXIN_CIRCLE 3, QQ 4, QZONE
                    // 5. Any other platform reports -1.
                    int socialType = -1;
                    if (platform == SHARE_MEDIA.SINA) {
                        socialType = 1;
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        socialType = 2;
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        socialType = 3;
                    } else if (platform == SHARE_MEDIA.QQ) {
                        socialType = 4;
                    } else if (platform == SHARE_MEDIA.QZONE) {
                        socialType = 5;
                    }
                    // An empty or null filterNewsType is reported as "".
                    Analytics2.onShare(shareModel.newsId + "", TextUtils.isEmpty(filterNewsType) ? "" : filterNewsType, socialType);
                }
            });
            // The point listener only reports the choice. The wrapper passed after it adds the
            // tracking parameters to the link and forwards the click to shareHelper.
            shareHelper.showShareDialog(params.shareTypeA, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia media) {
                    HashMap<String, Object> maps = new HashMap<String, Object>();
                    maps.put("id", shareModel == null ? "" : shareModel.newsId + "");
                    // consumeType stays 0 for the community and favorite items, and neither adds a
                    // sharefrom entry.
                    int consumeType = 0;
                    switch (media) {
                        case WEIXIN:
                            maps.put("sharefrom", "2");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-wxhaoyouclick");
                            consumeType = 2;
                            break;
                        case WEIXIN_CIRCLE:
                            maps.put("sharefrom", "3");
                            EventTracker.onEvent(mSelf, "toutiao-article-share-pyqclick");
                            consumeType = 3;
                            break;
                        case SINA_WEIBO:
                            maps.put("sharefrom", "1");
                            consumeType = 1;
                            EventTracker.onEvent(mSelf, "toutiao-article-share-weiboclick");
                            break;
                        case QQ_FRIEND:
                            maps.put("sharefrom", "4");
                            consumeType = 4;
                            EventTracker.onEvent(mSelf, "toutiao-article-share-qqhaoyouclick");
                            break;
                        case QQ_QONE:
                            maps.put("sharefrom", "5");
                            consumeType = 5;
                            EventTracker.onEvent(mSelf, "toutiao-article-share-qzoneclick");
                            break;
                        case DRARONO_COMMUNITY:
                            EventTracker.onEvent(mSelf, "toutiao-fenxiang-drarono-buttun-clisk");
                            break;
                        case NEWS_FAV:
                            // The event name picks the remove or add variant from the state
                            // captured when the dialog opened, and dealFavorite is called either
                            // way.
                            EventTracker.onEvent(GeneralDetailActivity.this, isFavorite ? "toutiao-article-share-quxiaoshoucangclick" : "toutiao-article-share-shoucangclick");
                            dealFavorite();
                            break;
                    }

                    // jumpFrom 5, 6, 7 and 9 report with second argument 6, using the same codes
                    // as the view report. jumpFrom 8 sends nothing here.
                    switch (jumpFrom) {
                        case 5:
                            AnalyticsTracker.track(5, 6, maps);
                            break;
                        case 6:
                            AnalyticsTracker.track(6, 6, maps);
                            break;
                        case 7:
                            AnalyticsTracker.track(7, 6, maps);
                            break;
                        case 9:
                            AnalyticsTracker.track(36, 6, maps);
                            break;
                        default:
                            break;
                    }

                    // tagType adds its own report, so one click can send two. For example,
                    // jumpFrom 5 with tagType "3" sends track(5, 6, maps) twice.
                    if (!TextUtils.isEmpty(tagType)) {
                        if (TextUtils.equals(tagType, "1")) {
                            AnalyticsTracker.track(6, 6, maps);
                        } else if (TextUtils.equals(tagType, "2")) {
                            AnalyticsTracker.track(7, 6, maps);
                        } else if (TextUtils.equals(tagType, "3")) {
                            AnalyticsTracker.track(5, 6, maps);
                        } else if (TextUtils.equals(tagType, "4")) {
                            AnalyticsTracker.track(36, 6, maps);
                        }
                    }

                    // Passes the platform code to the fragment's own tracking only when the
                    // content is an LFragment.
                    if (contentFragment instanceof LFragment) {
                        ((LFragment) contentFragment).doUMTongji(6, consumeType);
                    }
                }
            }, new ShareItemClickWrapper(shareHelper, params), isFavorite, null);
        }
    }

    // Appends the share tracking parameters to the link before passing the click on
    private class ShareItemClickWrapper implements ShareDialog.OnShareItemClickListener {
        ShareDialog.OnShareItemClickListener listener;
        ShareHelper.ShareParams params;

        public ShareItemClickWrapper(ShareDialog.OnShareItemClickListener listener, ShareHelper.ShareParams params) {
            this.listener = listener;
            this.params = params;
        }

        @Override
        public void OnShareItemClick(ShareDialog.ShareMedia media) {
            // These platform codes differ from the share listener's: here WEIXIN_CIRCLE is 1 and
            // SINA_WEIBO is 3. Any other media, such as the community or favorite item, keeps -1
            // and leaves the link as it is.
            int shareplatform = -1;
            switch (media) {
                case WEIXIN:
                    shareplatform = 2;
                    break;
                case WEIXIN_CIRCLE:
                    shareplatform = 1;
                    break;
                case QQ_FRIEND:
                    shareplatform = 4;
                    break;
                case QQ_QONE:
                    shareplatform = 5;
                    break;
                case SINA_WEIBO:
                    shareplatform = 3;
                    break;
            }

            if (shareplatform != -1 && !StringUtils.isEmpty(params.link)) {
                StringBuilder builder = new StringBuilder(params.link);
                // Starts a query with ? or extends an existing one with &. For example, "/a"
                // becomes "/a?sharenewsid=12&sharenewstype=1&shareplatform=2" for WEIXIN.
                if (!params.link.contains("?")) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                builder.append("sharenewsid=").append(shareModel.newsId)
                        .append("&sharenewstype=").append(shareModel.type).append("&shareplatform=").append(shareplatform);
                // params.link is changed in place, so the same ShareParams object now carries the
                // tagged link.
                params.link = builder.toString();
                // Always true here, because initContent passes its shareHelper, which receives the
                // new link directly.
                if (listener instanceof ShareHelper) {
                    ((ShareHelper) listener).updateLink(params.link);
                }
            }

            // Every click, tagged or not, ends up at the wrapped listener.
            listener.OnShareItemClick(media);
        }
    }

    private GeneralModel toGeneralModel(ShareModel shareModel) {
        // Returns null when no share data is given or when its type maps to general type -1. The
        // user comes from the last onDataLoaded.
        if (shareModel != null) {
            GeneralModel model = new GeneralModel();
            HeadNews news = new HeadNews();
            news.setTitle(shareModel.title);
            news.setPicCover(shareModel.img);
            news.setNewsId("" + shareModel.newsId);
            news.setType("" + shareModel.type);
            model.type = GeneralModel.getGeneralType(shareModel.type);
            model.news = news;
            model.user = userMsg;
            if (model.type != -1) {
                return model;
            }
        }
        return null;
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook passes the class name to the trace engine or the application state
        // monitor before running the base behavior.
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
