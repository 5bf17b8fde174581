/*
 * Exposes the news module's screens, fragments and events to other modules through routed service
 * methods. Each method is published under the name in its @ServiceMethod annotation, and its
 * arguments are keyed by the @Parameter names. Most methods are thin adapters: they build a
 * fragment, launch an activity, post an event on the default EventBus, or type-check a fragment
 * handed back by the caller before calling into it. The one piece of shared state is the home
 * NewsIndexFragment. It is created in init and read by getEntry and by the home-tab, refresh and
 * publish-status methods, so those calls depend on init having run first. Two methods pass their
 * calls on to the personal.core service instead of handling them here.
 */
package com.ralvadex.news;

import io.reactivex.functions.Consumer;

import presenter.PlayerManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.MainTabCallback;
import com.ralvadex.libcommon.services.ModuleLifecycle;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.live.activity.LivePusherActivity;
import com.ralvadex.live.activity.LivePusherActivityVertial;
import com.ralvadex.news.activity.CarVideoMergeActivity;
import com.ralvadex.news.activity.MyLiveActivity;
import com.ralvadex.news.activity.MyProgrammesActivity;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.activity.RecommendUserActivity;
import com.ralvadex.news.activity.TopicDetailActivity;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.activity.WeMediaAlbumActivity;
import com.ralvadex.news.fragment.AllNewsFragment;
import com.ralvadex.news.fragment.ArticlePrintFragment;
import com.ralvadex.news.fragment.CarModelAutoFragment;
import com.ralvadex.news.fragment.CarModelNewsFragment;
import com.ralvadex.news.fragment.CollectionArticlesFragment;
import com.ralvadex.news.fragment.LiveVideoFragment;
import com.ralvadex.news.fragment.PersonalAllContentFragment;
import com.ralvadex.news.fragment.VideoGuideAtlasFragment;
import com.ralvadex.news.fragment.VideoGuideSummaryFragment;
import com.ralvadex.news.fragment.VideoPrintFragment;
import com.ralvadex.news.model.PublishStatusBarBean;
import com.ralvadex.news.model.event.FavEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.TabRefreshEvent;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this service path; the same scheme and host prefix is used when this class
 * forwards calls to personal.core.
 */
@ModuleService(value = "ralvadex://draronoApp/news.core")
public class NewsModuleService implements ModuleLifecycle {
    /**
     * Home news fragment shared by getEntry and the home-tab methods. It stays null until init
     * runs, which is why several methods check it before use.
     */
    NewsIndexFragment newsIndexFragment;
    /**
     * Single status bean reused for every publicZoneStateChange call; its fields are overwritten
     * in place rather than a new bean being built per update.
     */
    PublishStatusBarBean publishStatusBar = new PublishStatusBarBean();

    /**
     * Creates the home fragment at most once. The null check keeps a repeated init from replacing
     * a fragment that getEntry may already have handed out.
     */
    @Override
    public void init(Application context) {
        if (newsIndexFragment == null) {
            newsIndexFragment = new NewsIndexFragment();
        }
    }

    /**
     * Reports the module as usable unconditionally; the answer does not depend on init having run.
     */
    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {

    }

    /**
     * Callers supply the value under the key "userId", and it reaches AllNewsFragment.newInstance
     * as the tab id.
     */
    @ServiceMethod(value = "getPersonalAllNewsFragment")
    public Fragment getPersonalAllNewsFragment(@Parameter(value = "userId") int tabId) {
        return AllNewsFragment.newInstance(tabId);
    }

    /**
     * Updates a fragment the caller already holds instead of building a new one. Anything that is
     * not an AllNewsFragment, including null, is ignored, since instanceof is false for null.
     */
    @ServiceMethod(value = "setPersonalAllNewsFragment")
    public void setPersonalAllNewsFragment(@Parameter(value = "fragment") Fragment originAllNewsFragment, @Parameter(value = "userId") int tabId) {
        if (originAllNewsFragment instanceof AllNewsFragment) {
            ((AllNewsFragment) originAllNewsFragment).updateChannel(tabId);
        }
    }

    /**
     * Same type guard as above: a null or foreign fragment makes this a no-op, so callers get no
     * error for passing the wrong fragment.
     */
    @ServiceMethod(value = "refreshPersonalAllNewsFragment")
    public void refreshPersonalAllNewsFragment(@Parameter(value = "fragment") Fragment allNewsFragment) {
        if (allNewsFragment instanceof AllNewsFragment) {
            ((AllNewsFragment) allNewsFragment).refreshData();
        }
    }

