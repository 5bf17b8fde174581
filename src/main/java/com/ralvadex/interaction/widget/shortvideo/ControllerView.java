/*
 * Drives the overlay drawn over one short video. It inflates the controls, binds a VideoData into
 * counts, author, title, topic and model labels, and runs a timed side popup fed by an ad bean or
 * an alert. Taps pass through a gesture detector and one click handler, which forward play and
 * pause to a ControllerListener, open pages, or ask a VideoActionPresenter to praise, follow,
 * delete, report, download or share. The presenter answers through the callback methods here,
 * which copy server values back into videoData and the views. setData must come first, since many
 * handlers read videoData without a null check; flags on videoData carry the popup's state between
 * setCurrentPosition, hideAdPopup and bindVideoData.
 */
package com.ralvadex.interaction.widget.shortvideo;

import com.drarono.autoeasy.ActivityCallback;
import support.Callbacks;
import support.DetailDescHelper;
import support.FlyAnimRunner;
import support.ImageCacheManager;
import support.PraiseCallback;
import support.PreferenceUtils;
import support.ShareInterceptor;
import support.TitleTextHelper;
import support.UserStatusManager;
import support.VideoActionCallback;
import support.VideoActionPresenter;
import support.VideoDetailCallback;
import support.VideoListCallback;
import support.VideoStatistics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.funcanim.FlyAnimator;
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.activity.ShortVideoDetailActivity;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.fragment.DownProgressFragment;
import com.ralvadex.interaction.model.AskStateBean;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.GloalBeanOne;
import com.ralvadex.interaction.model.RecommentSuccessData;
import com.ralvadex.interaction.model.ReportContent;
import com.ralvadex.interaction.model.SelfVideoComment;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.interaction.model.UserStatus;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoPhoneBean;
import com.ralvadex.interaction.widget.DensityUtils;
import com.ralvadex.interaction.widget.ShortVideoLoading;
import com.ralvadex.libcommon.tools.AppContextHolder;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter, share, list and view callback interfaces itself, so the same instance
 * is handed out wherever a callback is needed, for example four times in the share call.
 */
