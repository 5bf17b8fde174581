/*
 * Shows the waiting screen for a scheduled live broadcast: host avatar and name, a follow button,
 * the title, a cover image, the formatted start time and a remind button, all above a video frame
 * sized to 16:9 of the screen width. bindLive fills the views and creates a RemindPresenter. The
 * presenter uses a five-minute window and the server's subscription status to decide whether the
 * remind button is active, and reports each outcome through RemindListener, which the view turns
 * into button styles. When the countdown reaches zero, onCountdown swaps the cover for the shared
 * video view from LiveManager and plays the model's headVideo, so bindLive must run first.
 * pausePlayback, resumePlayback and releasePlayer act only on that video view.
 */
package com.ralvadex.news.widget.live;

import io.reactivex.functions.Consumer;
import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.LiveRepository;
import presenter.ScreenUtil3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播预约页面
 */
public class LiveRemindView extends LinearLayout {

    /**
     * Kept from init so density, screen-size and status-bar lookups can use it later.
     */
    private Context context;

    @BindView(R2.id.live_close)
    ImageView mliveClose;
    @BindView(R2.id.user_image)
    CircleImageView mUserImage;
    @BindView(R2.id.live_user_name)
    TextView mLiveUserName;
    @BindView(R2.id.focus_view)
    FocusItemView mFocusBtn;
    @BindView(R2.id.live_remind)
    TextView mLiveRemind;
    @BindView(R2.id.live_time)
    TextView mLiveTime;
    @BindView(R2.id.video_view_container)
    FrameLayout mVideoViewContainer;
    @BindView(R2.id.live_coverimage)
    ImageView mCoverImage;
    @BindView(R2.id.video_layout)
    FrameLayout mFrameLayout;
    @BindView(R2.id.remind_txt)
    TextView mRemindTxt;
    @BindView(R2.id.live_title)
    TextView mLiveTitle;
    /**
     * Borrowed from LiveManager only in onCountdown once the count reaches zero; until then it
     * stays null and the playback methods do nothing.
     */
    private YCVideoView videoView;
    private int screenWidth;
    /**
     * Set once in setupVideoSize as screenWidth * 9 / 16, e.g. 1080 px wide gives 607.
     * adjustCoverHeight shrinks the frame starting from this value.
     */
    private int videoHeight;
    @BindView(R2.id.live_share)
    TextView mLiveShare;
    @BindView(R2.id.share)
    TextView mShareTxt;

