/*
 * Turns video player controller callbacks into analytics events, toasts and a few side actions for
 * the video currently bound to it. bindModel copies the video id, video type and author id out of
 * a YCPlayerModel, and nearly every other method uses those copied fields to fill the content id
 * and content type of an AnalyticsTracker event. bindModel should therefore run before any
 * callback fires, or events carry a null id and type 0. Several overrides do something other than
 * their method names suggest: they submit a report request, send dislike feedback, open an ad
 * route, finish an activity, or return account data and a weekly reminder decision.
 */
package com.ralvadex.news.analytics;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;
import presenter.NewsPrefs;
import presenter.PlayerControllerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.MianliulianganniuModel;
import com.ralvadex.news.untils.NewsDetailOpener;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.UserAccountHelper;

/**
 * 播放器点击事件埋点
 */

public class PlayerAnalytics extends PlayerControllerAdapter {
    /**
     * Used as the position of several events, and also returned by getFeedbackTag for code 3.
     */
    public static final String SOURCE_MORE = "gengduo";
    /**
     * Key read from the model's extra params in bindModel to fill authorId.
     */
    public static final String KEY_AUTHOR_ID = "key_int_author_id";
    /**页面标题*/
    public static final String KEY_PAGE_TITLE = "key_string_page_title";
    /**
     * Kept only so applyOptions can read the URL, title and unique id of the bound video.
     */
    private YCPlayerModel playerModel;
    private Context context;
    private String videoId;
    private int videoType;
    private int authorId;
    /**
     * Sent with dislike feedback in onOptionSelected.
     */
    private String sourcePage;
    /**
     * Fixed at construction and forwarded to NewsAnalytics.reportLooping.
     */
    private boolean fullscreenFlag;

    public PlayerAnalytics(Context context, boolean fullscreenFlag) {
        this.context = context;
        this.fullscreenFlag = fullscreenFlag;
        // Captures the shared page source at construction time; a later change in DataManager is
        // not seen unless setSourcePage is called.
        this.sourcePage = DataManager.getInstance().pageSource;
    }

