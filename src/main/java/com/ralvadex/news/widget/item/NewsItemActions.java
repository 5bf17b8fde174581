/*
 * Collects the actions a news-list item can trigger, together with the page context those actions
 * need. Callers set the position bounds, skip count, page and channel names, and the mode fixed at
 * construction, then register listeners. Item views call the handle, open, praise and follow
 * methods. These route through NewsRouter or activity starters, mark items read in the shared
 * NewsPageState singleton, and send analytics with positions built from startPosition, endPosition
 * and skipCount. Network calls go through StarLevelApi and report back through actionCallback or
 * other listeners, and each dispatch or trigger method does nothing while its listener is unset.
 */
package com.ralvadex.news.widget.item;

import io.reactivex.functions.Consumer;

import presenter.NetCallback;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.ContinuousPlayActivity;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.InquiryModel;
import com.ralvadex.news.model.LiveChildTabModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsResConfig;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.RecommendUserModel;
import com.ralvadex.news.model.TopicGroupBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsDetailOpener;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no list data of its own beyond the optional newsList reference; its behaviour depends on
 * the mode, the position fields and whichever listeners have been set.
 */
public class NewsItemActions {
    public static final int MODE_DEFAULT = 1;
    /**
     * Only MODE_FEED, MODE_RELATED, MODE_LIVE and MODE_CAR_MODEL are tested in this class. The
     * other values matter only as the mode passed on through getMode() to NewsRouter, the activity
     * starters, analytics and NewsPageState.getExtra.
     */
    public static final int MODE_FEED = 1001;
    public static final int MODE_RELATED = 1002;
    public static final int MODE_1003 = 1003;
    public static final int MODE_1004 = 1004;
    public static final int MODE_1005 = 1005;
    public static final int MODE_LIVE = 1006;
    public static final int MODE_1007 = 1007;
    public static final int MODE_1008 = 1008;
    public static final int MODE_1009 = 1009;
    public static final int MODE_1100 = 1100;
    public static final int MODE_1101 = 1101;
    public static final int MODE_1102 = 1102;
    public static final int MODE_1103 = 1103;
    public static final int MODE_1104 = 1104;
    public static final int MODE_1105 = 1105;
    public static final int MODE_CAR_MODEL = 1106;
    public static final int MODE_1107 = 1107;
    public static final int MODE_1108 = 1108;
    public static final int MODE_1109 = 1109;
    public static final int MODE_1110 = 1110;
    public static final int MODE_1111 = 1111;
    public static final int MODE_1112 = 1112;
    public static final int MODE_1113 = 1113;
    public static final int MODE_1114 = 1114;
    public static final int MODE_1115 = 1115;
    public static final int MODE_1116 = 1116;
    public static final int MODE_1117 = 1117;
    public static final int MODE_1118 = 1118;
    /**
     * Receives the optimistic praise state before the request is sent, and the follow outcome
     * after the request returns. It is public, so it can also be assigned directly instead of
     * through setActionCallback.
     */
    public ActionCallback actionCallback;
    private NewsActionListener newsActionListener;
    private PlayListener playListener;
    private ReloadListener reloadListener;
    private StopListener stopListener;
    private TopicListener topicListener;
    private int headerCount;
    /** 1 when the topic page shows groups above its feed, else 0. */
    private int topicGroupFlag;
    private RecommendListener recommendListener;
    private IndexListener indexListener;
    private AdListener adListener;
    private ReadyListener readyListener;
    private TextListener textListener;

    private String pageName;
    private String channelName;
    private int pageIndex;
    private String seriesId;
    private String extraInfo;
    /**
     * Has no setter, so it keeps the constructor's value for the life of the object.
     */
    private int mode;
    private boolean carModelMode;
    private String sourceTag;
    private List<News> newsList;
    /**
     * startPosition and endPosition are passed with the row index to NewsTools.getEventPosition to
     * build analytics positions.
     */
    private int startPosition;
    private int endPosition;
    /**
     * When positive, subtracted from the event position in the click and exposure tracking
     * methods.
     */
    private int skipCount;
    private List<String> tagList;
    private int itemIndex;
    private String tabId;
    private String subTabName;
    /**
     * Reaches analytics only through trackNewsItemWithIndex in handleNewsOpen.
     */
    private int extraValue;
    private LiveTabListener liveTabListener;
    private LiveChildTabModel liveChildTab;

    public NewsItemActions(int mode) {
        this.mode = mode;
    }

    /**
     * Leaves mode at 0, which matches none of the MODE_ constants, so every mode check below takes
     * its non-matching branch.
     */
    public NewsItemActions() {
    }