    /**
     * Set by bindLive. onCountdown reads headVideo from it, so a countdown that reaches zero
     * before any bind would fail.
     */
    private LiveModel liveModel;
    /**
     * May be null, in which case share clicks are ignored.
     */
    private LiveCallback shareListener;
    /**
     * Built during field initialisation, after the superclass constructor has run, so getResources
     * is already usable. onCountdown reuses it to colour the first character of the tip.
     */
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_color_FE4B3B));

    /**
     * Created only when the context is an Activity. While it is null, bindLive skips the refresh
     * and remind clicks do nothing.
     */
    private RemindPresenter remindPresenter;

    public LiveRemindView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveRemindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveRemindView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here. The layout is inflated with attachToRoot true into this
     * LinearLayout, and binding must come before setupVideoSize because that method writes the
     * bound frame views.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_view_live_notice, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);

        setupVideoSize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the measurement until after layout, when getHeight returns the real
        // height instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                adjustCoverHeight();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-runs the shrink check each time the window regains focus. Each run starts from
        // videoHeight, so the result does not compound.
        if (hasFocus) {
            adjustCoverHeight();
        }
    }

    /**
     * Shrinks the video frame only when this view is taller than the screen below the status bar. The height drops
     * by the overflow plus 10dp, and the width follows at 16:9. Example: height 607, diff 100,
     * 10dp = 30 gives height 477 and width 477 * 16 / 9 = 848. Each call starts from the full
     * 16:9 height, so repeated focus gains do not compound the reduction.
     */
    public void adjustCoverHeight() {
        int diff = getHeight() - (getResources().getDisplayMetrics().heightPixels - DensityUtils.getStatusBarHeight(context));
        if (diff > 0) {
            // The cast relies on setupVideoSize having given mFrameLayout LinearLayout params.
            LayoutParams lp = (LayoutParams) mFrameLayout.getLayoutParams();
            lp.height = videoHeight - diff - DensityUtils.dp2px(context, 10.0F);
            lp.width = lp.height * 16 / 9;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            mFrameLayout.setLayoutParams(lp);
        }
    }

    /**
     * The inner container gets FrameLayout params at full width × videoHeight. The outer frame
     * gets LinearLayout params with the same height and a 20dp top margin.
     */
    private void setupVideoSize() {
        screenWidth = DensityUtils.getScreenWidth(context);
        videoHeight = screenWidth * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        mVideoViewContainer.setLayoutParams(layoutParams);


        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        layoutParams2.topMargin = DensityUtils2.dp2px(20.0F);
        mFrameLayout.setLayoutParams(layoutParams2);
    }

    /**
     * A null model leaves the view untouched. Each call replaces the callback and the model, and
     * builds a fresh presenter when the context is an Activity.
     */
    public void bindLive(LiveModel live, LiveCallback callback) {
        if (live == null) {
            return;
        }
        mShareTxt.setVisibility(GONE);
        this.shareListener = callback;
        liveModel = live;

        mLiveTitle.setText(liveModel.title);

        if (getContext() instanceof Activity) {

            // Maps presenter outcomes to button styles: a known subscription state goes to
            // updateRemindButton, and a start inside the window goes to resetRemindButton.
            remindPresenter = new RemindPresenter((Activity) getContext(), liveModel, new RemindListener() {
                @Override
                public void onRemindStateChanged(boolean subscribed) {
                    updateRemindButton(subscribed);
                }

                @Override
                public void onLiveStarted() {
                    resetRemindButton();
                }

                @Override
                public void onRemindDismissed() {

                }
            });

        }


        mFocusBtn.setCtitle("guanzhu");
        mFocusBtn.setReftype("yichehao");

        ImageLoader.displayImage(live.coverimg, 0, mCoverImage);
        mCoverImage.setVisibility(View.VISIBLE);

        // The countdown tip only makes sense when there is a head video to play after it, so it is
        // hidden otherwise.
        if (!TextUtils.isEmpty(live.headVideo)) {
            mRemindTxt.setVisibility(View.VISIBLE);

        } else {
            mRemindTxt.setVisibility(View.GONE);
        }
        if (live.userInfo != null) {
            mUserImage.setIndentifySmall(live.userInfo);
            ImageLoader.displayAvatar(live.userInfo.avatarpath, mUserImage, R.drawable.news_user_image);
            mLiveUserName.setText(live.userInfo.showname);

            // The follow button is hidden when the host is the logged-in user. Otherwise it shows
            // the isFollows state and carries the host info as its tag.
            if (live.userInfo.uid == (UserAccountHelper.getInstance().getUserId())) {
                mFocusBtn.setVisibility(GONE);
            } else {
                mFocusBtn.setType(1);
                mFocusBtn.setState(live.isFollows ? FocusItemView.State.STATE_FOCUSED : FocusItemView.State.STATE_NON_FOCUS);
                mFocusBtn.setTag(live.userInfo);
            }
        }

        // begintime is read as epoch milliseconds and formatted in the device's default time zone,
        // with the "开始" suffix appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(live.begintime);
        mLiveTime.setText(String.format("%s开始", dateFormat.format(date)));

        // Runs last, so the listener's callbacks restyle a remind button whose other fields are
        // already bound.
        if (remindPresenter != null) {
            remindPresenter.refreshRemindState();
        }
    }

    /**
     * The null guard covers calls that arrive after the binder's unbind has cleared the fields.
     * Subscribed gives grey, non-clickable "already" text; not subscribed gives a clickable blue
     * button.
     */
    private void updateRemindButton(boolean subscribed) {
        if (mLiveRemind == null) {
            return;
        }

        if (subscribed) {
            mLiveRemind.setText(DensityUtils2.getString(R.string.news_live_wait_action_already));
            mLiveRemind.setClickable(false);
            mLiveRemind.setTextColor(DensityUtils2.getColor(R.color.news_color_CCCCCC));
            mLiveRemind.setBackground(getResources().getDrawable(R.drawable.news_rectangle_corners_eeeeee_eeeeee_60));
        } else {

            mLiveRemind.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
            mLiveRemind.setText(DensityUtils2.getString(R.string.news_watch_live_remind));
            mLiveRemind.setClickable(true);
            mLiveRemind.setBackground(getResources().getDrawable(R.drawable.news_rectangle_corners_3377ff_100));
        }
    }

    /**
     * Keeps the normal remind text but greys it out and disables clicks. It is used when the start
     * is no more than five minutes away.
     */
    private void resetRemindButton() {
        mLiveRemind.setText(DensityUtils2.getString(R.string.news_watch_live_remind));
        mLiveRemind.setClickable(false);
        mLiveRemind.setTextColor(DensityUtils2.getColor(R.color.news_color_CCCCCC));
        mLiveRemind.setBackground(getResources().getDrawable(R.drawable.news_rectangle_corners_eeeeee_eeeeee_60));
    }


    /**
     * A positive count formats it into the tip and colours only character 0 of the resulting
     * string. Zero or below hides the tip and cover and starts playback.
     */
    public void onCountdown(int countdown) {
        if (countdown > 0) {
            String tip = String.format(getResources().getString(R.string.news_after_5s_play), countdown);
            SpannableString spannableString = new SpannableString(tip);
            spannableString.setSpan(redSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mRemindTxt.setText(spannableString);
        } else {
            mRemindTxt.setVisibility(View.GONE);
            mCoverImage.setVisibility(View.GONE);
            videoView = LiveManager.getInstance().getVideoView();
            // Playback starts only while attached; the container is shown even when no video view
            // was available.
            if (videoView != null && isAttachedToWindow()) {
                // A view can have only one parent, so the shared video view must leave its
                // previous container before addView.
                ScreenUtil3.removeFromParent(videoView);
                mVideoViewContainer.addView(videoView);

                // Uses a minimal controller: no prepare screen, no gestures, no back icon, no
                // AirPlay and control flags 0.
                videoView.setVideoController(new YCStandardVideoController.Config()
                        .setPrepareEnabled(false)
                        .setGestureEnabled2(false)
                        .setBackIconWhenNormal(false)
                        .setAirPlayEnabled(false)
                        .setControlFlags(0)
                        .build(getContext()));
                videoView.setUrl(liveModel.headVideo);
                videoView.start();
            }
            mVideoViewContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The close branch casts the context to Activity and finishes it. The remind branch hands the
     * click to the presenter when one exists.
     */
    @OnClick({R2.id.user_image, R2.id.live_close, R2.id.live_share, R2.id.live_remind})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.user_image) {
            if (liveModel != null) {
                UserInfo userInfo = liveModel.userInfo;
            }
        } else if (id == R.id.live_close) {
            ((Activity) getContext()).finish();
        } else if (id == R.id.live_share) {
            if (shareListener == null) {
                return;
            }
            shareListener.onShareClicked();
        } else if (id == R.id.live_remind) {
            if (remindPresenter != null) {
                remindPresenter.onRemindClicked();
            }
        }
    }

    /**
     * Records whether pausePlayback interrupted real playback, so resumePlayback restarts only
     * what was playing.
     */
    boolean wasPlaying = false;

    /**
     * A completed video is not resumed. The flag is cleared in either case, so a second resume
     * without a new pause does nothing.
     */
    public void resumePlayback() {
        if (videoView != null) {
            if (wasPlaying) {
                if (!videoView.isCompleted()) {
                    videoView.resume();
                }
                wasPlaying = false;
            }
        }
    }

    /**
     * The state is read before pausing, since pause would make isPlaying false.
     */
    public void pausePlayback() {
        if (videoView != null) {
            wasPlaying = videoView.isPlaying();//视频可能正在播放中
            videoView.pause();
        }
    }

    /**
     * Releases the player but keeps the reference, so later pause or resume calls still reach the
     * released view.
     */
    public void releasePlayer() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public void bindShareConfig(ShareConfig shareVO) {
    }

    /**
     * Ties one LiveModel to the remind API. Every request result, success or failure, ends in a
     * RemindListener callback that describes the button state.
     */
    public static class RemindPresenter {

        /**
         * 5 × 60 × 1000 = 300000 ms, the lead time before start after which reminding is no longer
         * offered.
         */
        private static final long REMIND_WINDOW_MS = 5 * 60 * 1000;

        // 活动状态
        private static final int NO_STATUS                  = 0;

        /**
         * True only when the start is strictly more than 300000 ms away. For example, 600000 ms
         * ahead gives true, exactly 300000 gives false, and a null model gives false.
         */
        public boolean isBeyondWindow(LiveModel live) {
            if (live != null) {
                Date now = new Date();
                if (live.begintime - now.getTime() > REMIND_WINDOW_MS) {
                    // 未开播
                    return true;
                }
            }

            return false;
        }

        private final Activity activity;
        private final LiveModel model;
        private final RemindListener listener;

        private final LiveRepository remindApi;

        /**
         * True while a status or subscribe request is in flight. onRemindClicked ignores clicks
         * while it is set, and every shown callback clears it.
         */
        private boolean requesting;

        public RemindPresenter(@NonNull Activity activity, @NonNull LiveModel model, @NonNull RemindListener listener) {
            this.activity = activity;
            this.model = model;
            this.listener = listener;

            // The repository is keyed by the live id as a string.
            this.remindApi = new LiveRepository("" + model.liveid);
        }

        /**
         * Gives the listener an immediate local answer from the time window. When logged in, it
         * then queries the server, whose answer may switch the button to subscribed.
         */
        public void refreshRemindState() {
            if (isBeyondWindow(model)) {
                // 未开播
                this.listener.onRemindStateChanged(false);
            } else {
                this.listener.onLiveStarted();
            }

            if (UserAccountHelper.getInstance().isLoggedIn()) {
                subscribe(false);
            }
        }

        /**
         * Queries the subscription status. When andDisconnect is true, the subscribe request in
         * unsubscribe follows any valid status reply, whichever state it reports; the login flow
         * uses this path.
         */
        public void subscribe(final boolean andDisconnect) {
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                return;
            }

            int liveId = model.liveid;
            int userId = UserAccountHelper.getInstance().getUserId();

            requesting = true;

            remindApi.getSubscribeStatus(liveId, userId, new AvailableListener<HttpResult<Integer>>() {
                @Override
                public void onSuccess(String url, HttpResult<Integer> result) {
                    requesting = false;
                    // An invalid result sends no callback, so the button keeps the state
                    // refreshRemindState set.
                    if (PageStateHelper.isResultValid(result)) {
                        boolean subscribed = result.data != NO_STATUS;

                        if (subscribed) {// 已经订阅了
                            RemindPresenter.this.listener.onRemindStateChanged(true);
                        } else {
                            if (isBeyondWindow(RemindPresenter.this.model)) {
                                RemindPresenter.this.listener.onRemindStateChanged(false);
                            } else {
                                RemindPresenter.this.listener.onLiveStarted();
                            }
                        }

                        if (andDisconnect) {
                            unsubscribe();
                        }
                    }
                }

                @Override
                public void onFail(String url, Throwable error) {
                    requesting = false;

                    // The network toast appears only while reminding is still offered; inside the
                    // window, the button just moves to the started style.
                    if (isBeyondWindow(RemindPresenter.this.model)) {
                        ToastUtils.show(R.string.news_please_check_net);

                        RemindPresenter.this.listener.onRemindStateChanged(false);
                    } else {
                        RemindPresenter.this.listener.onLiveStarted();
                    }
                }

                @Override
                public boolean isAvailable() {
                    return ListenerUtils.accepts(this);
                }
            });
        }


        /**
         * Sends subscribeLive for the current user. Status 1 reports subscribed and opens the
         * success dialog; any other status, or a failure, shows a network toast and restores the
         * button by the time window.
         */
        private void unsubscribe() {
            int liveId = model.liveid;
            int userId = UserAccountHelper.getInstance().getUserId();

            requesting = true;
            remindApi.subscribeLive(liveId, userId, new AvailableListener<HttpResult<Object>>() {
                @Override
                public void onSuccess(String url, HttpResult<Object> result) {
                    requesting = false;
                    if (result.status == 1) {
                        RemindPresenter.this.listener.onRemindStateChanged(true);

                        showSubscribeDialog();
                    } else {
                        ToastUtils.show(R.string.news_please_check_net);

                        if (isBeyondWindow(RemindPresenter.this.model)) {
                            RemindPresenter.this.listener.onRemindStateChanged(false);
                        } else {
                            RemindPresenter.this.listener.onLiveStarted();
                        }
                    }
                }

                @Override
                public void onFail(String url, Throwable t) {
                    requesting = false;

                    ToastUtils.show(R.string.news_please_check_net);
                    if (isBeyondWindow(RemindPresenter.this.model)) {
                        RemindPresenter.this.listener.onRemindStateChanged(false);
                    } else {
                        RemindPresenter.this.listener.onLiveStarted();
                    }
                }

                @Override
                public boolean isAvailable() {
                    return ListenerUtils.accepts(this);
                }
            });
        }

        /**
         * With push enabled, the dialog has a single acknowledge button. Otherwise it offers
         * cancel and open, each logging its own event, with open leading to the push settings
         * page, and a page view is logged for that dialog.
         */
        public void showSubscribeDialog() {
            Dialog dialog = null;

            // 预约成功后弹窗
            boolean enabled = NewsRouter.isPushEnable(activity);
            if (enabled) {
                dialog = DialogBuilder.create()
                        .setTitle(DensityUtils2.getString(R.string.news_live_subscribe_success))
                        .setMessage(DensityUtils2.getString(R.string.news_live_when_live_start_push2u))
                        .setButtons(new DialogButton() {
                            @Override
                            public String text() {
                                return DensityUtils2.getString(R.string.news_i_know);
                            }
                        }).show(activity);
            } else {
                dialog = DialogBuilder.create()
                        .setTitle(DensityUtils2.getString(R.string.news_live_subscribe_success))
                        .setMessage(DensityUtils2.getString(R.string.news_live_open_push_tip))
                        .setButtons(new DialogButton() {
                            @Override
                            public String text() {
                                return DensityUtils2.getString(R.string.news_cancel);
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        buildAnalytics()
                                                .setEvent("quxiao")
                                                .send();
                                    }
                                };
                            }
                        }, new DialogButton() {
                            @Override
                            public String text() {
                                return DensityUtils2.getString(R.string.news_open);
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        buildAnalytics()
                                                .setEvent("kaiqi")
                                                .send();
                                        NewsRouter.openPushSettings(activity);
                                    }
                                };
                            }
                        }).show(activity);

                AnalyticsTracker.getInstance().pageId("yuyuechenggongtanchuang").send();
            }

            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Each call starts from the tracker singleton with this live's id and the "live" source;
         * callers add the event and send.
         */
        private AnalyticsTracker buildAnalytics() {
            return AnalyticsTracker.getInstance().setLiveId(model.liveid)
                    .setSource("live");
        }

        /**
         * Inside the window, a click only restyles the button. Beyond it, the click logs an event,
         * then subscribes at once when logged in or asks for login first. After a successful
         * login, subscribe(true) checks the status and then sends the subscribe request.
         */
        public void onRemindClicked() {
            if (requesting) {
                return;
            }

            if (!isBeyondWindow(model)) {
                listener.onLiveStarted();
                return;
            }

            // 预约按钮
            AnalyticsTracker.getInstance().setEvent("yuyuetixing")
                    .setLiveId(model.liveid)
                    .setSource("live")
                    .send();

            if (UserAccountHelper.getInstance().isLoggedIn()) {
                unsubscribe();

            } else {
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(activity);
                // A null observable means no login flow was started, so the click ends here.
                if (observable == null) {
                    return;
                }
                observable.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        subscribe(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        }
    }

    /**
     * Callbacks the presenter uses to drive the remind button. updateRemindButton handles the
     * subscribed flag, and the started case greys the button out.
     */
    public interface RemindListener {
        void onRemindStateChanged(boolean subscribed);

        /**
         * 距开播已不足预约窗口时回调
         */
        void onLiveStarted();

        void onRemindDismissed();
    }
}
