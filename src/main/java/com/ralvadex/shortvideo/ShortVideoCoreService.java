package com.ralvadex.shortvideo;

import presenter.VideoPublisher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.ShortVideoModuleService;
import com.ralvadex.shortvideo.activity.PublishActivity;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.shortvideo.fragment.InteractionPersonalFragment;
import com.ralvadex.shortvideo.fragment.ShortVideoListFragment;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.drarono.router.Router;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

/**
 * The short-video module's service (shortVideo.core): the recommended short videos that the news
 * home shows as its short-video tab, and that tab's refresh and visibility; a car model's short
 * videos for the car model page's video tab; a user's short videos for the personal page's tab;
 * the detail, topic, record and publish screens, and the upload's listener, retry and start.
 */
@ModuleService(value = "ralvadex://draronoApp/shortVideo.core")
public class ShortVideoCoreService implements ShortVideoModuleService {

    /** The list handed out last by getEntry; dropped in release. */
    private RecommendListFragment entry;

    /** Follows the current upload (set by the page that publishes); VideoPublisher reports to it. */
    private VideoPublishListener publishListener;

    @Override
    public void init(Application application) {
    }

    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {
        entry = null;
    }

    @ServiceMethod(value = "getEntry")
    public BPBaseFragment getEntry() {
        entry = RecommendListFragment.newInstance();
        return entry;
    }

    @ServiceMethod(value = "refreshRecommendVideos")
    public void refreshRecommendVideos() {
        if (entry != null) {
            entry.scrollToTopAndRefresh();
        }
    }

    /** The news home's bottom tab was left (false) or came back (true) while this tab is shown. */
    @ServiceMethod(value = "bottomTabChange")
    public void bottomTabChange(@Parameter(value = "isVisible") boolean isVisible) {
        if (entry != null) {
            entry.setFeedActive(isVisible);
        }
    }

    @ServiceMethod(value = "isShortVideoPublishing")
    public boolean isShortVideoPublishing() {
        return VideoPublisher.getInstance().isPublishing();
    }

    /**
     * A car model's short videos; with cacheControl they load only when the tab asks
     * (callShortVideoTabInit). from is the page's position on its host and is not needed here.
     */
    @ServiceMethod(value = "getShortVideoTabFragmentInCarModel")
    public BPBaseFragment getShortVideoTabFragmentInCarModel(@Parameter(value = "serialId") String serialId,
                                                            @Parameter(value = "from") int from,
                                                            @Parameter(value = "cacheControl") boolean cacheControl) {
        return ShortVideoListFragment.newInstance(serialId, cacheControl);
    }

    @ServiceMethod(value = "callShortVideoTabInit")
    public void callShortVideoTabInit(@Parameter(value = "fragment") BPBaseFragment fragment) {
        if (fragment instanceof ShortVideoListFragment) {
            ((ShortVideoListFragment) fragment).loadData();
        }
    }

    @ServiceMethod(value = "onShortVideoTabSelected")
    public void onShortVideoTabSelected(@Parameter(value = "fragment") BPBaseFragment fragment) {
        if (fragment instanceof ShortVideoListFragment) {
            ((ShortVideoListFragment) fragment).exposeVisibleItems();
        }
    }

    /** A user's published short videos (the personal page's short-video tab); from is not needed here. */
    @ServiceMethod(value = "getPersonalFragment")
    public BPBaseFragment getPersonalFragment(@Parameter(value = "userid") String userId,
                                              @Parameter(value = "from") int from) {
        return InteractionPersonalFragment.newInstance(userId);
    }

    /** The personal page shows another user, or reloads: its short-video tab lists that user's videos again. */
    @ServiceMethod(value = "refreshPersonalFragment")
    public void refreshPersonalFragment(@Parameter(value = "key-fragment") BPBaseFragment fragment,
                                        @Parameter(value = "userid") String userId,
                                        @Parameter(value = "from") int from) {
        if (fragment instanceof InteractionPersonalFragment) {
            ((InteractionPersonalFragment) fragment).reloadForUser(userId);
        }
    }

    /**
     * Opens the detail on the video at selectPos of videoIds (the first when selectPos is outside
     * the ids), by its route with its id as UserSession.start does; page is not needed here.
     */
    @ServiceMethod(value = "startVideoDetail")
    public void startVideoDetail(@Parameter(value = "context") Context context,
                                 @Parameter(value = "from") String from,
                                 @Parameter(value = "selectPos") int selectPos,
                                 @Parameter(value = "videoIds") long[] videoIds,
                                 @Parameter(value = "coverImage") String coverImage,
                                 @Parameter(value = "videoType") int videoType) {
        if (context == null || videoIds == null || videoIds.length == 0) {
            return;
        }
        int position = selectPos >= 0 && selectPos < videoIds.length ? selectPos : 0;
        Router.buildWithUri(UserSession.DETAIL_URI)
                .with("id", (int) videoIds[position])
                .with("from", from)
                .with("coverimage", coverImage)
                .with("videoType", videoType)
                .go(context);
    }

    @ServiceMethod(value = "startTopicDetail")
    public void startTopicDetail(@Parameter(value = "context") Context context,
                                 @Parameter(value = "from") int from,
                                 @Parameter(value = "topicId") int topicId,
                                 @Parameter(value = "topicName") String topicName) {
        TopicVideoListActivity.start(context, topicName, from, topicId);
    }

    /** The recorder for a forum or the moments page (serialId carries the forum's id). */
    @ServiceMethod(value = "startVideoRecord")
    public void startVideoRecord(@Parameter(value = "key_activity") Activity activity,
                                 @Parameter(value = "key_from") int from,
                                 @Parameter(value = "key_serialName") String serialName,
                                 @Parameter(value = "key_serialId") String serialId,
                                 @Parameter(value = "key_title") String title) {
        RecordActivity.startRecordWithSerial(activity, from, serialName, serialId, title, null);
    }

    /** The publish page on a saved draft (its id and JSON). */
    @ServiceMethod(value = "openVideoPublish")
    public void openVideoPublish(@Parameter(value = "context") Context context,
                                 @Parameter(value = "from") int from,
                                 @Parameter(value = "draftId") int draftId,
                                 @Parameter(value = "jsonStr") String jsonStr) {
        PublishActivity.start(context, draftId, jsonStr, from);
    }

    @ServiceMethod(value = "setVideoPublishListener")
    public void setVideoPublishListener(@Parameter(value = "listener") VideoPublishListener listener) {
        publishListener = listener;
    }

    @ServiceMethod(value = "getVideoPublishListener")
    public VideoPublishListener getVideoPublishListener() {
        return publishListener;
    }

    /** Retries the upload that failed: finishes what is left of it. */
    @ServiceMethod(value = "republicVideo")
    public void republicVideo() {
        VideoPublisher.getInstance().publishPending();
    }

    /** Publishes a video from another page's bundle (its paths, or the uploaded video's id). */
    @ServiceMethod(value = "publishShortVideoImmediately")
    public void publishShortVideoImmediately(@Parameter(value = "publishParams") Bundle publishParams,
                                             @Parameter(value = "from") int from) {
        VideoPublisher.getInstance().publishFromBundle(publishParams, from);
    }
}