    @ServiceMethod(value = "getPersonalAllContentFragment")
    public Fragment getPersonalAllContentFragment(@Parameter(value = "userId") int userId) {
        return PersonalAllContentFragment.newInstance(userId);
    }

    /**
     * The "userId" argument is passed to switchTabId, so the existing content fragment switches in
     * place rather than being recreated.
     */
    @ServiceMethod(value = "setPersonalAllContentFragment")
    public void setPersonalAllContentFragment(@Parameter(value = "fragment") Fragment allContentFragment, @Parameter(value = "userId") int userId) {
        if (allContentFragment instanceof PersonalAllContentFragment) {
            ((PersonalAllContentFragment) allContentFragment).switchTabId(userId);
        }
    }

    @ServiceMethod(value = "refreshPersonalAllContentFragment")
    public void refreshPersonalAllContentFragment(@Parameter(value = "fragment") Fragment allContentFragment) {
        if (allContentFragment instanceof PersonalAllContentFragment) {
            ((PersonalAllContentFragment) allContentFragment).refreshData();
        }
    }

    /**
     * The cacheControl flag is handed straight to the fragment factory; this method adds no
     * caching of its own.
     */
    @ServiceMethod(value = "getCarModelNewsFragment")
    public Fragment getCarModelNewsFragment(@Parameter(value = "serialId") String serialId,
                                            @Parameter(value = "cacheControl") boolean cacheControl) {
        return CarModelNewsFragment.newInstance(serialId, cacheControl);
    }

    @ServiceMethod(value = "openNewsDetailActivity")
    public void openNewsDetailActivity(@Parameter(value = "context") Context context,
                                       @Parameter(value = "type") int type,
                                       @Parameter(value = "from") int from,
                                       @Parameter(value = "newsId") String newsId,
                                       @Parameter(value = "clickType") int clickType) {
        // Argument order differs from the parameter order: newsId goes first, then type and
        // clickType.
        NewsDetialActivity.startNewsDetail(context, newsId, type, clickType);
    }

    @ServiceMethod(value = "openVideoDetailActivity")
    public void openVideoDetailActivity(@Parameter(value = "context") Context context,
                                        @Parameter(value = "from") int from,
                                        @Parameter(value = "videoType") int videoType,
                                        @Parameter(value = "type") int type,
                                        @Parameter(value = "videoId") String videoId,
                                        @Parameter(value = "clickType") int clickType,
                                        @Parameter(value = "userId") int userId) {
        // Arguments are reordered for startByUser: from and videoId come first and type comes
        // last, so a change to either signature must keep this mapping in step.
        VideoDetailActivity.startByUser(context, from, videoId, videoType, clickType, userId, type);
    }

    /**
     * Unlike openVideoDetailActivity, this returns the Observable of Intent built by
     * VideoDetailActivity and does not call startActivity itself. It also carries the "videoSeek"
     * value through as the seek time.
     */
    @ServiceMethod(value = "openVideoDetailActivityFromService")
    public Observable<Intent> openVideoDetailActivityFromService(@Parameter(value = "context") Context context,
                                                                 @Parameter(value = "from") int from,
                                                                 @Parameter(value = "videoId") String videoId,
                                                                 @Parameter(value = "videoType") int videoType,
                                                                 @Parameter(value = "type") int type,
                                                                 @Parameter(value = "clickType") int clickType,
                                                                 @Parameter(value = "userId") int userId,
                                                                 @Parameter(value = "videoSeek") int seekTime) {
        // The context is cast to Activity, so callers must pass an Activity. An application or
        // service context makes this cast throw ClassCastException.
        return VideoDetailActivity.createIntentObservable((Activity) context, from, videoId, videoType, clickType, userId, seekTime, type);
    }

    @ServiceMethod(value = "openLiveDetailActivity")
    public void openLiveDetailActivity(@Parameter(value = "context") Context context,
                                       @Parameter(value = "from") int from,
                                       @Parameter(value = "liveId") String liveId) {
        // The concatenation turns liveId into a String; a null liveId becomes the text "null"
        // rather than staying null.
        WatchLiveActivity.launchWithFrom(context, "" + liveId, from);
    }