@NBSInstrumented
public class ControllerView extends RelativeLayout implements PraiseCallback, VideoDetailCallback,
        VideoListCallback, VideoActionCallback, Callbacks.ViewCallback, ActivityCallback,
        View.OnClickListener, OnDescCloseListener {
    
    private static final int MIN_RETRY_COUNT = 2;
    private static final int MAX_RETRY_COUNT = 5;

    private FrameLayout descContainer;
    private DetailDescView descDetailView;
    private TextView descView;
    private TextView phoneView;
    private TextView carView;
    private TextView topicView;
    private TextView priceView;
    private TextView praiseCountView;
    private TextView commentCountView;
    
    private ImageView shareView;
    private ImageView playView;
    private ImageView avatarView;
    private TextView nameView;
    private ImageView followView;
    private TextView photoView;
    private ProgressBar audioProgress;
    private RelativeLayout contentLayout;
    private ShortVideoLoading bottomLoading;
    private View auditView;
    private ViewGroup emptyContainer;
    private Loading loading;
    /**
     * Static, so every instance shares one list that outlives any single view; onDeleteSuccess
     * appends each deleted video's URL at most once.
     */
    public static final List<String> deletedVideoUrls = new ArrayList<>();
    private FlyAnimator flyAnimator;
    private VideoData videoData;
    private VideoActionPresenter actionPresenter;
    private FrameLayout adPopupContainer;
    private ImageView adCloseView;
    private TextView adTitleView;
    private TextView adSubtitleView;
    private ImageView carIconView;
    private TextView adCarView;
    private View adDialogView;
    /**
     * Time of the last double tap; onSingleTapConfirmed ignores single taps that arrive within 650
     * ms of it.
     */
    private long lastDoubleTapTime;
    /**
     * Stamped on each showVolumeBar call; the delayed hide reads it to see whether a newer call
     * has extended the display.
     */
    private long lastVolumeShowTime;
    private View adSignView;
    /**
     * Null until setControllerListener is called; play, pause and phone taps are dropped while it
     * is null.
     */
    private ControllerListener controllerListener;
    private static final String TAG = ControllerView.class.getSimpleName();
    
    /**
     * Comment source from setSourceInfo; the value 1 picks a different ptitle value in the price
     * link.
     */
    private int sourceType = 0;

    /**
     * Set by setAskPriceState; the price tap only navigates when this bean has a non-empty schema.
     */
    private AskStateBean askState;
    /**
     * Non-null only after setPhoneState received a non-empty number, so a phone tap needs it to
     * reach the listener.
     */
    private VideoPhoneBean phoneBean;
    /**
     * Created by showDownProgress and updated by the download callbacks; it stays null until a
     * download first shows progress.
     */
    private DownProgressFragment downProgressFragment;
    /**
     * Tag given to the presenter when the moment image is requested; onShareImageReady compares
     * incoming tags with it to choose the share target.
     */
    private static final String WX_MOMENT_TAG = "share_wx_moment_tag"; // 微信朋友圈
    private static final String WX_FRIEND_TAG = "share_wx_friend_tag"; // 微信好友

    /**
     * Both constructors inflate and wire everything at once, so all views exist before any setter
     * is called.
     */
    public ControllerView(Context context) {
        super(context);
        initView(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    private void showPraiseAnim(float x, float y) {
        if (videoData == null || videoData.isAd()) {
            return;
        }
        VideoStatistics.trackPraiseAnim(videoData.getId());
        LogUtil.d("ControllerView", "showPraiseAnim (" + x + ", " + y + ")");
        if (!videoData.isPraise()) {
        }
    }

    /**
     * Order matters: findViews must fill the view fields before bindClickListeners registers
     * listeners on them, and the presenter receives this view as its callback.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.interaction_view_controller, this, true);
        findViews();
        bindClickListeners();
        actionPresenter = new VideoActionPresenter(this);
    }

    public void setVideoType(int videoType) {
    }

    /**
     * Keeps commentSource in sourceType and tpValue in sourcePage; the sourcePage argument is not
     * stored, and the car tap compares the stored value with "7".
     */
    public void setSourceInfo(String sourcePage, int commentSource, String tpValue) {
        this.sourceType = commentSource;
        this.sourcePage = tpValue;
    }
    
    /**
     * A null argument is ignored and leaves the previous video bound; otherwise the base views are
     * shown and a full rebind runs with the popup not sliding.
     */
    public void setData(VideoData data) {
        if (data == null) {
            return;
        }
        videoData = data;
        showBaseViews();
        bindVideoData(true, false);
    }

    /**
     * Makes the main action views visible; setInfoVisibility may hide the count and share views
     * again during the bind.
     */
    public void showBaseViews() {
        playView.setVisibility(View.VISIBLE);
        praiseCountView.setVisibility(View.VISIBLE);
        commentCountView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
    }
    
    /**
     * With autoPlay true it rebinds every label, image and count from videoData; with false it
     * skips all that and only updates the ad popup. isPlaying decides whether a popup being hidden
     * slides out over 150 ms or disappears at once. The popup is shown only when isShowChuChuang
     * is on, hadShowChuChuang is set and hideChuChuang is clear.
     */
    private void bindVideoData(boolean autoPlay, boolean isPlaying) {
        if (autoPlay) {
            // The audit badge appears only for audited videos that are not ads.
            auditView.setVisibility((videoData.isAudit() && !videoData.isAd()) ? View.VISIBLE : View.GONE);
            commentCountView.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
            praiseCountView.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
            actionPresenter.followUser(videoData.getId());
            updatePraiseState();
            // The owner check compares the user id returned by the router's login service with the
            // video author's id; when there is no account service, the viewer never counts as the
            // owner.
            UserAccountService accountService = UserService.getAccountService();
            int userId = (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
            boolean isOwner = accountService != null && userId == videoData.getUserId();
            followView.setSelected(videoData.isAttention());
            topicView.setText(videoData.getTopicName());
            photoView.setText(videoData.getModelName());
            ImageLoader.load(videoData.getUserImage())
                    .setCircleCrop(true)
                    .into(avatarView);
            nameView.setText("@" + videoData.getUserName());
            // The title is bound only when non-empty; posting defers the binding to a later turn
            // of the main thread's queue instead of running it during this call.
            if (!StringUtils.isEmpty(videoData.getTitle())) {
                descView.post(new Runnable() {
                    @Override
                    public void run() {
                        TitleTextHelper.bindTitle(videoData.isAd(), videoData.getTitle(), descView, new TitleTextHelper.Callback() {
                            @Override
                            public void onClick() {
                                // This callback handles taps on an ad title: it sends click
                                // tracking carrying exposureTp, opens adUrl, and picks the
                                // statistics key by is5Th, but only when the context is an
                                // Activity.
                                if (getContext() instanceof Activity) {
                                    AdBean adBean = new AdBean();
                                    adBean.setExposureTp(videoData.exposureTp);
                                    AdManager.getInstance().sendClickTrack(adBean);
                                    AdLinkOpener.openLink((Activity) getContext(), videoData.adUrl, adBean);
                                    if (videoData.is5Th) {
                                        VideoStatistics.trackAdTitleClick("shangye_xiaoshipinlianbobiaoti5");
                                    } else {
                                        VideoStatistics.trackAdTitleClick("shangye_xiaoshipinxiangqingxiangqing");
                                    }
                                }
                            }
                        });
                    }
                });

            }
            setInfoVisibility(true);
            // The follow button is shown only to viewers who are neither the author nor already
            // following; INVISIBLE keeps its space in the layout.
            followView.setVisibility(!isOwner && !videoData.isAttention() ? View.VISIBLE : View.INVISIBLE);
        }
        if (getContext() != null) {
            // Activity.isDestroyed exists only from API 17, so older versions skip that check;
            // contexts that are not activities also pass.
            if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity) || !(((Activity) getContext()).isDestroyed())) {
                if (videoData.isShowChuChuang) {
                    // The popup stays hidden when it was closed or when its 3-second trigger in
                    // setCurrentPosition has not fired yet.
                    if (videoData.hideChuChuang || !videoData.hadShowChuChuang) {
                        if (isPlaying) {
                            // While playing, the popup only slides 280 dp to the left over 150 ms;
                            // its visibility is left unchanged.
                            adPopupContainer.animate()
                                    .translationX(DensityUtils.dp2px(getContext(), -280))
                                    .setDuration(150);
                        } else {
                            // Otherwise it is hidden at once and parked at -280 dp, so a later
                            // slide to 0 starts from the left edge.
                            adPopupContainer.setVisibility(GONE);
                            adPopupContainer.setTranslationX(DensityUtils.dp2px(getContext(), -280));
                        }
                    } else {
                        adPopupContainer.setVisibility(VISIBLE);
                        // The close button marks the popup as hidden and already shown, and clears
                        // the aging flag so hideAdPopup will not reset it, then rebinds with
                        // isPlaying true so the popup slides out.
                        adCloseView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                videoData.hideChuChuang = true;
                                videoData.hadShowChuChuang = true;
                                videoData.isAgingShowChuChuang = false;
                                bindVideoData(false, true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Ad-bean content wins over the alert; the exposure is sent on every bind
                        // that shows the popup with an ad bean.
                        if (videoData.adBean != null) {
                            ImageLoader.load(videoData.adBean.getPicUrls()[0]).into(carIconView);
                            adCarView.setText(videoData.adBean.getTitle());
                            adSubtitleView.setText(videoData.adBean.getSummary());
                            adTitleView.setText("视频中同款车型");
                            AdManager.getInstance().sendExposure(videoData.adBean);
                            VideoStatistics.trackAdShow("shangye_huodongchuchuang");
                        } else if (videoData.videoDetAlert != null) {
                            ImageLoader.load(videoData.videoDetAlert.ImageUrl).into(carIconView);
                            adCarView.setText(videoData.videoDetAlert.heading);
                            adSubtitleView.setText(videoData.videoDetAlert.subheading);
                            adTitleView.setText("示例活动");
                            VideoStatistics.trackAdShow("ad_huodongtanchuang");
                        }

                        // Slides the popup in from its parked offset to 0 over 150 ms.
                        adPopupContainer.animate().translationX(0).setDuration(150);
                    }
                } else {
                    // The popup is disabled for this video: if it is still visible from an earlier
                    // video, it is moved off screen.
                    if (adPopupContainer.getVisibility() == View.VISIBLE) {
                        adPopupContainer.setTranslationX(DensityUtils.dp2px(getContext(), -280));
                    }
                }
            }
        }
    }

    public void findViews() {
        phoneView = findViewById(R.id.interaction_tv_phone);

        descView = this.findViewById(R.id.tv_desc);
        descContainer = this.findViewById(R.id.interaction_desc_fl);

        praiseCountView = this.findViewById(R.id.tv_praise);
        commentCountView = this.findViewById(R.id.tv_comment);
        shareView = this.findViewById(R.id.iv_share);

        priceView = this.findViewById(R.id.interaction_iv_price);

        playView = this.findViewById(R.id.iv_play);

        avatarView = this.findViewById(R.id.iv_avatar);
        nameView = this.findViewById(R.id.tv_name);

        photoView = this.findViewById(R.id.tv_car);
        followView = this.findViewById(R.id.iv_follow);
        topicView = this.findViewById(R.id.tv_topic);
        audioProgress = this.findViewById(R.id.progress_audio);
        contentLayout = this.findViewById(R.id.cl_content);
        bottomLoading = this.findViewById(R.id.bottom_loading);
        descDetailView = this.findViewById(R.id.view_desc);
        emptyContainer = this.findViewById(R.id.ll_empty);
        // A loading placeholder drawn inside emptyContainer and driven by setEmptyState.
        loading = Loading.create(getContext(), emptyContainer);
        auditView = this.findViewById(R.id.tv_audit);

        adSignView = this.findViewById(R.id.interaction_ad_sign_tv);

        // 初始化弹层广告
        adPopupContainer = findViewById(R.id.interaction_ad_chuchuang_fl);
        // With attachToRoot true, inflate returns the root, so adDialogView is adPopupContainer
        // itself and the lookups below search the dialog layout inflated into it.
        adDialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.interaction_small_video_ad_dialog, adPopupContainer, true);
        adTitleView = adDialogView.findViewById(R.id.interaction_ad_title_tv);
        adCloseView = adDialogView.findViewById(R.id.interaction_ad_close_iv);
        carIconView = adDialogView.findViewById(R.id.interaction_car_icon_iv);
        adCarView = adDialogView.findViewById(R.id.interaction_ad_car_tv);
        adSubtitleView = adDialogView.findViewById(R.id.interaction_ad_car_sub_tv);
    }

    /**
     * A topic needs both a non-zero id and a non-empty name; for example, id 0 with name "x" stays
     * hidden. A model needs both a non-empty id and a non-empty name. The ad sign shows only for
     * ads.
     */
    private void setInfoVisibility(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        praiseCountView.setVisibility(visibility);
        commentCountView.setVisibility(visibility);
        shareView.setVisibility(visibility);
        boolean hideTopic = videoData.getTopicId() == 0 || StringUtils.isEmpty(videoData.getTopicName());
        topicView.setVisibility(hideTopic ? GONE : VISIBLE);
        boolean hideModel = StringUtils.isEmpty(videoData.getModelId()) || StringUtils.isEmpty(videoData.getModelName());
        photoView.setVisibility(hideModel ? GONE : VISIBLE);
        
        adSignView.setVisibility(videoData.isAd() ? VISIBLE : GONE);
        
    }


    /**
     * Writes mAskPrice onto the passed data, which need not be the bound videoData; askState is
     * stored even when existAskPrice is false.
     */
    public void setAskPriceState(boolean existAskPrice, AskStateBean askState, VideoData data) {
        this.askState = askState;
        if (existAskPrice) {
            data.mAskPrice = true;
            priceView.setVisibility(VISIBLE);
        } else {
            data.mAskPrice = false;
            priceView.setVisibility(GONE);
        }
    }

    /**
     * A null bean or an empty number clears phoneBean and hides the view, so phone taps then do
     * nothing.
     */
    public void setPhoneState(VideoPhoneBean phone, VideoData data) {
        if (phone == null || StringUtils.isEmpty(phone.phone)) {
            data.mConenectPhone = false;
            this.phoneBean = null;
            phoneView.setVisibility(GONE);
        } else {
            data.mConenectPhone = true;
            phoneView.setVisibility(VISIBLE);
            this.phoneBean = phone;
        }
    }

    /**
     * Always hides the play icon. When visible, it re-sends the popup exposure if the popup is
     * currently showing, and for an ad video it sends an exposure through a new AdBean that
     * carries exposureTp.
     */
    public void onVideoShown(boolean visible) {

        playView.setVisibility(GONE);
        if (videoData != null && videoData.isShowChuChuang) {
            if (!videoData.hideChuChuang && videoData.hadShowChuChuang) {
                if (videoData.adBean != null && visible) {
                    AdManager.getInstance().sendExposure(videoData.adBean);
                    VideoStatistics.trackAdShow("shangye_huodongchuchuang");
                } else if (videoData.videoDetAlert != null && visible) {
                    VideoStatistics.trackAdShow("ad_huodongtanchuang");
                }
            }
        }
        if (videoData != null && videoData.isAd() && visible) {
            AdBean adBean = new AdBean();
            adBean.setExposureTp(videoData.exposureTp);
            AdManager.getInstance().sendExposure(adBean);
            if (videoData.is5Th) {
                VideoStatistics.trackAdShow("shangye_xiaoshipinlianbo5");
            } else {
                VideoStatistics.trackAdShow("shangye_xiaoshipinxiangqing");
            }
        }
    }

    /**
     * Shows the play icon and, unless hideAni is true, also closes the side popup through
     * hideAdPopup.
     */
    public void showPlayControls(boolean hideAni) {
        playView.setVisibility(VISIBLE);
        hideAdPopup(hideAni);
    }

    public void setPlayIconVisible(boolean show) {
        playView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the placeholder between the empty state with the no-video text and success with
     * empty strings.
     */
    public void setEmptyState(boolean empty) {
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        loading.setStatus(empty ? Loading.Status.EMPTY : Loading.Status.SUCCESS, empty ? ResourceUtils.getString(R.string.no_video) : "", "");
    }

    public void setProgress(int progress) {
    }

    /**
     * The popup fires only once: position / 1000 is integer division, so 2999 gives 2 and waits,
     * while 3000 gives 3 and shows it. The flag is set before the rebind, so later positions do
     * not trigger again; it also needs an ad bean or an alert.
     */
    public void setCurrentPosition(long position) {
        if (videoData != null && videoData.isShowChuChuang) {
            if (!videoData.hadShowChuChuang && position / 1000 >= 3 && (videoData.adBean != null || videoData.videoDetAlert != null)) {
                videoData.hadShowChuChuang = true;
                bindVideoData(false, false);
            }
        }
    }

    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    /**
     * This field initializer runs after super(context) and before the constructor body, so
     * getContext() is already set and the detector exists when bindClickListeners uses it.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // The stamp is taken before the praise; a double tap only ever adds a praise and never
            // removes it.
            lastDoubleTapTime = System.currentTimeMillis();
            togglePraise(false, "shuangji");
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While the full description is open, a single tap only closes it.
            if (descDetailView.getVisibility() == View.VISIBLE) {
                hideDescView();
            } else {
                // True when more than 650 ms have passed since the last double tap. Example: a
                // double tap at 1000 ms and a confirmed tap at 1500 ms gives 500, so the tap is
                // ignored; at 1700 ms it gives 700 and play or pause is toggled.
                boolean isInOneDoubleTap = System.currentTimeMillis() - lastDoubleTapTime > 650;
                // 在双击范围之内，不触发单击事件
                if (controllerListener == null || !isInOneDoubleTap) return true;
                // A gone play icon calls onPlay and a visible one calls onPause, the same mapping
                // as the play button's click.
                if (playView.getVisibility() == View.GONE) {
                    controllerListener.onPlay();
                } else {
                    controllerListener.onPause();
                }
            }
            return true;
        }
    });

    private void bindClickListeners() {
        playView.setOnClickListener(this);
        setOnClickListener(this);
        // Returning false lets the view's own click handling go on; the detector only observes the
        // events.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        descDetailView.setOnCloseBtnClickListener(this);
        phoneView.setOnClickListener(this);
        descDetailView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        praiseCountView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        descContainer.setOnClickListener(this);
        adPopupContainer.setOnClickListener(this);
    }

    private String sourcePage;
    
    /**
     * Every exit path calls onClickEventExit to pair the Enter call. While no video is bound, all
     * taps are ignored.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (videoData == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.interaction_tv_phone) {
            VideoStatistics.trackModelClick(videoData.getModelId());
            // The model statistic is always sent; the listener is called only when both the
            // listener and a non-empty number are present.
            if (controllerListener != null && phoneBean != null && !StringUtils.isEmpty(phoneBean.phone)) {
                VideoStatistics.trackContactClick("lianxita", videoData.sourceType, videoData.getModelId());
                controllerListener.onPhoneClick(phoneBean);
            }
            
        } else if (v.getId() == R.id.iv_play) {
            if (controllerListener != null) {
                if (playView.getVisibility() == View.GONE) {
                    controllerListener.onPlay();
                } else {
                    controllerListener.onPause();
                }
            }
        } else if (v.getId() == R.id.interaction_iv_price) {
            VideoStatistics.trackPriceClick(videoData.getModelId() + "");
            // Builds the query appended to the schema. Example: sourceType 0, id 42 and author 7
            // give
            // "&ctitle=xundijia&ptitle=xiaoshipinxiangqingye&crgn=guanlianchexing&essayId=42&essayAuthor=7".
            priceView.post(new Runnable() {
                @Override
                public void run() {
                    if (askState != null && !StringUtils.isEmpty(askState.schema)) {
                        String string = "&ctitle=xundijia&ptitle=";
                        if (sourceType == 1) {
                            string += "shipinshuomingshuxiaoshipinye";
                        } else {
                            string += "xiaoshipinxiangqingye";
                        }
                        string += "&crgn=guanlianchexing";
                        if (videoData != null) {
                            string += "&essayId=" + videoData.getId() + "&essayAuthor=" + videoData.getUserId();
                        }
                        SchemeRouter.create(askState.schema + string).go(AppContextHolder.getAppContext());
                    }

                }
            });

        } else if (v.getId() == R.id.iv_back) {
            // Back closes the description first and finishes the activity only when none was open.
            if (!hideDescIfShown()) {
                ((Activity) getContext()).finish();
            }

        } else if (v.getId() == R.id.tv_comment) {
            // Audited videos show a toast instead; otherwise the comment tap is published as a
            // SelfVideoComment event carrying the id and the current count.
            if (videoData.isAudit()) {
                ToastUtils.show(ResourceUtils.getString(R.string.internaction_video_confirm));
            } else {
                VideoStatistics.trackVideoAction(-1, "pinglun", null, videoData.getId(), videoData.sourceType, -1, null);
                postCommentEvent();
            }
            
        } else if (v.getId() == R.id.interaction_desc_fl) {
            // An ad description sends click tracking and opens the ad link; a normal one expands
            // the full text only when the title overflows descView.
            if (videoData != null && videoData.isAd()) {
                if (videoData.is5Th) {
                    VideoStatistics.trackAdTitleClick("shangye_xiaoshipinlianbobiaoti5");
                } else {
                    VideoStatistics.trackAdTitleClick("shangye_xiaoshipinxiangqingbiaoti");
                }
                AdBean adBean = new AdBean();
                adBean.setExposureTp(videoData.exposureTp);
                AdManager.getInstance().sendClickTrack(adBean);
                AdLinkOpener.openLink((Activity) getContext(), videoData.adUrl, adBean);
            } else if (TitleTextHelper.isTitleOverflow(descView, videoData.getTitle())) {
                VideoStatistics.trackDescView(videoData.getId());
                showDescView();
            }
            
        } else if (v.getId() == R.id.tv_praise) {
            // The praise button toggles the praise both ways.
            togglePraise(true, "youce");
            
        } else if (v.getId() == R.id.iv_share) {
            // sourceType 50 also logs a share action and passes "car_video" as the share source;
            // 40 passes "video_manual"; any other value passes "small_video".
            if (videoData.sourceType == 50) {
                VideoStatistics.trackShareAction(-1, "fenxiang", "", videoData.getId(), videoData.sourceType, "", "");
                shareVideo("car_video");
            } else if (videoData.sourceType == 40) {
                shareVideo("video_manual");
            } else {
                shareVideo("small_video");
            }

        } else if (v.getId() == R.id.iv_avatar) {
            // From the detail screen it first calls handleBack; the user space opens only for
            // videoFromType 1.
            VideoStatistics.trackVideoAction(videoData.getUserId(), null, "touxiang", videoData.getId(), videoData.sourceType, -1, "yichehao");
            if (getContext() instanceof ShortVideoDetailActivity) {
                if (getContext() instanceof ShortVideoDetailActivity) {
                    ((ShortVideoDetailActivity) getContext()).handleBack();
                }
            }
            if (videoData.videoFromType == 1 && getContext() instanceof Activity) {
                ActivityStarter.openUserSpace((Activity) getContext(), videoData.getUserId());
            }
        } else if (v.getId() == R.id.tv_name) {
            if (videoData.sourceType == 50) {
                VideoStatistics.trackShareAction(videoData.getUserId(), null, "nicheng", videoData.getId(), videoData.sourceType, "", "yichehao");
            } else {
                VideoStatistics.trackVideoAction( -1, "nicheng", null, videoData.getId(), videoData.sourceType, -1, null);
            }
            if (getContext() instanceof ShortVideoDetailActivity) {
                ((ShortVideoDetailActivity) getContext()).handleBack();
            }
            if (videoData.videoFromType == 1 && getContext() instanceof Activity) {
                ActivityStarter.openUserSpace((Activity) getContext(), videoData.getUserId());
            }
            
        } else if (v.getId() == R.id.iv_follow) {
            // On the detail screen, when isFromUser holds, the button is disabled, which
            // setAttention(false) or onDeleteFinished re-enables, and the follow is skipped if
            // already following. Otherwise the screen switches to the user view; on other screens
            // it opens the user space for videoFromType 1.
            if (getContext() instanceof ShortVideoDetailActivity) {
                ShortVideoDetailActivity activity = (ShortVideoDetailActivity) getContext();
                if (activity.isFromUser()) {
                    followView.setEnabled(false);
                    if (videoData.isAttention()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    VideoStatistics.trackFollow(videoData.getId());
                    followAuthor();    
                } else {
                    activity.switchToUser();
                }
            } else {
                if (videoData.videoFromType == 1 && getContext() instanceof Activity) {
                    ActivityStarter.openUserSpace((Activity) getContext(), videoData.getUserId());
                }
            }
            
        } else if (v.getId() == R.id.tv_car) {
            // Unless sourcePage is "7", it opens the model page with the city id from preferences,
            // defaulting to "201"; with "7" it finishes the activity instead.
            if (StringUtils.isEmpty(sourcePage) || !"7".equals(sourcePage)) {
                VideoStatistics.trackCarClick(videoData.getId());
                String cityId = PreferenceUtils.getString("city_id", "201");
                ActivityStarter.openCarModel((Activity) getContext(), cityId, videoData.getModelId(), videoData.getModelName());
            } else {
                ((Activity) getContext()).finish();
                VideoStatistics.trackCarBack(videoData.getModelId());
            }

        } else if (v.getId() == R.id.tv_topic) {
            VideoStatistics.trackTopicClick(videoData.getId());
            TopicVideoListActivity.launch(getContext(), videoData.getTopicName(), 0, videoData.getTopicId());

        } else if (v.getId() == R.id.interaction_ad_chuchuang_fl) {
            // With an ad bean, the tap sends click tracking and opens the bean's URL; otherwise it
            // opens the alert's URL and passes adBean, which is null in that branch.
            if (getContext() instanceof Activity && videoData != null && (videoData.adBean != null || videoData.videoDetAlert != null)) {
                if (videoData.adBean != null) {
                    AdManager.getInstance().sendClickTrack(videoData.adBean);
                    AdLinkOpener.openLink((Activity) getContext(), videoData.adBean.getUrl(), videoData.adBean);
                    VideoStatistics.trackAdTitleClick("shangye_huodongchuchuang");
                } else {
                    AdLinkOpener.openLink((Activity) getContext(), videoData.videoDetAlert.Url, videoData.adBean);
                    VideoStatistics.trackAdTitleClick("shangye_huodongtanchuang");
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only the bound video is updated. A count of -1 means one more comment, for example 12
     * becomes 13; any other value replaces the count.
     */
    public void onCommentPosted(VideoCommentPostSuccess event) {
        if (videoData != null && videoData.getId() == event.videoId) {
            if (event.comentCount != -1) {
                videoData.setCommentNumber(event.comentCount);
                commentCountView.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
            } else {
                videoData.setCommentNumber(videoData.getCommentNumber() + 1);
                commentCountView.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
            }
        }
    }

    /**
     * The user id arrives as a string and is parsed before being compared with the video author's
     * id; status then shows or restores the follow button.
     */
    public void onAttentionChanged(GloalBean event) {
        if (event == null || event.data == null || event.data.id == null) return;
        long id = Long.valueOf(event.data.id);
        if (videoData != null && id == videoData.getUserId()) {
            if (event.data.status) {
                setAttention(true);
            } else {
                setAttention(false);
            }
        }
    }

    private void showDescView() {
        DetailDescHelper.show(descDetailView);
        descDetailView.setDesc(videoData.getTitle());
    }

    private void hideDescView() {
        DetailDescHelper.hide(descDetailView);
    }

    private void postCommentEvent() {
        EventBus.getDefault().post(new SelfVideoComment(videoData.getId(), videoData.getCommentNumber()));
    }

    /**
     * EventBus delivers this on the main thread; only the label changes, and videoData keeps its
     * old comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCount(RecommentSuccessData data) {
        if (videoData != null && data.mVideoId == videoData.getId()) {
            commentCountView.setText(ResourceUtils.formatCount(data.mCommentCount));
        }

    }

    public void updateCommentCount(long videoId, int count ) {
        if (videoData != null && videoId == videoData.getId()) {
            commentCountView.setText(ResourceUtils.formatCount(count));
        }
    }

    /**
     * Requests the opposite of the button's selected state; when logged out, the same request runs
     * after login succeeds.
     */
    private void followAuthor() {
        if (ActivityStarter.isLogin()) {
            actionPresenter.followUser(videoData.getUserId(), !followView.isSelected());
        } else {
            ActivityStarter.requireLogin((Activity) getContext(), new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onLoggedIn(Intent data) {
                    actionPresenter.followUser(videoData.getUserId(), !followView.isSelected());
                }
            });
        }
    }

    /**
     * First step of a three-step chain: tilt to 30 degrees and fade to 0.2 over 50 ms, swap the
     * icon, spin in, then fade out.
     */
    private void playFollowHideAnim() {
        followView.animate()
                .rotation(30)
                .alpha(0.2f)
                .setDuration(50)
                .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The icon is swapped while it is nearly transparent, so the change is not seen.
                followView.setImageResource(R.drawable.interaction_add_following);
                playFollowShowAnim();
            }
        }).start();
    }

    private void playFollowShowAnim() {
        followView.animate()
                .alpha(1.0f)
                .rotation(360)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hideFollowButton();
                    }
                }).start();
    }

    private void hideFollowButton() {
        followView.animate()
                .alpha(0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the fade, the button is removed from layout and the follow is
                        // announced.
                        followView.setVisibility(GONE);
                        postAttentionEvent();
                    }
                }).start();
    }

    /**
     * Builds the event in the shape onAttentionChanged reads: the author id as a decimal string
     * and status true.
     */
    public void postAttentionEvent() {
        GloalBean bean = new GloalBean();
        bean.eventCode = 1;
        GloalBeanOne data = new GloalBeanOne();
        data.id = videoData.getUserId() + "";
        data.status = true;
        bean.data = data;
        EventBus.getDefault().post(bean);
    }

    /**
     * The owner gets a delete button and others a report button; download is always second.
     */
    private void shareVideo(String sourcePage) {
        VideoData.ShareData shareData = videoData.getShareData();
        VideoStatistics.trackShare(videoData.getId());
        ExtraBtnType[] btnTypes = new ExtraBtnType[2];
        if (ActivityStarter.isOwner(videoData.getUserId())) {
            btnTypes[0] = ExtraBtnType.DELETE;
        } else {
            btnTypes[0] = ExtraBtnType.REPORT;
        }
        btnTypes[1] = ExtraBtnType.INDEX_DOWNLOAD;
        if (shareData != null) {
            // Any share content is overwritten with a fixed string, but only when share data
            // exists.
            shareData.setContent(ResourceUtils.getString(R.string.short_video_share_content));
        }
        // Final so the interceptor can capture it; a missing share object counts the same as an
        // empty link.
        final boolean linkEmpty = shareData == null || StringUtils.isEmpty(shareData.getLink());
        ShareInterceptor interceptor = new ShareInterceptor() {
            @Override
            public boolean shouldBlockShare(int shareTarget) {
                if (videoData.isAudit()) {
                    ToastUtils.show(R.string.cannot_share_becauseof_auditing);
                } else if (linkEmpty) {
                    ToastUtils.show(R.string.share_url_not_null);
                }
                // Blocks when the link is empty, or when the video is audited and the target is
                // not 7. Example: an audited video with a link and target 7 is not blocked, though
                // the audit toast still shows.
                return linkEmpty || (videoData.isAudit() && shareTarget != 7);
            }
        };
        ActivityStarter.share(videoData.getId(), sourcePage, (Activity) getContext(), shareData, this, this, interceptor, this, this, btnTypes);
    }

    /**
     * isResetButton true comes from the praise button and toggles; false comes from a double tap
     * and can only add a praise, replaying the fly animation if already praised.
     */
    private void togglePraise(boolean isResetButton, String statisticsPoint) {
        if (videoData == null) return;
        if (isResetButton) {
            if (!videoData.isPraise()) {
                VideoStatistics.trackVideoAction( -1, "dianzan", statisticsPoint, videoData.getId(), videoData.sourceType, -1, null);
                videoData.setPraise(true);
                videoData.setPraiseNumber(videoData.getPraiseNumber() + 1);
                actionPresenter.praiseVideo(videoData.getId(), 1, videoData.getUserId() + "");
                showFlyAnim();
            } else if (videoData.getPraiseNumber() > 0) {
                VideoStatistics.trackVideoAction( -1, "quxiaodianzan", statisticsPoint, videoData.getId(), videoData.sourceType, -1, null);
                videoData.setPraise(false);
                videoData.setPraiseNumber(videoData.getPraiseNumber() - 1);
                actionPresenter.praiseVideo(videoData.getId(), 0, videoData.getUserId() + "");
            }
            praiseCountView.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
            updatePraiseState();

            // Publishes the video id, praise flag and count, so other screens can mirror the
            // change.
            UserStatusManager.post(UserStatus.Status.STATUS_PRAISE, new UserStatus.UserEventData(String.valueOf(videoData.getId()), videoData.isPraise(), videoData.getPraiseNumber()));
        } else {
            VideoStatistics.trackVideoAction( -1, "dianzan", statisticsPoint, videoData.getId(), videoData.sourceType, -1, null);

            if (!videoData.isPraise()) {
                videoData.setPraise(true);
                videoData.setPraiseNumber(videoData.getPraiseNumber() + 1);
                actionPresenter.praiseVideo(videoData.getId(), 1, videoData.getUserId() + "");
                showFlyAnim();

                praiseCountView.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
                updatePraiseState();

                UserStatusManager.post(UserStatus.Status.STATUS_PRAISE, new UserStatus.UserEventData(String.valueOf(videoData.getId()), videoData.isPraise(), videoData.getPraiseNumber()));
            } else {
                // Already praised: a double tap only replays the animation and sends nothing.
                showFlyAnim();
            }

        }
    }

    /**
     * The animator is created lazily over contentLayout and reused; a cached image is used when
     * the cache manager holds one.
     */
    public void showFlyAnim() {
        VideoStatistics.trackFlyAnim(videoData.getId());
        if (flyAnimator == null) {
            flyAnimator = new FlyAnimator(getContext(), contentLayout);
        }
        if (ImageCacheManager.getInstance().getCache() != null) {
            new FlyAnimRunner().start(ImageCacheManager.getInstance().getCache(), flyAnimator);
        } else {
            new FlyAnimRunner().start(flyAnimator);
        }
    }

    private void updatePraiseState() {
        boolean praised = videoData.isPraise();
        praiseCountView.setSelected(praised);
    }

    /**
     * Returns whether a description was open and has been closed, so a back handler can consume
     * the press.
     */
    public boolean hideDescIfShown() {
        boolean shown = descDetailView != null && descDetailView.getVisibility() == View.VISIBLE;
        if (shown) {
            hideDescView();
        }
        return shown;
    }

    /**
     * True only for an Activity context that is not finishing; any other context reports not
     * alive.
     */
    @Override
    public boolean isActivityAlive() {
        return getContext() instanceof Activity
                && !((Activity) getContext()).isFinishing();
    }

    @Override
    public void onVideoListLoaded(VideoList data) {

    }

    @Override
    public void onVideoListFailed(VideoList data) {

    }

    @Override
    public void setData(VideoList data) {

    }

    /**
     * A praised value of 1 sets the flag and any other value clears it; the server count in
     * bean.ups replaces the optimistic plus or minus one made in togglePraise.
     */
    @Override
    public void onPraiseResult(InteractionPriseBean bean, int praised) {
        if (1 == praised) {
            videoData.setPraise(true);
            videoData.setPraiseNumber(bean.ups);
        } else {
            videoData.setPraise(false);
            videoData.setPraiseNumber(bean.ups);
        }
        praiseCountView.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
        updatePraiseState();
    }

    /**
     * A null detail is ignored. Counts and flags are copied into the bound videoData, and follow
     * visibility follows the same owner-or-following rule as bindVideoData.
     */
    @Override
    public void setVideoDetail(VideoData detail) {
        if (detail != null) {
            videoData.setCommentNumber(detail.getCommentNumber());
            videoData.setAttention(detail.isAttention());
            videoData.setPraiseNumber(detail.getPraiseNumber());
            videoData.setPraise(detail.isPraise());
            praiseCountView.setSelected(detail.isPraise());
            praiseCountView.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
            UserAccountService accountService = UserService.getAccountService();
            int userId = (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
            boolean isOwner = accountService != null && userId == videoData.getUserId();
            followView.setVisibility(isOwner || videoData.isAttention() ? INVISIBLE : VISIBLE);
            commentCountView.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
        }
    }

    /**
     * Following hides the button. Unfollowing restores the icon with a zero-duration fade to full
     * alpha; its empty listener replaces the chain listener, which ViewPropertyAnimator keeps
     * across animate calls, so hideFollowButton does not run again.
     */
    public void setAttention(boolean followed) {
        if (followed) {
            followView.setVisibility(View.GONE);
            videoData.setAttention(true);
        } else {
            followView.setImageResource(R.drawable.interaction_add_follow);
            followView.animate()
                    .alpha(1.0f)
                    .setDuration(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).start();
            followView.setEnabled(true);
            followView.setVisibility(View.VISIBLE);
            videoData.setAttention(false);
        }
    }

    /**
     * Starts the follow animation chain, shows a toast and records the state from userId.
     */
    @Override
    public void onFollowSuccess(int userId) {
        playFollowHideAnim();
        ToastUtils.show(ResourceUtils.getString(R.string.focus_success));
        setFollowState(userId);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Any non-zero id means followed; 0 means not followed.
     */
    public void setFollowState(int attid) {
        followView.setSelected(attid != 0);
        videoData.setAttention(attid != 0);
    }

    /**
     * Records the URL, shows a toast and finishes the activity; the code after finish still runs,
     * so both events are posted.
     */
    @Override
    public void onDeleteSuccess(boolean needRefresh, long id, int position) {
        if (!deletedVideoUrls.contains(videoData.getVideoUrl())) {
            deletedVideoUrls.add(videoData.getVideoUrl());
        }
        ToastUtils.show(ResourceUtils.getString(R.string.delete_success));

        ((Activity) getContext()).finish();
        
        SelfVideoDel event = new SelfVideoDel();
        event.mVideoId = id;
        event.mVideoPos = position;
        EventBus.getDefault().post(event);
        // The deleted VideoData itself is also posted as an event.
        EventBus.getDefault().post(videoData);
    }

    @Override
    public void onDeleteStart() {

    }

    /**
     * Re-enables the follow button that the follow tap disabled.
     */
    @Override
    public void onDeleteFinished() {
        followView.setEnabled(true);
    }
    
    @Override
    public void onDeleteError(long id, int position) {
        ToastUtils.show("删除失败");
    }

    @Override
    public void onShareStart(String shareTag) {
        LoadingDialog.show(getContext());
    }

    /**
     * The moment tag selects the moment target; any other tag falls back to the friend target.
     * Nothing is shared without share data.
     */
    @Override
    public void onShareImageReady(String shareTag, String picFilePath) {
        LoadingDialog.show(getContext());
        if (videoData != null && videoData.getShareData() != null) {
            VideoData.ShareData shareData = videoData.getShareData();
            if (WX_MOMENT_TAG.equals(shareTag)) {
                shareByRequest(picFilePath, shareData, ExtraBtnType.WECHAT_MOMENT);
            } else {
                shareByRequest(picFilePath, shareData, ExtraBtnType.WECHAT);
            }
        }
    }

    /**
     * Builds a single-target request with the image file, link and statistics info; videoFromType
     * 1 reports "video_manual", otherwise "small_video".
     */
    private void shareByRequest(String imgUrl, VideoData.ShareData shareData, ExtraBtnType btnType) {
        ShareRequest request = new ShareRequest();
        request.dark()
                .singleShare(btnType)
                .title(shareData.getTitle())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                .imgUrl(imgUrl)
                .link(shareData.getLink())
                .shareResult(this)
                .staticsInfo(new StaticsInfo(videoData.getId() + "", videoData.videoFromType == 1 ? "video_manual" : "small_video"));

        // Only moment shares set share type 1.
        if (ExtraBtnType.WECHAT_MOMENT == btnType) {
            request.shareType(1);
        }
        //迷你小程序
        String appletid = shareData.getAppletid();
        String appletlink = shareData.getAppletlink();
        // Mini-app sharing is enabled only when both the applet id and its path are non-empty.
        if (!TextUtils.isEmpty(appletid) && !TextUtils.isEmpty(appletlink)) {
            request.setLiteApp(true)
                    .appletId(appletid)
                    .setLitePath(appletlink);
        }
        request.excute((Activity) getContext());
    }

    public void showBottomLoading() {
        bottomLoading.startLoading();
    }

    public void hideBottomLoading() {
        bottomLoading.stopLoading();
    }
    public void resetBottomLoading() {
        bottomLoading.hideLoading();
    }

    /**
     * Shows the volume as a percentage and hides it about 1.5 s after the last call.
     */
    public void showVolumeBar() {
        lastVolumeShowTime = System.currentTimeMillis();
        audioProgress.setVisibility(View.VISIBLE);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The volume is multiplied by 100 before the division so the integer result is not 0; 7 of
        // 15 gives 700 / 15 = 46.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioProgress.setProgress(streamVolume / streamMaxVolume);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls at 0 and 1000 ms: the first check at 1500 sees 500 ms and keeps the bar;
                // the second at 2500 sees 1500 ms and hides it.
                if (System.currentTimeMillis() - lastVolumeShowTime > 1400)
                    audioProgress.setVisibility(View.INVISIBLE);
            }
        }, 1500);
    }

    /**
     * Releases the presenter; the field keeps the released instance and no new one is made.
     */
    public void refreshActions() {
        if (actionPresenter != null) {
            actionPresenter.release();
        }
    }
    
    @Override
    public void onViewClosed(View view) {
        if (view instanceof DetailDescView) {
            hideDescView();
        }
    }
    
    public class ControllerHolder {
    }

    /**
     * Every extra button except 10 needs a login first; after login the same button is handled.
     */
    @Override
    public void onExtraBtnClick(final int extraBtn) {

        if (!ActivityStarter.isLogin() && extraBtn != 10) {
            ActivityStarter.requireLogin((Activity) getContext(), new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onLoggedIn(Intent data) {
                    handleExtraBtn(extraBtn);
                }
            });
        } else {
            handleExtraBtn(extraBtn);
        }
    }

    /**
     * Button 7 opens the delete dialog, 8 the report dialog, and 10 starts a download with this
     * view as the progress callback; any other value is ignored.
     */
    private void handleExtraBtn(int extraBtn) {
        switch (extraBtn) {
            case 7:
                showDeleteDialog();
                break;
            case 8:
                Dialog reportDialog = DialogBuilder.createDefault()
                        .setCancelable(true)
                        .setButtons(getReportBtns())
                        .build((Activity) getContext());
                ResourceUtils.showDialog(((Activity) getContext()), reportDialog);
                break;
            case 10:
                VideoStatistics.trackDownload(videoData.getId(), videoData.sourceType);
                actionPresenter.downloadVideo(videoData.getDownloadUrl(), this);
                break;
        }
    }

    private void showDeleteDialog() {
        Dialog dialog = DialogBuilder.newBuilder()
                .setTitle(ResourceUtils.getString(R.string.sure_to_delete_video))
                .setButtons(getDelBtns())
                .build((Activity) getContext());
        ResourceUtils.showDialog((Activity) getContext(), dialog);
    }

    /**
     * Base button action that only dismisses the dialog; subclasses call super first, then act.
     */
    class DismissDialogListener extends DialogClickListener  {
        @Override
        public void onClick(Dialog dialog) {
            ResourceUtils.dismissDialog((Activity) getContext(), dialog);
        }
    }

    /**
     * Cancel only dismisses; OK dismisses, then asks the presenter to delete the bound video.
     */
    public DialogButton[] getDelBtns() {
        return new DialogButton[] {
                new DialogButton() {
                    @Override
                    public String text() {
                        return ResourceUtils.getString(R.string.interaction_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener();
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return ResourceUtils.getString(R.string.interaction_ok);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                actionPresenter.deleteVideo(videoData.getId());
                            }
                        };
                    }
                }
        };
    }

    /**
     * The report reasons are listed in a fixed order: vulgar, attack, reaction, ad, other.
     */
    public DialogButton[] getReportBtns() {
        ReportContent vulgar = new ReportContent(ResourceUtils.getString(R.string.content_vulgar), ReportContent.Type.TYPE_VULGAR);
        ReportContent attack = new ReportContent(ResourceUtils.getString(R.string.content_attack), ReportContent.Type.TYPE_ATTACK);
        ReportContent reaction = new ReportContent(ResourceUtils.getString(R.string.content_reaction), ReportContent.Type.TYPE_REACTION);
        ReportContent ad = new ReportContent(ResourceUtils.getString(R.string.content_ad), ReportContent.Type.TYPE_AD);
        ReportContent other = new ReportContent(ResourceUtils.getString(R.string.content_other), ReportContent.Type.TYPE_OTHER);

        List<ReportContent> contents = new ArrayList<>();
        contents.add(vulgar);
        contents.add(attack);
        contents.add(reaction);
        contents.add(ad);
        contents.add(other);

        return buildReportBtns(contents);
    }

    private DialogButton[] buildReportBtns(List<ReportContent> contents) {
        DialogButton[] btns = new DialogButton[contents.size()];
        for (int i = 0; i < contents.size(); i++) {
            // A final local for each pass, so every button reports its own reason type rather than
            // the last one in the list.
            final ReportContent content = contents.get(i);
            btns[i] = new DialogButton() {
                @Override
                public String text() {
                    return content.getName();
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DismissDialogListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            super.onClick(dialog);
                            actionPresenter.reportVideo(videoData, content.getType());
                        }
                    };
                }
            };
        }
        return btns;
    }

    /**
     * A collect request is sent only when logged in and checked; unchecking sends nothing.
     */
    @Override
    public void onExtraBtnChecked(ExtraBtnType btnType, boolean checked) {
        if (ActivityStarter.isLogin()) {
            if (checked) {
                actionPresenter.collectVideo(videoData.getId());
            }
        }
    }
    
    /**
     * Implemented by the host screen; calls reach it only after setControllerListener.
     */
    interface ControllerListener {

        void onPlay();
        
        void onPhoneClick(VideoPhoneBean recommend);

        void onPause();

    }

    public void setEnabledLoading(boolean enabled) {
        bottomLoading.setEnabledLoading(enabled);
    }

    /**
     * Runs only when hideAni is false and ad content exists, and only for a popup that has already
     * appeared: it is marked hidden and rebound, so it disappears at once and is parked at -280
     * dp.
     */
    public void hideAdPopup(boolean hideAni) {
        if (!hideAni && videoData != null && (videoData.adBean != null || videoData.videoDetAlert != null)) {
            //展示过则消失
            if (videoData.hadShowChuChuang && videoData.isShowChuChuang) {
                videoData.hideChuChuang = true;
                bindVideoData(false, false);
                // For an aging popup both flags are reset afterward, so the popup can appear again
                // the next time setCurrentPosition reaches its 3-second trigger.
                if (videoData.isAgingShowChuChuang) {
                    videoData.hadShowChuChuang = false;
                    videoData.hideChuChuang = false;
                }
            }
        }
    }

    /**
     * 显示下载进度对话框
     */
    private void showDownProgress(){
        // The dialog needs a FragmentActivity's fragment manager; with any other context no dialog
        // is created and the progress updates are skipped.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            downProgressFragment = DownProgressFragment.newInstance();
            downProgressFragment.show(activity.getSupportFragmentManager(), "mDownProgressFragment");
        }
    }
    
    @Override
    public void onShowDownProgress() {
        showDownProgress();
    }

    @Override
    public void onDownloadProgress(int progress) {

        if(downProgressFragment != null) {
            downProgressFragment.updateState(progress, 0);
        }
    }

    @Override
    public void onDownloadSuccess(String filePath) {

        // Reports state 1 to the dialog, dismisses it after 1000 ms, then asks the media scanner
        // to index the saved file.
        if(downProgressFragment != null) {
            downProgressFragment.updateState(0,1);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(downProgressFragment != null) {
                    downProgressFragment.dismissAllowingStateLoss();
                }
            }
        },1000);
        //保存后刷新系统相册
        scanMediaFile(filePath);
    }

    @Override
    public void onDownloadFailed(String url) {

        // Reports state 2 and dismisses the dialog after 1000 ms; no file is scanned.
        if(downProgressFragment != null) {
            downProgressFragment.updateState(0,2);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(downProgressFragment != null) {
                    downProgressFragment.dismissAllowingStateLoss();
                }
            }
        },1000);
    }

    /**
     * Shows a loading dialog while the presenter renders the share image; the tag passed here
     * comes back in onShareImageReady.
     */
    @Override
    public void onShareMomentReady(int shareType) {
        LoadingDialog.show(getContext(), "图片生成中");
        if (videoData != null) {
            actionPresenter.shareWeChatMoment(WX_MOMENT_TAG, videoData.getId() + "", videoData.getImageUrl(), videoData.getTitle(), videoData.videoDuration, videoData.createrTime);
        }
    }

    @Override
    public void onShareFriendReady(int shareType) {
        LoadingDialog.show(getContext(), "图片生成中");
        if (videoData != null) {
            actionPresenter.shareWeChatFriend(WX_FRIEND_TAG, videoData.getId() + "", videoData.getImageUrl());
        }
    }
    /**
     * Broadcasts a scan request for the file so media apps can list the saved video.
     */
    private void scanMediaFile(String path) {
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE ,uri);
        getContext().sendBroadcast(intent);
    }
}
