/*
 * Shows one video article. initData works out which video to show, from the launching intent, a
 * push message or a link, then records view events and builds templateUrl. The two start methods
 * are the in-app entry points. Their "userid" extra is read back by the param injector into
 * userId, which decides whether templateUrl gets a user segment. The share, comment, reply,
 * comment-count and cache methods read the videoModel and videoId that initData fills, so they
 * depend on it having run. The lifecycle overrides report to a monitoring agent before delegating.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.ParnterController;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.VideoModel;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(path = "", name = "com.drarono.autoeasy.module.news.VideoDetailActivity")
public class VideoDetailActivity extends BaseNewsDetailActivity implements TraceFieldInterface {

    /**
     * Launches the screen with a serialized VideoModel, which initData reads back under
     * "VideoModel" in the car-type case and in the default case. cid is stored under the "userid"
     * key, so a non-empty cid makes templateUrl include a user segment. Only this overload passes
     * "tuijian".
     */
    public static void start(Context context, VideoModel videoModel, String from, String cid, int jump_from, int tuijian) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString(userIdKey, cid);
        bundle.putInt("jump_from", jump_from);
        bundle.putInt("tuijian", tuijian);
        bundle.putSerializable("VideoModel", videoModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but without the "tuijian" extra.
     */
    public static void start(Context context, VideoModel videoModel, String from, String cid, int jump_from) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString(userIdKey, cid);
        bundle.putInt("jump_from", jump_from);
        bundle.putSerializable("VideoModel", videoModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static final String userIdKey = "userid";

    /**
     * Filled by the param injector from the "userid" extra. When it is empty, templateUrl uses the
     * template without a user segment.
     */
    @IntentParam(key = "userid")
    public String userId;

    /**
     * Filled from the "id" extra. initData uses it only when the screen is opened from a link,
     * copying it into videoId and into the new VideoModel.
     */
    @IntentParam(key = "id")
    public String videoId2;

    /**
     * Picks the video source in a fixed order: a push message in the "key_message" extra comes
     * first, then a link opening, then the car-type origin, then an explicit "notification"
     * origin, and last the VideoModel passed by start(). Every branch except the last always turns
     * comments on. Any exception in this chain prints a trace and finishes the activity, but the
     * template block below still runs.
     */
    @Override
    void initData() {
        newsType = "10";


        try {
            // The view event is logged from the caller's origin before the push branch can
            // overwrite from with "notification". An empty origin logs the same event as the
            // head-news origin, and any other non-empty origin logs nothing.
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("video_from_cartype")) {//车型-》车型文章
                    EventTracker.onEvent(this, "car-videotext-view");
                } else if (from.equals("video_from_haednews")) {
                    EventTracker.onEvent(this, "toutiao-videotext-view");
                }
            } else {
                EventTracker.onEvent(this, "toutiao-videotext-view");
            }

            // A push launch carries the video id only inside the message's JSON content. If
            // parsing fails, videoId keeps its earlier value and the model is still built with it.
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (null != miPushMessage) {
                from = "notification";
                String content = miPushMessage.getContent();
                LogUtil.debug("mipush", "mipush content: " + content);
                try {
                    videoId = NBSJSONObjectInstrumentation.init(content).optString("videoid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoModel = new VideoModel();
                videoModel.setVideoId(videoId);
                isCommentEnabledFlag = true;
            } else if (isOpenFromUri()) {   //如果不是从mipush进入，判断是不是从链接打开
                videoModel = new VideoModel();
                videoModel.setVideoId(videoId2);
                videoId = videoId2;
                // The partner deep link is requested only for links with this utm source, and it
                // is sent the video id and utmCampaign.
                if (TextUtils.equals(utmSource, "inmobi")) {
                    ParnterController.getParnterDeepLink("video.xiangqing", videoId, utmCampaign, null);
                }
                // urlSchemeTag overrides jumpFrom. A non-numeric tag throws NumberFormatException,
                // which the outer catch turns into finish().
                if (!TextUtils.isEmpty(urlSchemeTag))
                    jumpFrom = Integer.parseInt(urlSchemeTag);
                isCommentEnabledFlag = true;
            } else if (TextUtils.equals(from, "video_from_cartype")) {
                videoModel = (VideoModel) getIntent().getSerializableExtra("VideoModel");
                videoId = videoModel.getVideoId();
                isCommentEnabledFlag = true;
            } else if (!TextUtils.isEmpty(from) && from.equals("notification")) {
                videoId = getIntent().getStringExtra("videoid");
                videoModel = new VideoModel();
                videoModel.setVideoId(videoId);
                isCommentEnabledFlag = true;
            } else {

                // Default path. It also covers the head-news origin and any origin not matched
                // above.
                videoModel = (VideoModel) getIntent().getSerializableExtra("VideoModel");
                // With no model the activity finishes, but this method carries on. The template
                // block below then hits the null videoModel, catches the exception and leaves
                // templateUrl empty.
                if (null != videoModel) {
                    videoId = videoModel.getVideoId();
                    // Comments are enabled when the model has no count or a count of "0". For
                    // example, a count of "12" leaves them off.
                    isCommentEnabledFlag = TextUtils.isEmpty(videoModel.getCommentCount()) ? true : TextUtils.equals(videoModel.getCommentCount(), "0");
                } else finish();
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", videoId);

            // Only a jumpFrom of 14 sends the tracking record carrying the video id. Any other
            // value sends nothing.
            switch (jumpFrom) {
                case 14:
                    AnalyticsTracker.track(37, 1, map);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        // Fills a missing type from the numeric id. "123456789" is above 100000000 and becomes
        // "4", while "100000000" itself or "99" becomes "2". A non-numeric id throws before the
        // address is built, so templateUrl is set to empty.
        try {
            if (TextUtils.isEmpty(videoModel.getType())) {
                videoModel.setType(Integer.parseInt(videoModel.getVideoId()) > 100000000 ? "4" : "2");
            }
            // With a userId, both {userid} and {id} are replaced. Without one, only {id} is
            // replaced, in the shorter template.
            if (TextUtils.isEmpty(userId))
                templateUrl = "http://h5.mobile.example/newvideo/{id}.html".replace("{id}", videoModel.getVideoId());
            else
                templateUrl = "http://h5.mobile.example/newvideo/{userid}/{id}.html".replace("{id}", videoModel.getVideoId())
                        .replace("{userid}", userId);
        } catch (Exception e) {
            e.printStackTrace();
            templateUrl = "";
        }

        try {
            if (TextUtils.isEmpty(videoModel.getType())) {
                videoModel.setType(Integer.parseInt(videoModel.getVideoId()) > 100000000 ? "4" : "2");
            }
            if (TextUtils.isEmpty(userId))
                templateUrl = "http://h5.mobile.example/newvideo/{id}.html".replace("{id}", videoModel.getVideoId());
            else
                templateUrl = "http://h5.mobile.example/newvideo/{userid}/{id}.html".replace("{id}", videoModel.getVideoId())
                        .replace("{userid}", userId);
        } catch (Exception e) {
            e.printStackTrace();
            templateUrl = "";
        }

    }

    @Override
    void onShareClick() {
        // The click event is logged even when shareModel is null, and in that case no dialog is
        // shown.
        EventTracker.onEvent(mSelf, "toutiao-videotext-share-click");
        if (null != shareModel) {
            ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
            shareParams.shareType = 6;
            shareParams.platformId = 1004;
            // Concatenating with "" turns the numeric id into its decimal text.
            shareParams.contentId = shareModel.id + "";
            shareParams.title = shareModel.title;
            String iconUrl = shareModel.firstPic;
            shareParams.sourceId = 3001;
            // Image width is the screen width minus 34, halved in int arithmetic before rounding.
            // A width of 1080 and a width of 1081 both give 523.
            int w = Math.round((AutoEasyApplication.getDisplayMetrics2().widthPixels - 24 - 10) / 2);
            // The cover URL's {0} and {1} placeholders are filled with that width and "0". Without
            // a cover, imageUrl is not set.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = iconUrl.replace("{0}", w + "");
                iconUrl = iconUrl.replace("{1}", "0");
                shareParams.imageUrl = iconUrl;
            }
            shareParams.url = shareModel.url;

            // The extra fields for sharing into the in-app community are copied only when
            // shareToCheyou is present.
            if (shareToCheyou != null) {
                shareParams.newsExtra.newsId = shareToCheyou.newsId;
                shareParams.newsExtra.newsImg = shareToCheyou.newsImg;
                shareParams.newsExtra.newsTitle = shareToCheyou.newsTitle;
                shareParams.newsExtra.newsLink = shareToCheyou.newsLink;
                shareParams.newsExtra.newsType = shareToCheyou.newsType;
                shareParams.newsExtra.serialIds = shareToCheyou.serialIds;
                shareParams.newsExtra.videoType = shareToCheyou.videoType;
                shareParams.newsExtra.videoUrlData = shareToCheyou.videoUrlData;
                shareParams.newsExtra.forums = shareToCheyou.forums;
            }
            ShareHelper shareHelper = new ShareHelper(mSelf, shareParams);
            // The listener builds one analytics record per tapped item. map always holds the id,
            // and "sharefrom" is added only for the five social targets, coded 1 to 5.
            shareHelper.show(shareParams.shareType, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {

                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", shareModel.id + "");

                    switch (shareMedia) {
                        case DRARONO_COMMUNITY:
                            EventTracker.onEvent(mSelf, "toutiao-fenxiang-drarono-buttun-clisk");
                            break;
                        case WEIXIN:
                            map.put("sharefrom", "2");
                            EventTracker.onEvent(mSelf, "toutiao-videotext-share-wxhaoyouclick");
                            break;
                        case WEIXIN_CIRCLE:
                            map.put("sharefrom", "3");
                            EventTracker.onEvent(mSelf, "toutiao-videotext-share-pyqclick");
                            break;
                        case QQ_FRIEND:
                            map.put("sharefrom", "4");
                            EventTracker.onEvent(mSelf, "toutiao-videotext-share-qqhaoyouclick");
                            break;
                        case QQ_QONE:
                            map.put("sharefrom", "5");
                            EventTracker.onEvent(mSelf, "toutiao-videotext-share-qzoneclick");
                            break;
                        case SINA_WEIBO:
                            map.put("sharefrom", "1");
                            EventTracker.onEvent(mSelf, "toutiao-videotext-share-weiboclick");
                            break;
                        case NEWS_FAV:
                            // The event name is chosen from the state before the toggle. The
                            // flipped state is then pushed to the page as 1 or 0 through a
                            // JavaScript call.
                            EventTracker.onEvent(VideoDetailActivity.this, isFavorite ? "toutiao-videotext-share-quxiaoshoucangclick" : "toutiao-videotext-share-shoucangclick");
                            isFavorite = !isFavorite;
                            webView.loadUrl("javascript:refreshFavoriteStatus('" + (isFavorite ? 1 : 0) + "')");
                            break;
                        default:
                            break;
                    }

                    // Sent for every item, including the community, favourite and unmatched ones.
                    AnalyticsTracker.track(4, 6, map);
                }
            }, isFavorite, newsFav);
        }
    }

    @Override
    void onCommentClick() {
        // Opens the comment list for the id held in videoModel. A null videoModel throws here.
        VedioHeadNewsCommentActivity.startWithVideoId(mSelf, videoModel.getVideoId());
    }

    @Override
    void onReplyClick() {
        // Only records an analytics event with videoId. It opens nothing itself.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", videoId);
        AnalyticsTracker.track(4, 2, map);
    }

    @Override
    void setCommentView(TextView view) {
        // Only the head-news origin shows the count. Other origins leave the view untouched.
        if (null != videoModel && TextUtils.equals(from, "video_from_haednews")) {
            try {
                // Counts longer than three characters show as "999+", so "1234" becomes "999+"
                // while "999" is shown as is. A null count throws and is caught, leaving the text
                // unchanged.
                view.setText(videoModel.getCommentCount().length() > 3 ? "999+" : videoModel.getCommentCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the page's id, cover and title only to fill blanks in videoModel and videoId, never to
     * replace values already set. A long id of 42 is stored as "42". The method returns null.
     */
    @Override
    CachedModel buildCachedModel(long id, String title, String cover, String imags) {
        if (null != videoModel) {
            if (TextUtils.isEmpty(videoModel.getVideoId())) {
                videoModel.setVideoId(id + "");
            }
            if (TextUtils.isEmpty(videoModel.getImageLink())) {
                videoModel.setImageLink(cover);
            }
            if (TextUtils.isEmpty(videoModel.getTitle())) {
                videoModel.setTitle(title);
            }

            if (TextUtils.isEmpty(videoId)) {
                videoId = id + "";
            }
        }
        return null;
    }

    @Override
    void initTitleFlags() {
    }

    /**
     * Each lifecycle override reports the class name to the monitoring agent before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