    @ServiceMethod(value = "openMediaAlbumActivity")
    public void openMediaAlbumActivity(@Parameter(value = "context") Context context,
                                       @Parameter(value = "from") int from,
                                       @Parameter(value = "albumId") String albumId) {
        WeMediaAlbumActivity.launch(context, albumId);
    }

    @ServiceMethod(value = "openPersonalHomepageActivity")
    public void openPersonalHomepageActivity(@Parameter(value = "context") Context context,
                                             @Parameter(value = "from") int from,
                                             @Parameter(value = "userId") int userId) {
        // Not handled in this module: the call is re-dispatched to personal.core with the same
        // three parameter keys, so that service must accept context, from and userId.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPersonalHomepageActivity")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("userId", userId)
                .execute();
    }

    @ServiceMethod(value = "openLivePusherActivity")
    public void openLivePusherActivity(@Parameter(value = "context") Context context,
                                       @Parameter(value = "liveId") String liveid,
                                       @Parameter(value = "pushurl") String pushurl,
                                       @Parameter(value = "totalvisit") String totalvisit,
                                       @Parameter(value = "begintime") String begintime,
                                       @Parameter(value = "likes") String likes,
                                       @Parameter(value = "title") String title,
                                       @Parameter(value = "relativetime") String relativetime,
                                       @Parameter(value = "status") String status,
                                       @Parameter(value = "liveOverBgUrl") String liveOverBgUrl,
                                       @Parameter(value = "screenType") int screenType) {
        // Only screenType 1 picks the vertical pusher; every other value, such as 0 or 2, falls
        // through to LivePusherActivity. Both receive the same ten arguments in the same order.
        if (screenType == 1) {
            LivePusherActivityVertial.launch(context, liveid, pushurl, totalvisit, begintime, likes, title, relativetime, status, liveOverBgUrl);
        } else {
            LivePusherActivity.launch(context, liveid, pushurl, totalvisit, begintime, likes, title, relativetime, status, liveOverBgUrl);
        }
    }

    @ServiceMethod(value = "setPublishButtonVisibility")
    public void setPublishButtonVisibility(@Parameter(value = "visible") boolean visible) {
        // Ignored until init has created the home fragment.
        if (newsIndexFragment != null) {
            newsIndexFragment.refreshRecommendViews(visible);
        }
    }

    @Override
    public MainTabCallback getEntry() {
        // Returns null if called before init.
        return newsIndexFragment;

    }

    @ServiceMethod(value = "refreshComplete")
    public void refreshComplete(@Parameter(value = "from") String from) {
        // The literal-first equals makes a null from value take the else branch without throwing.
        // For example, "smallVideo" posts TabRefreshEvent("smallVideo") locally, while any other
        // value, such as "mine", is forwarded to personal.core.
        if("smallVideo".equals(from)||
                "questionanswer".equals(from)){
            EventBus.getDefault().post(new TabRefreshEvent(from));
        }else{
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("refreshComplete")
                    .addMethodParams("from", from)
                    .execute();
        }
    }

    @ServiceMethod(value = "openRecommendUserActivity")
    public void openRecommendUserActivity(@Parameter(value = "key-context") Context context) {
        // This method reads its context under the key "key-context", not "context" as elsewhere,
        // so callers must use that exact key.
        RecommendUserActivity.start(context);
    }

    @ServiceMethod(value = "openVideoPlayActivity")
    public void openVideoPlayActivity(@Parameter(value = "context") Context context,
                                      @Parameter(value = "url") String videoUrl) {
        VideoPlayActivity.launch(context, videoUrl);
    }

    @ServiceMethod(value = "openTopicDetailActivity")
    public void openTopicDetailActivity(@Parameter(value = "context") Context context,
                                        @Parameter(value = "topicId") String topicId) {
        TopicDetailActivity.start(context, topicId);
    }

    @ServiceMethod(value = "openPointCpActivity")
    public void openPointCpActivity(@Parameter(value = "context") Context context,
                                    @Parameter(value = "id") long id,
                                    @Parameter(value = "serialId") String serialId,
                                    @Parameter(value = "collectionId") String collectionId) {
        // Delegates with a fixed final argument of 1, whereas openCarVideoMergeActivity takes type
        // and from from the caller.
        CarVideoMergeActivity.launch(context, id, serialId, collectionId, 1);
    }

    @ServiceMethod(value = "getVideoGuideSummaryFragment")
    public Fragment getVideoGuideSummaryFragment(@Parameter(value = "id") String id,
                                                 @Parameter(value = "cacheControl") boolean cacheControl) {
        return VideoGuideSummaryFragment.newInstance(id, cacheControl);
    }