    @Override
    public void bindModel(YCPlayerModel playerModel) {
        this.playerModel = playerModel;
        // With a null model only playerModel is cleared; videoId, videoType and authorId keep the
        // values of the previously bound video.
        if (playerModel != null) {
            this.videoId = playerModel.videoId;
            this.videoType = playerModel.videoType;
            this.authorId = playerModel.getExtParams().getInt(KEY_AUTHOR_ID);
        }
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public void applyScreenMode(int mode, boolean isFullScreen) {
        // Both parameters are ignored; every call sends the same favourite-style event for the
        // bound video.
        AnalyticsTracker.getInstance().setEventName("shoucang")
                .setPosition(SOURCE_MORE)
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void setFeature(int feature, boolean state) {
        // The toast text depends only on state, while the event position comes from feature
        // through getFeedbackTag.
        if (state) {
            ToastUtils.show("已开启音频后台播放");
        } else {
            ToastUtils.show("已关闭音频后台播放");
        }
        AnalyticsTracker.getInstance().setEventName("houtaibofang")
                .setPosition(getFeedbackTag(feature))
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public boolean isFeatureEnabled(int feature) {
        // Only codes 2 and 1 send an event; any other code sends nothing.
        if (feature == 2) {
            AnalyticsTracker.getInstance().setEventName("dapinggengduo")
                    .setContentId(videoId)
                    .setContentType(getSourceTag(videoType))
                    .send();
        } else if (feature == 1) {
            AnalyticsTracker.getInstance().setEventName("gongneng")
                    .setPosition("youshang")
                    .setContentId(videoId)
                    .setContentType(getSourceTag(videoType))
                    .send();
        }
        // The result is always false whatever the code, so callers only ever get the side-effect
        // event.
        return false;
    }

    @Override
    public void setDisplayFlag(int displayFlag, boolean state) {
        // state is ignored; only displayFlag shapes the event, through getFeedbackTag.
        AnalyticsTracker.getInstance().setEventName("touping")
                .setPosition(getFeedbackTag(displayFlag))
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void release() {
        AnalyticsTracker.getInstance().setEventName("jubao")
                .setPosition(SOURCE_MORE)
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void applyOptions(OptionsBean optionBean) {
        // Without a bound model nothing is sent, because the request needs the model's URL, title
        // and unique id.
        if (playerModel == null) return;
        String videoURL = playerModel.videoURL;
        // An empty or null video URL is replaced by a fixed label before it is sent.
        String url = TextUtils.isEmpty(videoURL) ? "视频" : videoURL;
        String title = playerModel.title;
        // An empty title falls back to the video id; a title of 50 or more characters is cut to
        // its first 49, so both a 50-char and a 60-char title become 49 chars.
        if (TextUtils.isEmpty(title)) {
            title = playerModel.videoId + "";
        } else if (title.length() >= 50) {
            title = title.substring(0, 49);
        }
        // The model's unique id, not its URL, goes into the third argument of the request.
        String videoUrl = playerModel.uniqueId;
        // Argument order must match StarLevelApi.reportContent; the selected option id goes fourth.
        HttpClient.request(new StarLevelApi().reportContent(authorId, videoId, videoUrl, optionBean.getId(), url, title, videoType))
                .callback(new AvailableListener() {
                    @Override
                    public void onSuccess(String type, Object result) {
                        // The raw result is cast to HttpResult, so any other result type throws
                        // ClassCastException here.
                        onSuccessResult(type, (HttpResult) result);
                    }

                    public void onSuccessResult(String type, HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            ToastUtils.show(stringHttpResult.message);
                        }
                    }

                    @Override
                    public void onFail(String type, Throwable throwable) {
                        // Only API errors show their message; any other failure is dropped without
                        // a toast.
                        if(throwable instanceof YCCallAdapter.APIRuntimeError){
                            ToastUtils.show(throwable.getMessage());
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        // Whether this callback is still delivered is left to
                        // ListenerUtils.accepts.
                        return ListenerUtils.accepts(this);
                    }
                }).execute();
    }

    @Override
    public void pause() {
        AnalyticsTracker.getInstance().setEventName("buxihuan")
                .setPosition(SOURCE_MORE)
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void onOptionSelected(IVideoOptionItem optionBean) {
        // The superclass handling runs before the id is parsed and the dislike is sent.
        super.onOptionSelected(optionBean);
        int id = 0;
        try {
            // Any failure while reading or parsing the id leaves id at 0, for example "12" gives
            // 12 but "abc" gives 0.
            id = Integer.valueOf(optionBean.getId());
        } catch (Exception e) {
        }
        NewsDetailOpener.reportDislike(videoId, videoType, id, authorId, sourcePage);
        ToastUtils.show("将减少此类推荐");
    }

    @Override
    public void setMuted(boolean muted) {
        // Only locking sends an event, and that event carries no content fields; unlocking just
        // shows a toast.
        if (muted) {
            AnalyticsTracker.getInstance().setEventName("suoding")
                    .send();
            ToastUtils.show("已锁屏");
        } else {
            ToastUtils.show("已解锁");
        }
    }

    @Override
    public void setOrientation(int playerId, boolean isGood) {
        // playerId is ignored; isGood alone picks between the like and unlike event names.
        AnalyticsTracker.getInstance().setEventName(isGood ? "dianzan" : "quxiaodianzan")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void setVideoSize(int playerId, int value) {
        // value is ignored, so every rating sends the same event with no score.
        AnalyticsTracker.getInstance().setEventName("pingfen")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void stop() {
        AnalyticsTracker.getInstance().setEventName("jixubofang")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void toggleControls() {
        // Reporting is delegated to NewsAnalytics, which gets only the video id and type.
        NewsAnalytics.reportToggleControls(videoId, videoType);
    }

    @Override
    public void setLooping(boolean virtual) {
        // The virtual flag is ignored; the fullscreen flag fixed at construction is sent instead.
        NewsAnalytics.reportLooping(videoId, videoType, fullscreenFlag);
    }

    @Override
    public void switchQuality(IVideoQuality videoQuality) {
        // The event carries only the quality parameter name as position, with no content id or
        // type.
        AnalyticsTracker.getInstance().setEventName("qingxidu")
                .setPosition(videoQuality.getQualityParamName()).send();
    }

    @Override
    public void onBackPressed() {
        // The event is always sent first; the route opens only if the ad model, its nested entry
        // and a non-empty URL all exist.
        AnalyticsTracker.getInstance().setEventName("woyaomianliuliang")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
        MianliulianganniuModel model = NewsPageState.getInstance().getAdModel();
        if (model == null) return;
        MianliulianganniuModel.Mianliulianganniu ad = model.mianliulianganniu;
        if (ad == null) return;
        if (TextUtils.isEmpty(ad.url)) return;
        Router2.build(ad.url).go(context);
    }

    @Override
    public void setScreenMode(int mode) {
        // Intentionally does nothing for any mode.
        return;
    }

    @Override
    public void attachActivity(Activity activity) {
        // Finishes the given activity unless it is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public int getPlayerState() {
        // Returns the logged-in user's id from UserAccountHelper rather than any player state.
        return UserAccountHelper.getInstance().getUserId();
    }

    @Override
    public boolean isBuffering() {
        // Returns the login state from UserAccountHelper.
        return UserAccountHelper.getInstance().isLoggedIn();
    }

    @Override
    public boolean isPlaying() {
        // Decides whether a reminder strip should show: the ad switch must equal 1, its URL must
        // be non-empty, and the last reminder must be over a week old.
        boolean switchOpen = false;
        String url = "";
        MianliulianganniuModel model = NewsPageState.getInstance().getAdModel();
        if (model != null && model.mianliulianganniu != null) {
            MianliulianganniuModel.Mianliulianganniu niu = model.mianliulianganniu;
            switchOpen = niu.kaiguan == 1;
            url = niu.url;
        }
        // With no stored time the default 0 makes the first check count as out of date.
        long lastTime = NewsPrefs.getLong("mianliuliang_last_reminde_time", 0L);
        long now = System.currentTimeMillis();
        // One week is 7*24*60*60*1000 = 604,800,000 ms.
        boolean outDate = (now - lastTime) > 7 * 24 * 60 * 60 * 1000L;
        boolean needShowStrip = switchOpen && outDate && !TextUtils.isEmpty(url);
        // Storing now on every true result limits a true answer to at most once per seven days.
        if (needShowStrip)
            NewsPrefs.putLong("mianliuliang_last_reminde_time", now);
        return needShowStrip;
    }

    @Override
    public void setRenderMode(int renderMode) {
        // Only render mode 1 records a page show; other modes do nothing.
        if (renderMode == 1) {
            AnalyticsTracker.getInstance().setPageName("shipinfeiwifiwangluobofangyetanchuang")
                    .trackShow();
        }
    }

    @Override
    public void onConfigChanged() {
        // Also reached from sendEvent code 1003.
        AnalyticsTracker.getInstance().setEventName("danmushuru")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    protected void reportDanmuSwitch(boolean state) {
        // The switch state maps to the position "kai" when on and "guan" when off.
        AnalyticsTracker.getInstance().setEventName("danmukaiguan")
                .setPosition(state ? "kai" : "guan")
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    /** Event 1006 of the player: reported with its code. */
    private void onCustomEvent() {
        // Sends an event code instead of an event name.
        AnalyticsTracker.getInstance().setEventCode(1006)
                .setContentId(videoId)
                .setContentType(getSourceTag(videoType))
                .send();
    }

    @Override
    public void sendEvent(int event, Bundle extra) {
        // Codes other than 1001, 1002, 1003, 1006 and 1007 are ignored; extra is read only for
        // 1001 and 1002, so it must be non-null for those two.
        switch (event) {
            case 1001: {
                // Missing drag keys default to 0, so an empty bundle reports a drag from 0 to 0.
                int start = extra.getInt("progressDragStart", 0);
                int end = extra.getInt("progressDragEnd", 0);
                AnalyticsTracker.getInstance().setDragStart(start)
                        .setDragEnd(end)
                        .setEventName("shipintuoduo")
                        .setContentId(videoId)
                        .setContentType(getSourceTag(videoType))
                        .send();
                break;
            }
            case 1002:
                // A missing SWITCH key counts as off.
                reportDanmuSwitch(extra.getBoolean("SWITCH", false));
                break;
            case 1003:
                onConfigChanged();
                break;
            case 1006:
                onCustomEvent();
                break;
            case 1007:
                NewsAnalytics.reportPlayerEvent(videoId, videoType);
                break;
            default:
                break;
        }
    }

    private String getSourceTag(int videoType) {
        // Only type 2 maps to "video"; every other value, including 0 before bindModel, maps to
        // the other tag.
        return videoType == 2 ? "video" : "yichehao_video";
    }

    private String getFeedbackTag(int displayFlag) {
        // Codes 1 and any unknown code both give "xiaoping", so for example 5 reports the same as
        // 1.
        switch (displayFlag) {
            case 1:
                return "xiaoping";
            case 2:
                return "daping";
            case 3:
                return SOURCE_MORE;
            default:
                return "xiaoping";
        }
    }
}