    /**
     * Always returns false whatever the mode or state.
     */
    public boolean isSupported() {
        return false;
    }


    public int getMode() {
        return mode;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void openNewsDetail(News news, Context context) {
        // Without a newsActionListener nothing opens, because NewsDetailOpener needs one to report
        // back through.
        if (newsActionListener == null) {
            return;
        }
        // A news item with no user is opened with uid 0.
        int uid = news.user != null ? news.user.uid : 0;
        String modeName = NewsPageState.getInstance().getExtra(getMode());
        // The context is cast to Activity, so callers must pass an Activity context or the cast
        // throws.
        NewsDetailOpener.open(news.id, news.type, uid, modeName, (Activity) context, newsActionListener, news);
    }

    /**
     * Calls the listener's onActionDone, whose default body does nothing unless a list overrides
     * it.
     */
    public void refreshNewsAction() {
        if (newsActionListener != null) {
            newsActionListener.onActionDone();
        }
    }

    public int getSkipCount() {
        return skipCount;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public void setTagList(List<String> tag) {
        tagList = tag;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageName(String pagName) {
        pageName = pagName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isCarModelMode() {
        return carModelMode;
    }

    public void setCarModelMode(boolean carModelMode) {
        this.carModelMode = carModelMode;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setTopicGroupFlag(int topicGroupFlag) {
        this.topicGroupFlag = topicGroupFlag;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public List<News> getNewsList() {
        return newsList;
    }


    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getSubTabName() {
        return subTabName;
    }

    public void setSubTabName(String subTabName) {
        this.subTabName = subTabName;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }

    public LiveChildTabModel getLiveChildTab() {
        return liveChildTab;
    }

    public void setLiveChildTab(LiveChildTabModel liveChildTab) {
        this.liveChildTab = liveChildTab;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public NewsItemActions setNewsActionListener(NewsActionListener newsActionListener) {
        this.newsActionListener = newsActionListener;
        return this;
    }

    public NewsItemActions setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
        return this;
    }

    public NewsItemActions setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
        return this;
    }

    public void triggerReload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void dispatchText(int position, String text) {
        if (textListener != null) {
            textListener.onText(position, text);
        }
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void triggerStop() {
        if (stopListener != null) {
            stopListener.onStop2();
        }
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Passes straight through to NewsRouter.republicZone and uses no state of this object.
     */
    public void resetNewsRouter() {
        NewsRouter.republicZone();
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setRecommendListener(RecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Forwards the ad slot position, current row and prefetch count unchanged to the AdListener.
     */
    public void dispatchAdPosition(int position, int currentRow, int prefetchCount) {
        if (adListener != null) {
            adListener.onAdPosition(position, currentRow, prefetchCount);
        }
    }

    public void dispatchTopAd(NewsResConfig.TopAdBean topAdBean) {
        if (adListener != null) {
            adListener.onTopAd(topAdBean);
        }
    }

    public void triggerAdRefresh() {
        if (adListener != null) {
            adListener.onAdRefresh();
        }
    }

    public void dispatchTopic(TopicGroupBean topic) {
        if (topicListener != null) {
            topicListener.onTopicSelected(topic);
        }
    }

    public NewsItemActions setTopicListener(TopicListener topicListener) {
        this.topicListener = topicListener;
        return this;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }


    public void openUserProfile(Context context, int groupPosition, News item) {
        // Profiles are not opened from MODE_RELATED lists, or for items without a user;
        // groupPosition plays no part in the result.
        if (getMode() == MODE_RELATED || item.user == null) {
            return;
        }
        NewsRouter.openPersonalHomepage(context, 0, item.user.uid);

    }

    public void followNewsUser(int groupPosition, News item) {
        if (item.user == null) {
            return;
        }
        // A followType of 0 is sent as 0, meaning follow, and any other value is sent as 1,
        // meaning unfollow. For example, followType 2 becomes 1, and requestFollow then treats it
        // as an unfollow.
        requestFollow(item.user.uid, item.user.followType == 0 ? 0 : 1, groupPosition);
    }


    public void trackNewsPosition(int position, News item) {
        if (item == null) {
            return;
        }
        // Toggles praise through praiseNewsAt, using the item type as the channel ID. The source
        // is the user id as text, such as "42" for uid 42, or "0" when the item has no user.
        praiseNewsAt(item.type, item, position, item.user == null ? "0" : "" + item.user.uid);
    }

    public void praiseNews(int groupPosition, News item) {
        if (item == null) {
            return;
        }
        // The current status is read before the callback fires, so the toggle is computed from the
        // value the item had when tapped.
        int supportStatus = item.supportStatus;
        // Updates the UI optimistically: status 0 flips to 1, and any other status flips to 0. The
        // network result never reverts it, because both callbacks below are empty.
        if (actionCallback != null) {
            actionCallback.onSupportChanged(true, supportStatus == 0 ? 1 : 0, groupPosition);
        }
        StarLevelApi starLevelApi = new StarLevelApi();
        // Sends "1" to praise when the status was 0, and "0" otherwise. It uses supportTopic,
        // which sends only the id, unlike submitPraise in praiseNewsAt.
        HttpClient.request(starLevelApi.supportTopic(item.id + "", supportStatus == 0 ? "1" : "0")).callback(new NetCallback<HttpResult<PariseModel>>() {


            @Override
            public void onSuccess(String tag, HttpResult<PariseModel> httpResult) {
                // 点赞成功，不处理
            }

            @Override
            public void onFail(String tag, Throwable throwable) {

            }
        }).execute();
    }

    public void handleNewsClick(Context context, int groupPosition, News item, ImageView
            ivNewImage, int privilegeMode, ViewGroup videoContainer) {
        // A non-null image view means the item has an inline player. Its tag must hold a Boolean
        // saying whether the view opens as a separate video window, because the cast unboxes it.
        if (ivNewImage != null) {
            boolean isVideoWindow = (boolean) ivNewImage.getTag();
            // Without a PlayListener the tap is dropped before the item is marked read or tracked.
            if (playListener == null) {
                return;
            }
            if (!isVideoWindow) {
                // Inline playback needs a connection; when none is available an error is shown and
                // nothing is marked or tracked.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ImageUrlUtils.showNetworkError(context);
                    return;
                }
                //普通视频播放
                playListener.onPlayNews(item, videoContainer, false, groupPosition);
                // Inline plays are tracked differently in car model mode: the raw groupPosition
                // and seriesId are used there, instead of the computed event position.
                if (isCarModelMode()) {
                    NewsAnalytics.trackCarModelVideo(item.type, item.id, groupPosition, seriesId, item.rc_para);
                } else {
                    NewsAnalytics.trackVideoCover(item.type, item.id,
                            NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()), item.rc_para);
                }
            } else {
                // For the window case the PlayListener gets the image view and mode, presumably so
                // it can open its own view from that image.
                playListener.onPlayNewsView(item, ivNewImage, getMode());
                NewsAnalytics.trackNewsItem(item, NewsTools.getEventPosition(groupPosition, getStartPosition(),
                        getEndPosition()), getMode(), pageName, channelName, seriesId, extraInfo,
                        "");
            }
            // Both image-view branches reach this line, so any tap that gets past the listener and
            // network checks marks the item read.
            NewsPageState.getInstance().markRead(item.id, item.type);
        } else {
            // With no inline image, the video detail page opens by id with mode 0 and resumes from
            // the item's current progress.
            VideoDetailActivity.startByVideoId(context, 0, item.id, item.type, privilegeMode, item.mCurrentProgress);
            NewsPageState.getInstance().markRead(item.id, item.type);
            NewsAnalytics.trackNewsItem(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()), getMode(), pageName, channelName, seriesId, extraInfo,
                    "");
        }
    }

    public void handleNewsOpen(Context context, int groupPosition, News item, ImageView ivNewImage,
                               int privilegeMode, String newsType) {
        // Items of these four types open a video page. Any other type goes to the type 33 branch
        // or the detail branch below.
        if (item.type == 2 || item.type == 4 || item.type == 37
                || item.type == 45) {
            if (ivNewImage != null) {
                boolean isVideoWindow = (boolean) ivNewImage.getTag();
                // A tag of false opens continuous play, and a tag of true opens the video detail
                // page from the image view.
                if (!isVideoWindow) {
                    ContinuousPlayActivity.start(context, ivNewImage, item, getMode());
                } else {
                    VideoDetailActivity.startFromNews(context, ivNewImage, item, getMode());
                }
            } else {
                // Without an image view the detail page opens by id, starting at progress 0,
                // unlike handleNewsClick, which passes the stored progress.
                VideoDetailActivity.startByVideoId(context, getMode(), item.id, item.type, privilegeMode, 0);
            }
        } else if (item.type == 33) {
            // Type 33 passes 3 in place of the mode in MODE_RELATED lists and 5 everywhere else,
            // rather than getMode().
            NewsRouter.openNewsByType(context, item.type, getMode() == MODE_RELATED ? 3 : 5, item.id, privilegeMode, item);
        } else {
            try {
                // Types 20 and 21 open the detail page only when they carry detail content; an
                // empty newsDetail falls through to the type-based opener.
                if ((item.type == 20 || item.type == 21) && !TextUtils.isEmpty(item.newsDetail)) {

                    // Starts the recommendation request before navigating, so its result lands in
                    // NewsPageState while the detail page is already opening.
                    requestVideoRecommend(item, groupPosition);

                    NewsRouter.openNewsDetail(context, getMode(), privilegeMode, item);
                } else if (item.type == 43) {
                    NewsRouter.openNewsPartnerDetail(context, getMode(), privilegeMode, item);
                } else {
                    // 开启该资讯的相应类型详情页
                    NewsRouter.openNewsByType(context, item.type, getMode(), item.id, privilegeMode, item);
                }
            } catch (Throwable ex) {
                // Any exception from the routing above falls back to the type-based opener with
                // the same mode. The recommendation request filters by mode and type itself, so
                // calling it here for other types sends nothing.
                requestVideoRecommend(item, groupPosition);

                NewsRouter.openNewsByType(context, item.type, getMode(), item.id, privilegeMode, item);
            }
        }
        // Every path through the method, including the exception fallback, marks the item read
        // before tracking.
        NewsPageState.getInstance().markRead(item.id, item.type);
        // With skipped rows, feed mode passes endPosition minus startPosition as the third
        // argument, while other modes pass endPosition, and both then subtract skipCount. For
        // example, with start 10, end 30 and skipCount 2, feed mode passes 20 and other modes pass
        // 30, and 2 is taken off what getEventPosition returns.
        if (getSkipCount() > 0) {
            if (getMode() == MODE_FEED) {
                NewsAnalytics.trackNewsItemWithIndex(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition() - getStartPosition()) - getSkipCount(), getMode(), pageName, channelName, seriesId, extraInfo, newsType, extraValue);
            } else {
                NewsAnalytics.trackNewsItemWithIndex(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()) - getSkipCount(), getMode(), pageName, channelName, seriesId, extraInfo, newsType, extraValue);
            }
        } else {
            NewsAnalytics.trackNewsItemWithIndex(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()), getMode(), pageName, channelName, seriesId, extraInfo, newsType, extraValue);
        }
    }

    private void requestVideoRecommend(News item, int itemIndex) {
        // Acts only in feed mode and only for types 20 and 21; every other call returns without
        // touching shared state.
        if (getMode() == MODE_FEED && (item.type == 20 || item.type == 21)) {
            // Clears the shared image list before the request, so no earlier result remains while
            // the new one is pending.
            NewsPageState.getInstance().setImageUrls((List<String>) null);

            // The listener is told the tab index still held from the previous request before that
            // index is reset to -1.
            if (indexListener != null) {
                indexListener.onIndexChanged(NewsPageState.getInstance().getTabIndex());
            }
            NewsPageState.getInstance().setTabIndex(-1);

            StarLevelApi api = new StarLevelApi();
            // The response is matched to the item by item.id, which is passed as the last
            // argument.
            api.querySearchShowWords(new NetCallback<HttpResult<List<String>>>() {


                @Override
                public void onSuccess(String tag, HttpResult<List<String>> result) {
                    // Only a valid result with a non-empty list is stored. It also turns prefetch
                    // off and records the tapped row as the tab index, while an empty success
                    // leaves the cleared state in place.
                    if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data)) {
                        NewsPageState.getInstance().setPrefetch(false);
                        NewsPageState.getInstance().setImageUrls(result.data);
                        NewsPageState.getInstance().setTabIndex(itemIndex);
                    }
                }

                @Override
                public void onFail(String tag, Throwable throwable) {
                    // A failure repeats the clearing done before the request, so the state is
                    // again no list and tab index -1.
                    NewsPageState.getInstance().setImageUrls((List<String>) null);
                    NewsPageState.getInstance().setTabIndex(-1);
                }
            }, item.id);
        }
    }

    /**
     * Uses the given privilege mode and the card type name from NewsTypeNames as the analytics
     * news type.
     */
    public void handleNewsTapDefault(Context context, int groupPosition, News item, ImageView
            ivNewImage, int privilegeMode) {
        handleNewsOpen(context, groupPosition, item, ivNewImage, privilegeMode, NewsTypeNames.newsCardType(item));
    }

    /**
     * Like handleNewsTapDefault, but always with privilege mode 0.
     */
    public void handleNewsTapSimple(Context context, int groupPosition, News item, ImageView
            ivNewImage) {
        handleNewsOpen(context, groupPosition, item, ivNewImage, 0, NewsTypeNames.newsCardType(item));

    }

    /**
     * Marks the item read and tracks the click with the same position rule as handleNewsOpen, but
     * without opening anything and without extraValue.
     */
    public void trackNewsClick(Context context, int groupPosition, News item, String newsType) {
        NewsPageState.getInstance().markRead(item.id, item.type);
        if (getSkipCount() > 0) {
            if (getMode() == MODE_FEED) {
                NewsAnalytics.trackNewsItem(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition() - getStartPosition()) - getSkipCount(), getMode(), pageName, channelName, seriesId, extraInfo, newsType);
            } else {
                NewsAnalytics.trackNewsItem(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()) - getSkipCount(), getMode(), pageName, channelName, seriesId, extraInfo, newsType);
            }
        } else {
            NewsAnalytics.trackNewsItem(item, NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition()), getMode(), pageName, channelName, seriesId, extraInfo, newsType);
        }
    }


    /**
     * Hands the item and current mode to NewsRouter.shareNewsWithContent; the context must be an
     * Activity.
     */
    public void openNewsActivity(Context context, News item) {
        NewsRouter.shareNewsWithContent((Activity) context, getMode(), item);
    }


    /**
     * Hands the item and current mode to NewsRouter.shareNewsWithStatistics; the context must be
     * an Activity.
     */
    public void openNewsVideo(Context context, News item) {
        NewsRouter.shareNewsWithStatistics((Activity) context, getMode(), item);
    }
    /**
     * Passes this object itself to NewsRouter.shareNews, so the router can use its mode, listeners
     * and positions.
     */
    public void openNewsWithThis(Context context, News item) {
        NewsRouter.shareNews((Activity) context, item, this);
    }

    /**
     * moreMode plays no part in the result; only the current mode and the item reach
     * NewsRouter.shareNewsVideo.
     */
    public void openNewsDetailList(Context context, int moreMode, News item) {

        NewsRouter.shareNewsVideo((Activity) context, getMode(), item);
    }

    /**
     * privilegeMode plays no part in the result; the newsActionListener is passed on so the router
     * can report the action back.
     */
    public void openNewsWithListener(Context context, int privilegeMode, News item) {

        NewsRouter.openNewsItemAction((Activity) context, getMode(), item, newsActionListener);
    }

    /**
     * privilegeMode plays no part in the result; NewsRouter.openNewsMore gets the current mode and
     * the item.
     */
    public void openNewsCompact(Context context, int privilegeMode, News item) {

        NewsRouter.openNewsMore((Activity) context, getMode(), item);
    }


    public void openNewsFromCover(Context context, int privilegeMode, int position, News item) {
        // Type 34 opens the cover image list at the tapped cover index with empty extra strings.
        // The cast expects coverImgs to be an ArrayList instance at runtime.
        if (item.type == 34) {
            NewsRouter.shareImageList((Activity) context, (ArrayList) item.coverImgs, position, "", "");
        } else {
            try {
                // Other types follow the same detail-or-type choice as handleNewsOpen, but always
                // with mode and privilege 0, and with no read marking or analytics.
                if ((item.type == 20 || item.type == 21) && !TextUtils.isEmpty(item.newsDetail)) {
                    NewsRouter.openNewsDetail(context, 0, 0, item);
                } else {
                    NewsRouter.openNewsByType(context, item.type, 0, item.id, 0, item);
                }
            } catch (Throwable ex) {
                // Any exception from the routing above falls back to the type-based opener with
                // zeros.
                NewsRouter.openNewsByType(context, item.type, 0, item.id, 0, item);
            }
        }
    }

    public void loadRecommendUsers() {
        // Requests the recommended users with argument "0". Failures are ignored, so the listener
        // hears only about non-empty results.
        StarLevelApi api = new StarLevelApi();
        HttpClient.request(api.getFocusUsers("0")).callback(new NetCallback<HttpResult<List<RecommendUser>>>() {


            @Override
            public void onSuccess(String tag, HttpResult<List<RecommendUser>> httpResult) {
                // A listener that is unset when the response arrives causes the result to be
                // dropped, since the check happens in the callback rather than before the request.
                if (httpResult != null && !CollectionUtils.isEmpty(httpResult.data) && recommendListener != null) {
                    RecommendUserModel model = new RecommendUserModel();
                    model.userList = httpResult.data;
                    recommendListener.onRecommendLoaded(model);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {

            }
        }).execute();
    }


    @SuppressLint("CheckResult")
    public void praiseNewsAt(int channelID, News item, int groupPosition, String source) {
        if (item == null) {
            return;
        }
        // The status is read once and drives both the optimistic callback and the value sent, just
        // as in praiseNews.
        int supportStatus = item.supportStatus;
        if (actionCallback != null) {
            actionCallback.onSupportChanged(true, supportStatus == 0 ? 1 : 0, groupPosition);
        }
        StarLevelApi starLevelApi = new StarLevelApi();
        // Unlike praiseNews, this also sends the item type and the source string, and posts to
        // submitPraise. Success and failure are both ignored, so the optimistic callback state
        // stands.
        HttpClient.request(starLevelApi.submitPraise(item.id + "", item.type + "", supportStatus == 0 ? "1" : "0", source)).callback(new NetCallback<HttpResult<PariseModel>>() {


            @Override
            public void onSuccess(String tag, HttpResult<PariseModel> httpResult) {
                // 点赞成功，不处理
            }

            @Override
            public void onFail(String tag, Throwable throwable) {

            }
        }).execute();
    }

    @SuppressLint("CheckResult")
    public void requestFollow(final int uid, final int followType, final int groupPosition) {
        StarLevelApi starLevelApi = new StarLevelApi();
        // followType 0 means follow and any other value means unfollow. The same flag picks the
        // failure toast text.
        final boolean follow = followType == 0;
        starLevelApi.followUserByFlag(uid + "", follow, new NetCallback<HttpResult<FollowResultModel>>() {


            @Override
            public void onSuccess(String tag, HttpResult<FollowResultModel> httpResult) {
                // Status 1 counts as success. The callback receives the server's attentionType as
                // the new state, with groupPosition in the status slot.
                if (httpResult.status == 1) {
                    if (actionCallback != null) {
                        actionCallback.onFollowChanged(true, groupPosition, httpResult.data.attentionType);
                    }
                } else {
                    // A non-1 status reports failure with the original followType. It also
                    // broadcasts the server's attentionType for this uid on the event bus, so
                    // other screens can sync.
                    if (actionCallback != null) {
                        actionCallback.onFollowChanged(false, groupPosition, followType);
                    }
                    // The broadcast payload is the UserInfo serialised to JSON with Gson, posted
                    // under event code 1006.
                    UserInfo info = new UserInfo();
                    info.uid = uid;
                    info.followType = httpResult.data.attentionType;
                    String guid = new Gson().toJson(info);
                    BundleEventBus.getInstance().post(1006, guid);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                // A network failure reverts through the callback with the original followType, and
                // shows a toast whose text depends on the direction attempted.
                if (actionCallback != null) {
                    actionCallback.onFollowChanged(false, groupPosition, followType);
                }
                if (!follow) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }
        });
    }

    /**
     * 列表页开启播放广告
     */
    public void playAdInList(AdBean adBean, int position, ViewGroup player, ListVideoPlayManager.Position playPosition) {
        // Network type 0 is treated as no connection: an error is shown and nothing plays.
        if (NetworkUtils.getNetworkType(player.getContext()) == 0) {
            ImageUrlUtils.showNetworkError(player.getContext());
            return;
        }

        // Live lists hand ad playback to the PlayListener instead of the shared list player.
        if (getMode() == MODE_LIVE) {
            playListener.onPlayAd(adBean, player, position);
        } else if (NetworkUtils.isWifi() || NewsPageState.getInstance().isPlayerIdle()) {
            ListVideoPlayManager.getInstance().play(player, adBean.getVideoUrl(), position, playPosition, true);
        } else if (NetworkUtils.getNetworkType(player.getContext()) != 0) {
            // Reached only for a non-zero network type that is not Wi-Fi while the player is not
            // idle; the user is asked to confirm first.
            showVideoRemindDialog(adBean, position, player, playPosition);
        }

    }

    /**
     * 显示提示语
     */
    private void showVideoRemindDialog(final AdBean adBean, final int position, final ViewGroup player, final ListVideoPlayManager.Position playPosition) {
        // The container's context is cast to Activity to build the dialog, so the player must sit
        // in an Activity.
        final Context context = player.getContext();
        Dialog dialog = DialogBuilder.newInstance().setContent(
                context.getString(R.string.news_video_start_remend_content))
                .setButtons(new DialogButton() {


                    @Override
                    public String text() {
                        return context.getString(R.string.news_video_start_remend_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return context.getString(R.string.news_video_start_remend_enter);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // Confirming sets player mode 11 in NewsPageState before playback
                                // is retried.
                                NewsPageState.getInstance().setPlayerMode(11);
                                // A positive paused progress means earlier playback was paused, so
                                // it resumes rather than starting the ad over. Otherwise
                                // playAdInList runs its whole decision again.
                                if (ListVideoPlayManager.getInstance().getPausedProgress() > 0) {
                                    //暂停状态下 恢复播放
                                    ListVideoPlayManager.getInstance().resume();
                                } else {
                                    playAdInList(adBean, position, player, playPosition);
                                }
                            }
                        };
                    }
                }).create((Activity) context);
        // Back press and outside taps cannot dismiss the dialog, so it closes only through one of
        // its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void trackNewsAnalytics(@NonNull News model, int itemIndex) {
        // The subtraction happens before the string concatenation, since int minus int is
        // evaluated left to right and only then has "" added. For example, an event position of 7
        // with skipCount 2 gives "5".
        String groupPosition = NewsTools.getEventPosition(itemIndex, getStartPosition(), getEndPosition()) - getSkipCount() + "";
        String rcParaJson = "";
        // rc_para is turned into JSON only when present; otherwise the empty string is sent.
        if (model.rc_para != null) {
            Gson gson = new Gson();
            Map<String, String> map = model.rc_para;
            rcParaJson = gson.toJson(map);
        }
        // A non-empty position already on the model wins over the computed one.
        String position = model != null && model.position != null && !TextUtils.isEmpty(model.position) ? model.position : groupPosition;
        // Exposure type is 1 without rc_para and 2 with it, and a stuck item is always 3. For
        // example, rc_para present and stick false gives "2", while stick true gives "3" either
        // way.
        int type = TextUtils.isEmpty(rcParaJson) ? 1 : 2;
        type = model.stick ? 3 : type;
        NewsAnalytics.trackNewsExposure(model.serialId, position, rcParaJson, type + "");
    }


    public void handleAdClick(Context context, AdBean item, int groupPosition) {
        if (item == null) {
            return;
        }
        // Type 3 ads open a full-screen player and send a click track. All other types are marked
        // exposed and open their link, which needs an Activity context.
        if (item.getType() == 3) {
            VideoPlayActivity.launch(context, item.getVideoUrl());
            AdManager.getInstance().sendClickTrack(item);
        } else {
            AdManager.getInstance().onAdExposed(item);
            AdLinkOpener.openLink((Activity) context, item.getUrl(), item);
        }
        // Car model lists tag the event with page type, channel and series; all other modes send
        // the feed ad event. Both take their position from AdSDKManager rather than the row index.
        if (getMode() == MODE_CAR_MODEL) {
            AnalyticsTracker.getInstance().pageType("car_model").setChannel(channelName).setSeriesId(seriesId)
                    .setEventName("ad_chexing_content").setPosition(AdSDKManager.getAdPosition(item)).setEventType("ad_chexing")
                    .setCreativeId(item.getCreativeId()).send();
        } else {
            AnalyticsTracker.getInstance().setEventName("ad_xinxiliu_content")
                    .setPosition(AdSDKManager.getAdPosition(item)).setEventType("ad_xinxiliu")
                    .setCreativeId(item.getCreativeId()).send();
        }
    }

    public void handleAdPlay(Context context, AdBean item, int groupPosition, ViewGroup videoContainer) {
        if (item == null) {
            return;
        }
        if (item.getType() == 3) {
            // Type 3 ads play inline through playAdInList at the TOUTIAO_SHIPIN position, with the
            // row index as the play position.
            playAdInList(item, groupPosition, videoContainer, ListVideoPlayManager.Position.TOUTIAO_SHIPIN);
        } else {
            AdManager.getInstance().onAdExposed(item);
            AdLinkOpener.openLink((Activity) context, item.getUrl(), item);
        }
        // Unlike handleAdClick, this always sends the feed ad event, and takes its position from
        // getEventPosition on the row index.
        AnalyticsTracker.getInstance().setEventName("ad_xinxiliu_content")
                .setPosition(NewsTools.getEventPosition(groupPosition, getStartPosition(), getEndPosition())).setEventType("ad_xinxiliu")
                .setCreativeId(item.getCreativeId()).send();
    }


    @SuppressLint("CheckResult")
    public void requestInquiry(String serialId, String until, String type) {
        StarLevelApi starLevelApi = new StarLevelApi();
        // The lint suppression covers the discarded subscription result. Success does nothing
        // visible, and errors are swallowed by the empty consumer.
        starLevelApi.addInquiry(serialId, until, type).subscribe(new Consumer<HttpResult<InquiryModel>>() {


            @Override
            public void accept(HttpResult<InquiryModel> httpResult) throws Exception {
                if (httpResult.isSuccess()) {
                    // 发起询问成功
                }
            }
        }, new Consumer<Throwable>() {


            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 点击广告标题，跳转链接
     */
    public void handleAdTitleClick(Context context, AdBean item, int groupPosition) {
        // No null check here, so item must be non-null. The ad is marked exposed before its link
        // opens, and the context must be an Activity.
        AdManager.getInstance().onAdExposed(item);
        AdLinkOpener.openLink((Activity) context, item.getUrl(), item);
        // Uses the same mode split as handleAdClick, but with the title event names.
        if (getMode() == MODE_CAR_MODEL) {
            AnalyticsTracker.getInstance().pageType("car_model").setChannel(channelName).setSeriesId(seriesId)
                    .setEventName("ad_chexing_title").setPosition(AdSDKManager.getAdPosition(item)).setEventType("ad_chexing")
                    .setCreativeId(item.getCreativeId()).send();
        } else {
            AnalyticsTracker.getInstance().setEventName("ad_xinxiliu_title")
                    .setPosition(AdSDKManager.getAdPosition(item)).setEventType("ad_xinxiliu")
                    .setCreativeId(item.getCreativeId()).send();
        }
    }

    public void listenForIntent(Context context) {
        // The router may return null, in which case nothing is subscribed.
        Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
        if (observable != null) {
            // Each emitted Intent notifies the ReadyListener, checked at emission time; errors are
            // dropped silently.
            observable.subscribe(new Consumer<Intent>() {


                @Override
                public void accept(Intent intent) throws Exception {
                    if (readyListener != null) {
                        readyListener.onReady();
                    }
                }
            }, new Consumer<Throwable>() {


                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    public LiveTabListener getLiveTabListener() {
        return liveTabListener;
    }

    public NewsItemActions setLiveTabListener(LiveTabListener liveTabListener) {
        this.liveTabListener = liveTabListener;
        return this;
    }

    /**
     * The selected flag is passed to the listener as its turnPage argument.
     */
    public void dispatchLiveTab(int position, LiveChildTabModel.LiveChildTabBean tabBean, boolean selected) {
        if (liveTabListener != null) {
            liveTabListener.onLiveTabSelected(position, tabBean, selected);
        }
    }

    /***
     * 回调的接口组
     ***/
    public interface ReadyListener {
        void onReady();
    }

    /**
     * Implemented by the list owner. onPlayNews is always called here with lock false, and
     * onPlayAd is used only in MODE_LIVE.
     */
    public interface PlayListener {
        void onPlayNews(News news, ViewGroup player, boolean lock, int position);

        void onPlayNewsView(News news, ImageView iv, int mode);

        void onPlayAd(AdBean adBean, ViewGroup player, int position);
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface StopListener {
        void onStop2();
    }

    /**
     * onAdPosition receives the slot position, current row and prefetch count exactly as
     * dispatchAdPosition received them.
     */
    public interface AdListener {
        void onTopAd(NewsResConfig.TopAdBean item);

        void onAdPosition(int position, int currentRow, int prefetchCount);

        void onAdRefresh();
    }

    public interface TopicListener {
        void onTopicSelected(TopicGroupBean topic);
    }

    public interface IndexListener {
        void onIndexChanged(int index);
    }

    public interface RecommendListener {
        void onRecommendLoaded(RecommendUserModel model);
    }

    /**
     * onSupportChanged is always called with true and the toggled status before the request.
     * onFollowChanged receives the list position as its second argument.
     */
    public interface ActionCallback {
        void onSupportChanged(boolean supported, int status, int position);

        /**
         * The third argument is the server's attentionType on success, or the original followType
         * on failure.
         */
        void onFollowChanged(boolean followed, int status, int newStatus);
    }


    public interface TextListener {
        void onText(int position, String text);
    }

    public interface NewsActionListener {
        void onNewsAction(News news);

        /** Called when the list should refresh after an action; most lists need nothing. */
        default void onActionDone() {
        }
    }

    /**
     * onLiveTabSelected is reached through dispatchLiveTab, while this class makes no call to
     * onLiveTextChanged.
     */
    public interface LiveTabListener {
        void onLiveTabSelected(int position, LiveChildTabModel.LiveChildTabBean tab, boolean turnPage);

        void onLiveTextChanged(int position, String text);
    }
}