    /**
     * Loading is a separate step from creation: the host passes the fragment from
     * getVideoGuideSummaryFragment back here to run loadData.
     */
    @ServiceMethod(value = "processVideoGuideSummaryInitData")
    public void processVideoGuideSummaryInitData(@Parameter(value = "key_fragment") Fragment fragment) {
        if (fragment instanceof VideoGuideSummaryFragment) {
            ((VideoGuideSummaryFragment) fragment).loadData();
        }
    }

    @ServiceMethod(value = "getVideoGuideAtlasFragment")
    public Fragment getVideoGuideAtlasFragment(@Parameter(value = "id") String id) {
        return VideoGuideAtlasFragment.newInstance(id);
    }

    /**
     * Selection hook for the summary tab; any other fragment type is ignored.
     */
    @ServiceMethod(value = "onVideoGuideSummarySelected")
    public void onVideoGuideSummarySelected(@Parameter(value = "key_fragment") Fragment fragment) {
        if (fragment instanceof VideoGuideSummaryFragment) {
            ((VideoGuideSummaryFragment) fragment).refreshVisibleHolders();
        }
    }

    @ServiceMethod(value = "onVideoGuideAtlasSelected")
    public void onVideoGuideAtlasSelected(@Parameter(value = "key_fragment") Fragment fragment) {
        // Only a VideoGuideAtlasFragment reacts to selection; a summary fragment passed here does
        // nothing.
        if (fragment instanceof VideoGuideAtlasFragment) {
            ((VideoGuideAtlasFragment) fragment).onSelected();
        }
    }

    @ServiceMethod(value = "onUpdateFavCarState")
    public void onUpdateFavCarState(@Parameter(value = "serialId") String serialId,
                                    @Parameter(value = "state") int state) {
        // Broadcasts instead of calling a fragment, so every subscriber to FavCarEvent sees the
        // new state for the serialId.
        EventBus.getDefault().post(new FavEvent.FavCarEvent(serialId, state));
    }

    @ServiceMethod(value = "onCarModelNewsSelected")
    public void onCarModelNewsSelected(@Parameter(value = "fragment") Fragment fragment) {
        // Pairs with onCarModelNewsUnSelected: auto-load is switched on when the tab is entered
        // and off when it is left.
        if (fragment != null && fragment instanceof CarModelNewsFragment) {
            // 选中时开启自动加载
            ((CarModelNewsFragment) fragment).enableAutoLoad();
        }
    }

    @ServiceMethod(value = "onCarModelNewsUnSelected")
    public void onCarModelNewsUnSelected(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment != null && fragment instanceof CarModelNewsFragment) {
            // 切换的时候需要禁用自动加载
            ((CarModelNewsFragment) fragment).disableAutoLoad();
        }
    }

    @ServiceMethod(value = "onCarModelOnOffsetChange")
    public void onCarModelOnOffsetChange(@Parameter(value = "fragment") Fragment fragment, @Parameter(value = "verticalOffset") int verticalOffset) {
        // The caller's AppBar vertical offset is forwarded unchanged to onTabChanged.
        if (fragment != null && fragment instanceof CarModelNewsFragment) {
            // 响应全局appBar位移监听
            ((CarModelNewsFragment) fragment).onTabChanged(verticalOffset);
        }
    }

    @ServiceMethod(value = "onCarModelNewsDialogOpen")
    public void onCarModelNewsDialogOpen(@Parameter(value = "key_fragment") BPBaseFragment fragment) {
        // The parameter is typed BPBaseFragment, so the caller must pass that type; instanceof
        // then narrows it to CarModelNewsFragment before onDataEmpty.
        if (fragment != null && fragment instanceof CarModelNewsFragment) {
            ((CarModelNewsFragment) fragment).onDataEmpty();
        }
    }

    @ServiceMethod(value = "processCarModelNewsFragmentInitData")
    public void processCarModelNewsFragmentInitData(@Parameter(value = "key_fragment") Fragment fragment) {
        // As with the video guide summary, data loading is triggered here rather than when
        // getCarModelNewsFragment builds the fragment.
        if (fragment instanceof CarModelNewsFragment) {
            ((CarModelNewsFragment) fragment).loadData();
        }
    }


    @ServiceMethod(value = "getCollectionArticlesFragment")
    public CollectionArticlesFragment getCollectionArticlesFragment() {
        return CollectionArticlesFragment.newInstance();
    }

    /**
     * The footprint fragments come from prepareData rather than newInstance; the video and live
     * footprint getters below follow the same pattern.
     */
    @ServiceMethod(value = "getFootPrintNewsFragment")
    public Fragment getFootPrintNewsFragment() {
        return ArticlePrintFragment.prepareData();
    }

    /**
     * Single-argument factory; getCarModelVideoFragment is the variant that also forwards
     * cacheControl.
     */
    @ServiceMethod(value = "getCarModelAutoFragment")
    public CarModelAutoFragment getCarModelAutoFragment(@Parameter(value = "serialId") String serialId) {
        return CarModelAutoFragment.newInstance(serialId);
    }

    @ServiceMethod(value = "onFootPrintSelected")
    public void onFootPrintSelected(@Parameter(value = "fragment") Fragment fragment) {
    }

    @ServiceMethod(value = "onVideoCarModelSelected")
    public void onVideoCarModelSelected(@Parameter(value = "fragment") Fragment fragment) {
        // Exposure tracking runs on selection, and onVideoCarModelUnSelected pauses the player
        // when the tab is left.
        if (fragment != null && fragment instanceof CarModelAutoFragment) {
            CarModelAutoFragment carModelAutoFragment = (CarModelAutoFragment) fragment;
            carModelAutoFragment.trackExposure();
        }
    }

    @ServiceMethod(value = "getFootPrintVideoFragment")
    public Fragment getFootPrintVideoFragment() {
        return VideoPrintFragment.prepareData();
    }

    @ServiceMethod(value = "getFootPrintLiveVideoFragment")
    public Fragment getFootPrintLiveVideoFragment() {
        return LiveVideoFragment.prepareData();
    }

    @ServiceMethod(value = "onVideoPlayKeyDownEvent")
    public void onVideoPlayKeyDownEvent(@Parameter(value = "keyCode") int keyCode,
                                        @Parameter(value = "event") KeyEvent event) {
        // Only the back key reaches the player. Any exception is caught and printed, so it never
        // propagates to whoever dispatched the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                PlayerManager.getInstance().isVideoCompleted();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no null check, so calling this before init throws NullPointerException. The
     * consumer is stored on the home fragment.
     */
    @ServiceMethod(value = "onHomeTabChangeEvent")
    public void onHomeTabChangeEvent(@Parameter(value = "consumer") Consumer<Boolean> consumer){
        newsIndexFragment.setRefreshCallback(consumer);
    }

    @ServiceMethod(value = "callHomeFragmentRefresh")
    public void callHomeFragmentRefresh(@Parameter(value = "isNeedRefresh") Boolean isNeedRefresh){
        // Same init precondition as above. The boxed Boolean is passed through as given, including
        // null.
        newsIndexFragment.onRefreshCallback(isNeedRefresh);
    }

    @ServiceMethod(value = "openMyLiveActivity")
    public void openMyLiveActivity(@Parameter(value = "context") Context context) {
        MyLiveActivity.start(context);
    }

    @ServiceMethod(value = "openCarVideoMergeActivity")
    public void openCarVideoMergeActivity(@Parameter(value = "context") Context context,
                                          @Parameter(value = "id") long id,
                                          @Parameter(value = "serialId") String serialId,
                                          @Parameter(value = "imgUrl") String imgUrl,
                                          @Parameter(value = "type") int type,
                                          @Parameter(value = "from") int from) {
        // A null fills the slot between id and serialId, while type and from come from the caller.
        CarVideoMergeActivity.launchWithIds(context, id, null, serialId, imgUrl, type, from);
    }

    @ServiceMethod(value = "openTopicListNewActivity")
    public void openTopicListNewActivity(@Parameter(value = "context") Context context,
                                         @Parameter(value = "id") String topicId,
                                         @Parameter(value = "from") int from) {
        TopicListNewActivity.start(context, topicId);
    }

    @ServiceMethod(value = "onVideoCarModelUnSelected")
    public void onVideoCarModelUnSelected(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment != null && fragment instanceof CarModelAutoFragment) {
            // 切换的时候需要暂停指定列表的自动播放
            CarModelAutoFragment carModelAutoFragment = (CarModelAutoFragment) fragment;
            carModelAutoFragment.pausePlayer();
        }
    }

    /**
     * The id is read under the key "id" and used as the serial id.
     */
    @ServiceMethod(value = "getCarModelVideoFragment")
    public CarModelAutoFragment getCarModelVideoFragment(@Parameter(value = "id") String serialId,
                                                         @Parameter(value = "cacheControl") boolean cacheControl) {
        return CarModelAutoFragment.newInstance(serialId, cacheControl);
    }

    @ServiceMethod(value = "processCarModelVideoInitData")
    public void processCarModelVideoInitData(@Parameter(value = "fragment") Fragment fragment) {
        // The video counterpart of processCarModelNewsFragmentInitData: creation and loading stay
        // separate calls.
        if (fragment instanceof CarModelAutoFragment) {
            ((CarModelAutoFragment) fragment).loadData();
        }
    }

    @ServiceMethod(value = "publishDynamicInfoToList")
    public void publishDynamicInfoToList(@Parameter(value = "context") Context context,
                                         @Parameter(value = "id") String id,
                                         @Parameter(value = "title") String title,
                                         @Parameter(value = "list") List<String> list) {
        // The caller's values are copied into a fresh event object. The list field gets the
        // caller's list reference itself, so subscribers see that same list object.
        NewsEvent.DynamicInfo dynamicInfo = new NewsEvent.DynamicInfo();
        dynamicInfo.id = id;
        dynamicInfo.list = list;
        dynamicInfo.title = title;
        EventBus.getDefault().post(dynamicInfo);
    }

    @ServiceMethod(value = "isShowFocusTab")
    public boolean isShowFocusTab() {
        // Reports false before init instead of throwing.
        if (newsIndexFragment == null) {
            return false;
        }
        return newsIndexFragment.hasFocusFragment();
    }


    @ServiceMethod(value = "openProgramDetailActivity")
    public void openProgramDetailActivity(@Parameter(value = "context") Context context
            , @Parameter(value = "id") String liveId) {
        ProgramDetailActivity.start(context, liveId);
    }

    @ServiceMethod(value = "openMyProgrammesActivity")
    public void openMyProgrammesActivity(@Parameter(value = "context") Context context) {
        // Casts context to Activity, so a non-Activity context throws ClassCastException.
        MyProgrammesActivity.start((Activity) context);
    }

    @ServiceMethod(value = "showNewsHomeTabLine")
    public void showNewsHomeTabLine(@Parameter(value = "isShow") boolean isShow) {
        if (newsIndexFragment != null) {
            newsIndexFragment.setLineTabVisible(isShow);
        }
    }

    @ServiceMethod(value = "jump2NeedTab")
    public void jump2NeedTab(@Parameter(value = "context") Context context, @Parameter(value = "tabId") int tabId) {
        // The tabId is appended as the id query value; for example, tabId 3 yields
        // "...main?tab=news&id=3".
        Router2.build("ralvadex.yicheapp://drarono.app/main?tab=news&id="+tabId).go(context);
    }

    @ServiceMethod(value = "publicZoneStateChange")
    public void publicZoneStateChange(@Parameter(value = "id") String id,
                                      @Parameter(value = "type") int type,
                                      @Parameter(value = "content") String content,
                                      @Parameter(value = "photoList") ArrayList<String> photoList,
                                      @Parameter(value = "videoImgPath") String videoImgPath,
                                      @Parameter(value = "videoPath") String videoPath,
                                      @Parameter(value = "videoId") String videoId,
                                      @Parameter(value = "state") int state,
                                      @Parameter(value = "videoWidth") int videoWidth,
                                      @Parameter(value = "videoHeight") int videoHeight,
                                      @Parameter(value = "errorInfo") String errorInfo) {
        // Every field is reassigned on each call, so nothing from an earlier update carries over.
        // The setters are chained, each returning the bean.
        publishStatusBar.setId(id).setType(type).setContent(content).setPhotoList(photoList).setVideoImgPath(videoImgPath).setVideoPath(videoPath)
                .setVideoId(videoId).setState(state).setVideoWidth(videoWidth).setVideoHeight(videoHeight).setErrorInfo(errorInfo);
        // Delivered only when both the home fragment and its focus fragment exist; otherwise the
        // update is kept only in publishStatusBar. The focus fragment receives the shared bean
        // itself, so later calls change the object it already holds.
        if (newsIndexFragment != null && newsIndexFragment.getFocusFragment() != null) {
            newsIndexFragment.getFocusFragment().setPublishStatusBean(publishStatusBar);
        }
    }
}
