/*
 * Draws the overlay that sits on a short-video player: the author, counts, topic, model info, a
 * side pop-up, the play icon, a seek bar, a volume bar and loading states. init inflates the
 * layout, binds views and listeners, then creates a VideoPresenter whose callbacks come back into
 * this object through the interfaces it implements. setData stores the current VideoData and
 * refreshUi fills the widgets from it. Server results, EventBus events and host calls
 * (onVideoPlay, setCurrentPosition) later update both videoData and the widgets, while user
 * actions leave through ControllerListener or the presenter. Most handlers read videoData without
 * a null check and cast the Context to Activity, so setData must run first inside an Activity.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import presenter.ActivityAnalytics;
import presenter.AnimationBounds;
import presenter.DescPanelHelper;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.IndexFilter;
import presenter.Listener;
import presenter.ProgressListener;
import presenter.ShortVideoPrefs;
import presenter.TitleClickChecker;
import presenter.ThumbnailCache;
import presenter.UserStatusHelper;
import presenter.ValueListener;
import presenter.VideoListContract;
import presenter.VideoPresenter;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.funcanim.AnimationOverlay;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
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
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.activity.ShortVideoDetailActivity;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.fragment.DownProgressFragment;
import com.ralvadex.interaction.model.AskStateBean;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.GloalBeanOne;
import com.ralvadex.interaction.model.RecommentSuccessData;
import com.ralvadex.shortvideo.model.ReportContent;
import com.ralvadex.interaction.model.SelfVideoComment;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.shortvideo.model.UserStatus;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoPhoneBean;
import com.ralvadex.shortvideo.widget.ClickGuard;
import com.ralvadex.interaction.widget.ShortVideoLoading;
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
 * Description: 视频控制器界面，包括 底部视频信息部分，和 中央按钮部分
 */
@NBSInstrumented
public class ControllerView extends RelativeLayout implements ExtraBtnListener, IndexCallback, ValueListener,
        ProgressListener, VideoListContract.View2, Listener, View.OnClickListener, OnCloseBtnClickListener {
    /**
     * Static list shared by every ControllerView in the process; updatePriseState adds the current
     * video URL to it, with a contains check so the same URL is stored at most once.
     */
    public static final List<String> deletedVideoUrls = new ArrayList<>();
    private static final String TAG = "ControllerView";
    private static final int DEFAULT_LIMIT = 5;
    private static final int DEFAULT_STEP = 2;
    /**
     * Tags passed to the presenter by onValue and onProgress and handed back in showShareInfo,
     * which compares against WX_MOMENT_TAG only, so any tag other than this one takes the
     * non-moment share type.
     */
    private static final String WX_MOMENT_TAG = "share_wx_moment_tag";
    private static final String WX_FRIEND_TAG = "share_wx_friend_tag";
    private TextView praiseText;
    private TextView commentText;
    private TextView shareView;
    private TextView topicText;
    private ImageView avatarView;
    private ImageView playView;
    private TextView nameText;
    private ImageView followView;
    private TextView descText;
    private TextView carText, carTitleView,priceView,phoneView;
    private ImageView carThumbView;
    private FrameLayout descContainer, adPopupContainer;
    private VideoPresenter presenter;
    private ProgressBar audioProgress;
    private AnimationOverlay praiseAnim;
    private RelativeLayout contentLayout;
    /**
     * Time of the most recent showVolumeBar call; each delayed hide runnable compares against it
     * to tell whether a newer call has happened since it was posted.
     */
    private long lastVolumeTime;
    private ControllerListener controllerListener;
    private ShortVideoLoading bottomLoading;
    private LinearLayout infoLayout, carLayout;
    private DetailDescView descView;
    private Loading loading;
    private ViewGroup emptyContainer;
    private View auditView, adSignView, adDialogView;
    private ImageView adCloseView, carIconView;
    private TextView adTitleView, adCarView, adCarSubView;
    // 当前视频信息
    private VideoData videoData;
    /**
     * Built in a field initializer, which works because field initializers run after the
     * super(context) call inside each constructor, so getContext() is already set; the touch
     * listener in bindListeners feeds it every event.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Stored before praising so that onSingleTapConfirmed can ignore a tap that
                    // arrives within 650 ms of this double tap.
                    lastDoubleTapTime = System.currentTimeMillis();
                    // The false flag selects the double-tap branch of doPraise, which can add a
                    // praise but never removes one.
                    doPraise(false, "shuangji");
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // While the description panel is open, a single tap only closes it and never
                    // reaches the play/pause toggle below.
                    if (descView.getVisibility() == VISIBLE) {
                        hideDescPanel();
                        return true; // if desc panel visible, don't handle single tapping
                    }
                    boolean shouldPlayOrPause = false;
                    // Example: a double tap at t=1000 ms followed by a confirmed single tap at
                    // t=1400 ms gives 400, which is not above 650, so playback is left alone.
                    if (System.currentTimeMillis() - lastDoubleTapTime > 650) {
                        shouldPlayOrPause = true;
                    }
                    if (controllerListener != null && shouldPlayOrPause) {
                        // playView visibility is the only state consulted here; it is changed by
                        // onVideoPlay, onVideoPause and setPlayIconVisible, so the host must keep
                        // those calls in step with the player.
                        if (playView.getVisibility() == View.GONE) {
                            controllerListener.play();
                        } else {
                            controllerListener.pause();
                        }
                    }
                    return true;
                }
            });
    // 屏幕双击时触发的视频播放和停止会导致停止后立刻播放，加上此变量判断用于防止该情况的发生
    private long lastDoubleTapTime;
    private DownProgressFragment downProgressFragment;
    private ShortVideoProgressSeekBarView progressBar;
    /**
     * When 1, refreshUi shows the model thumbnail row and the price route uses the manual page
     * values; any other value shows the plain model title instead.
     */
    private int pageType =0;
    /**
     * Set by updatePhone and read by the phone click; it stays null when no phone number is
     * available, and the click then does nothing.
     */
    private VideoPhoneBean phoneBean;
    /**
     * Set by updateAskPrice; the price click reads its schema and does nothing while it is null or
     * the schema is empty.
     */
    private AskStateBean askState;

    /**
     * The value "7" makes both model-title and model-row clicks finish the Activity instead of
     * opening the model page.
     */
    private String fromSource;
    public ControllerView(Context context) {
        super(context);
        init(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /***********************************************外部交互*******************************************************/

    public void setSourceInfo(String fromType, int pageType, String fromSource) {

        // Call this before setData: the first refreshUi reads pageType to choose the model layout.
        // The fromType argument is not stored.
        this.pageType = pageType;
        this.fromSource = fromSource;
    }

    public void setData(VideoData data) {
        // A null argument is ignored and leaves the earlier video and its widgets in place.
        if (data == null) return;
        videoData = data;
        showBaseViews();
        // Passes true to fill the full info area, which also starts the detail request whose
        // answer arrives later in setVideoDetail.
        refreshUi(true, false);
    }

    /**
     * Re-shows the avatar and the three action buttons; setActionsVisible, called later from
     * refreshUi, sets the same three buttons again from its argument.
     */
    public void showBaseViews() {
        avatarView.setVisibility(VISIBLE);
        praiseText.setVisibility(VISIBLE);
        commentText.setVisibility(VISIBLE);
        shareView.setVisibility(VISIBLE);
    }

    /**
     * @param refreshInfoArea 是否刷新信息区域
     */
    private void refreshUi(boolean refreshInfoArea, boolean isAnim) {
        // true rebuilds the whole info area; false skips to the pop-up logic only, as the close
        // button, setCurrentPosition and dismissAdPopup need. isAnim chooses a slide-out over an
        // immediate hide when the pop-up is dismissed.
        if (refreshInfoArea) {
            // The audit badge appears only for videos that are under audit and are not ads.
            auditView.setVisibility(videoData.isAudit() && !videoData.isAd() ? VISIBLE : GONE);
            commentText.setText(DensityUtils2.formatCount(videoData.getCommentNumber()));
            praiseText.setText(DensityUtils2.formatCount(videoData.getPraiseNumber()));
            // Asynchronous; setVideoDetail later overwrites the counts and praise and follow state
            // written just above and below with the server values.
            presenter.requestVideoDetail(videoData.getId());
            updatePraiseState();
            UserAccountService accountService = UserService.getAccountService();
            // The logged-in user id comes from a router call and is cast to int, then compared
            // with the video's author so that the follow button is hidden on one's own video.
            int uid = (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
            boolean is_current_loginp = accountService != null && uid == videoData.getUserId();
            followView.setSelected(videoData.isAttention());
            topicText.setText(videoData.getTopicName());
            // Both model views start as GONE, so a video without model data never keeps the model
            // row or title from an earlier setData.
            carLayout.setVisibility(GONE);
            carTitleView.setVisibility(GONE);
            if(pageType==1){
                if (!StringUtils.isEmpty(videoData.getModelName())
                        &&!StringUtils.isEmpty(videoData.getModelImage())) {
                    carText.setText(videoData.getModelName());
                    String url = videoData.getModelImage();
                    // The image URL may hold a "{0}" placeholder, which is replaced by "1"; for
                    // example ".../car_{0}.png" loads ".../car_1.png".
                    if(url.contains("{0}")){
                        url = url.replace("{0}","1");
                    }
                    ImageLoader.load(url).into(carThumbView);
                    carLayout.setVisibility(VISIBLE);
                    carTitleView.setVisibility(GONE);
                }
            }else {
                // Outside pageType 1 only the model name is needed, and the model shows as a
                // clickable title rather than a thumbnail row.
                if(!StringUtils.isEmpty(videoData.getModelName())) {
                    carTitleView.setText(videoData.getModelName());
                    carTitleView.setVisibility(VISIBLE);
                    carLayout.setVisibility(GONE);
                }
            }
            ImageLoader.load(videoData.getUserImage()).setCircleCrop(true).into(avatarView);
            nameText.setText("@" + videoData.getUserName());
            if(!StringUtils.isEmpty(videoData.getTitle())){
                // Queued with post, so the title click setup runs on the main thread after the
                // current pass instead of inline during refreshUi.
                descText.post(new Runnable() {
                    @Override
                    public void run() {
                        TitleClickChecker.setupTitleClick(videoData.isAd(), videoData.getTitle(), descText, new TitleClickChecker.TitleClickCallback() {
                            @Override
                            public void onTitleClick() {
                                // Opening the link needs an Activity; in any other Context the
                                // title click does nothing.
                                if (getContext() instanceof Activity) {
                                    AdBean adBean = new AdBean();
                                    // A fresh AdBean carrying only exposureTp is reported to
                                    // AdManager and passed to the link opener, because the video
                                    // itself carries no AdBean for its own ad.
                                    adBean.setExposureTp(videoData.exposureTp);
                                    AdManager.getInstance().onAdExposed(adBean);
                                    AdLinkOpener.openLink((Activity) getContext(), videoData.adUrl, adBean);
                                    // is5Th only picks which analytics key records the click; the
                                    // link opened is the same.
                                    if(videoData.is5Th){
                                        ActivityAnalytics.trackAdClick("shangye_xiaoshipinlianbobiaoti5");
                                    }else {
                                        ActivityAnalytics.trackAdClick("shangye_xiaoshipinxiangqingxiangqing");
                                    }
                                }
                            }
                        });
                    }});
            }
            // Also decides topic, model-name and ad-sign visibility from the current videoData.
            setActionsVisible(true);
            // INVISIBLE rather than GONE keeps the follow button's space in the layout when the
            // user follows the author or is the author.
            followView.setVisibility(!is_current_loginp && !videoData.isAttention() ? VISIBLE : INVISIBLE);
        }
        // Stops before the pop-up work, which loads images and sends exposures, when there is no
        // Context or the Activity is already destroyed; isDestroyed needs API 17, hence the
        // version check.
        if (getContext() == null || (Build.VERSION.SDK_INT >= 17 && getContext() instanceof Activity && ((Activity) getContext()).isDestroyed())) {
            return;
        }
        // The pop-up is driven by four flags on videoData: isShowChuChuang allows it,
        // hadShowChuChuang is set once playback passes the threshold in setCurrentPosition,
        // hideChuChuang is set when it is closed, and isAgingShowChuChuang lets dismissAdPopup
        // reset it so it can show again.
        if (videoData.isShowChuChuang) {
            // With booleans the single & gives the same result as &&, only evaluating both sides;
            // the pop-up shows when it has not been hidden and the threshold has been reached.
            if (!videoData.hideChuChuang&videoData.hadShowChuChuang) {
                adPopupContainer.setVisibility(VISIBLE);
                // The close button marks the pop-up hidden, turns off any re-showing, and calls
                // refreshUi(false, true) so it slides out instead of vanishing.
                adCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoData.hideChuChuang = true;
                        videoData.hadShowChuChuang = true;
                        videoData.isAgingShowChuChuang = false;
                        refreshUi(false, true);
                    }
                });
                // An attached AdBean takes precedence over videoDetAlert; the exposure and show
                // events are sent every time this branch runs, so each refreshUi with the pop-up
                // open reports again.
                if (videoData.adBean != null) {
                    // Only the first entry of the picture URL array is used for the icon.
                    ImageLoader.load(videoData.adBean.getPicUrls()[0]).into(carIconView);
                    adCarView.setText(videoData.adBean.getTitle());
                    adCarSubView.setText(videoData.adBean.getSummary());
                    adTitleView.setText("视频中同款车型");
                    AdManager.getInstance().sendExposure(videoData.adBean);
                    ActivityAnalytics.trackAdShow("shangye_huodongchuchuang");
                } else if (videoData.videoDetAlert != null) {
                    ImageLoader.load(videoData.videoDetAlert.ImageUrl).into(carIconView);
                    adCarView.setText(videoData.videoDetAlert.heading);
                    adCarSubView.setText(videoData.videoDetAlert.subheading);
                    adTitleView.setText("示例活动");
                    ActivityAnalytics.trackAdShow("ad_huodongtanchuang");
                }
                // Slides in from the off-screen offset set by the hide branches back to
                // translationX 0 over 150 ms.
                adPopupContainer.animate().translationX(0).setDuration(150);
            } else {
                // The animated hide slides 280 dp to the left but leaves the container VISIBLE;
                // the plain hide sets GONE and parks it at the same offset so the next show slides
                // in from there.
                if (isAnim) {
                    adPopupContainer.animate().translationX(ClickGuard.dp2px(getContext(), -280f)).setDuration(150);
                } else {
                    adPopupContainer.setVisibility(GONE);
                    adPopupContainer.setTranslationX(ClickGuard.dp2px(getContext(), -280f));
                }
            }
        } else if (adPopupContainer.getVisibility() == VISIBLE) {
            // The pop-up is not allowed for this video but is still visible from an earlier one,
            // so it is only moved off-screen; its visibility is left unchanged.
            adPopupContainer.setTranslationX(ClickGuard.dp2px(getContext(), -280f));
        }
    }

    /**
     * Shows or hides the three action buttons together, then decides the topic, model-name and
     * ad-sign views from videoData alone, whatever the argument.
     */
    private void setActionsVisible(boolean visible) {
        praiseText.setVisibility(visible ? VISIBLE : GONE);
        commentText.setVisibility(visible ? VISIBLE : GONE);
        shareView.setVisibility(visible ? VISIBLE : GONE);
        // 如果有话题，显示话题
        boolean hasTopic = videoData.getTopicId() != 0 && !StringUtils.isEmpty(videoData.getTopicName());
        topicText.setVisibility(hasTopic ? VISIBLE : GONE);

        // Both a model id and a model name are needed; either one empty hides the model-name text.
        boolean has_car = !StringUtils.isEmpty(videoData.getModelId()) && !StringUtils.isEmpty(videoData.getModelName());
        carText.setVisibility(has_car ? VISIBLE : GONE);
        // 如果有广告，显示广告标示
        adSignView.setVisibility(videoData.isAd() ? VISIBLE : GONE);
    }

    /**
     * The parameter videoData shadows the field, so the mAskPrice flag is written on the object
     * passed in; a true isHiden shows the price button, and false hides it.
     */
    public void updateAskPrice(boolean isHiden, AskStateBean stateBean, VideoData videoData) {
        this.askState = stateBean;
        if (isHiden) {
            videoData.mAskPrice = true;
            priceView.setVisibility(VISIBLE);
        } else {
            videoData.mAskPrice = false;
            priceView.setVisibility(GONE);
        }
    }
    public void updatePhone(VideoPhoneBean phoneBean, VideoData videoData) {
        // A null bean or an empty phone clears the stored bean and hides the button, so a later
        // phone click cannot call a stale number; as in updateAskPrice, the flag goes to the
        // passed VideoData.
        if (phoneBean == null || StringUtils.isEmpty(phoneBean.phone)) {
            videoData.mConenectPhone = false;
            this.phoneBean = null;
            phoneView.setVisibility(GONE);
        } else {
            videoData.mConenectPhone = true;
            phoneView.setVisibility(VISIBLE);
            this.phoneBean = phoneBean;
        }
    }
    /**
     * 初始化view
     *
     * @param context
     */
    private void init(Context context) {
        // Inflated with attach set to true, so the layout's views become children of this view;
        // bindViews must run before bindListeners, which uses the views, and the presenter must
        // exist before setData calls refreshUi.
        LayoutInflater.from(context).inflate(R.layout.shortvideo_view_controller, this, true);
        bindViews();
        bindListeners();
        presenter = new VideoPresenter(this);
    }

    /**
     * Returns for a missing video or an ad; otherwise it only records analytics and logs the
     * coordinates.
     */
    private void showPraiseAnim(float x, float y) {
        if (videoData == null || videoData.isAd()) {
            return;
        }
        ActivityAnalytics.trackPraiseShow(videoData.getId());
        Logger.log(TAG, "showPraiseAnim (" + x + ", " + y + ")");
        boolean praised = videoData.isPraise();
    }

    /**
     * Looks up every child once and caches it in fields; the callers assume all these ids exist in
     * the layout.
     */
    public void bindViews() {
        phoneView= (TextView) findViewById(R.id.interaction_tv_phone);
        descText = (TextView) findViewById(R.id.tv_desc);
        descContainer = (FrameLayout) findViewById(R.id.interaction_desc_fl);
        praiseText = (TextView) findViewById(R.id.tv_praise);
        commentText = (TextView) findViewById(R.id.tv_comment);
        shareView = (TextView) findViewById(R.id.iv_share);
        priceView= (TextView) findViewById(R.id.interaction_iv_price);
        playView = (ImageView) findViewById(R.id.iv_play);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        followView = (ImageView) findViewById(R.id.iv_follow);
        topicText = (TextView) findViewById(R.id.tv_topic);
        audioProgress = (ProgressBar) findViewById(R.id.progress_audio);
        contentLayout = (RelativeLayout) findViewById(R.id.cl_content);
        bottomLoading = (ShortVideoLoading) findViewById(R.id.bottom_loading);
        descView = (DetailDescView) findViewById(R.id.view_desc);
        emptyContainer = (ViewGroup) findViewById(R.id.ll_empty);
        // The Loading helper is attached to emptyContainer and is driven later by setEmptyVisible.
        loading = Loading.create(getContext(), emptyContainer);
        auditView = findViewById(R.id.tv_audit);
        adSignView = findViewById(R.id.interaction_ad_sign_tv);
        adPopupContainer = (FrameLayout) findViewById(R.id.interaction_ad_chuchuang_fl);
        // Inflating with attach set to true returns the root passed in, so adDialogView is
        // adPopupContainer itself, and the lookups below search inside it.
        adDialogView = LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_small_video_ad_dialog, adPopupContainer, true);
        adTitleView = (TextView) adDialogView.findViewById(R.id.interaction_ad_title_tv);
        adCloseView = (ImageView) adDialogView.findViewById(R.id.interaction_ad_close_iv);
        carIconView = (ImageView) adDialogView.findViewById(R.id.interaction_car_icon_iv);
        adCarView = (TextView) adDialogView.findViewById(R.id.interaction_ad_car_tv);
        adCarSubView = (TextView) adDialogView.findViewById(R.id.interaction_ad_car_sub_tv);

        progressBar = (ShortVideoProgressSeekBarView) findViewById(R.id.seekbar_progress);
        infoLayout = (LinearLayout) findViewById(R.id.lly_info_part);
        carLayout = (LinearLayout) findViewById(R.id.lly_car);
        carText = (TextView) findViewById(R.id.tv_car);
        carThumbView = (ImageView) findViewById(R.id.iv_car_thumb);
        carTitleView = (TextView) findViewById(R.id.tv_car_title);
    }

    /**
     * Routes every button to onClick(this), with the view id choosing the branch. A click on this
     * view itself matches no branch and does nothing, and taps on it reach the gesture detector
     * through the touch listener.
     */
    private void bindListeners() {
        playView.setOnClickListener(this);
        setOnClickListener(this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after feeding the detector lets the same events continue to the
                // normal click handling.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        descView.setOnCloseBtnClickListener(this);
        phoneView.setOnClickListener(this);
        descView.setOnClickListener(this);
        commentText.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        shareView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameText.setOnClickListener(this);
        followView.setOnClickListener(this);
        topicText.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        carTitleView.setOnClickListener(this);
        descContainer.setOnClickListener(this);
        adPopupContainer.setOnClickListener(this);
        // The info block is hidden while the seek bar is dragged and shown again afterwards; only
        // onSeekStop forwards the chosen position to the host.
        progressBar.setProgressListener(new ShortVideoProgressSeekBarView.OnSeekStateListener() {
            @Override
            public void onSeekStart() {
                setInfoVisible(false);
            }

            @Override
            public void onSeekFinish() {
                setInfoVisible(true);
            }

            @Override
            public void onSeekStop(int progress) {
                if (controllerListener != null) {
                    controllerListener.seekTo(progress);
                }
                setInfoVisible(true);
            }
        });
    }

    private void setInfoVisible(boolean visible) {
        // INVISIBLE keeps the info block's space, so the layout does not shift during a seek.
        infoLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 视频播放时的处理
     */
    public void onVideoPlay(boolean isAd) {
        // Called by the host when playback starts; isAd gates every exposure below, so passing
        // false only hides the play icon.
        progressBar.hideProgressIfIdle();
        playView.setVisibility(View.GONE);
        // If the side pop-up is on screen when playback resumes, its exposure is reported again,
        // with the AdBean path preferred as in refreshUi.
        if (videoData != null && videoData.isShowChuChuang
                && !videoData.hideChuChuang && videoData.hadShowChuChuang) {
            if (videoData.adBean != null && isAd) {
                AdManager.getInstance().sendExposure(videoData.adBean);
                ActivityAnalytics.trackAdShow("shangye_huodongchuchuang");
            } else if (videoData.videoDetAlert != null && isAd) {
                ActivityAnalytics.trackAdShow("ad_huodongtanchuang");
            }
        }
        // An ad video gets a new AdBean holding only exposureTp for its exposure, and is5Th only
        // picks the analytics key.
        if (videoData != null && videoData.isAd() && isAd) {
            AdBean adBean = new AdBean();
            adBean.setExposureTp(videoData.exposureTp);
            AdManager.getInstance().sendExposure(adBean);
            if(videoData.is5Th) {
                ActivityAnalytics.trackAdShow("shangye_xiaoshipinlianbo5");
            }else {
                ActivityAnalytics.trackAdShow("shangye_xiaoshipinxiangqing");
            }
        }
    }

    /**
     * 视频暂停时的处理
     */
    public void onVideoPause(boolean isAd) {
        // Shows the play icon, which the tap toggle reads as paused, and passes isAd on to
        // dismissAdPopup, which only acts when it is false.
        progressBar.showThumb();
        playView.setVisibility(View.VISIBLE);
        dismissAdPopup(isAd);
    }

    public void setPlayIconVisible(boolean show) {
        // Changes the same visibility that the tap and play-button toggles read to choose between
        // play and pause.
        playView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEmptyVisible(boolean visible) {
        emptyContainer.setVisibility(visible ? VISIBLE : GONE);
        // When visible, the no-video message is shown with the EMPTY status; when hidden, SUCCESS
        // is set with empty texts.
        loading.setStatus(visible ? Loading.Status.EMPTY : Loading.Status.SUCCESS, visible ? DensityUtils2.getString(R.string.no_video) : "", "");
    }

    /**
     * 时间进度改变时调用
     */
    public void updateProgress(int currentProgressInSeconds, int totalProgress) {
        // The seek bar is handed the current and total values as given; their units are whatever
        // the host supplies.
        progressBar.setDuration(currentProgressInSeconds, totalProgress);
    }

    public void setCurrentPosition(long currentPosition) {
        if (videoData == null){
            return;
        }
        // Triggers the pop-up only once per video: after hadShowChuChuang is set, this check fails
        // until dismissAdPopup resets the flags.
        if (videoData != null && videoData.isShowChuChuang && !videoData.hadShowChuChuang) {
            // Integer division: 2999 gives 2 and does nothing; 3000 gives 3 and shows the pop-up.
            if (currentPosition / 1000 >= 3) {
                // Without an AdBean or an alert there is nothing to show, so the flag stays false
                // and later positions keep checking.
                if (videoData.adBean != null || videoData.videoDetAlert != null) {
                    videoData.hadShowChuChuang = true;
                    refreshUi(false, false);
                }
            }
        }
    }

    public void setControllerListener(ControllerListener listener) {
        // The host's ControllerListener receives play, pause, seek and call-phone requests; while
        // it is null those actions are silently dropped.
        this.controllerListener = listener;
    }

    /***********************************************点击事件的处理*******************************************************/

    @Override
    public void onClick(View v) {
        // Every click is ignored until setData has supplied a video.
        if (videoData == null) return;
        int id = v.getId();
        if (id == R.id.interaction_tv_phone) {
            // The model click is tracked even when no call follows; the call needs both a host
            // listener and a stored non-empty phone.
            ActivityAnalytics.trackModelClick(videoData.getModelId());
            if(controllerListener != null) {
                if(phoneBean != null &&  !StringUtils.isEmpty(phoneBean.phone)) {
                    ActivityAnalytics.trackClick("lianxita", videoData.sourceType, videoData.getModelId());
                    controllerListener.callPhone(phoneBean);
                }
            }
        } else if (id == R.id.iv_play) {
            if (controllerListener != null) {
                if (playView.getVisibility() == View.GONE) {
                    controllerListener.play();
                } else {
                    controllerListener.pause();
                }
            }
        } else if(id == R.id.interaction_iv_price) {
            ActivityAnalytics.trackPriceClick(""+videoData.getModelId());
            // Deferred with post. The route is the stored schema plus fixed query pairs, each
            // appended with "&", so the schema has to carry its own query part already; pageType 1
            // switches the ptitle and essayType values.
            priceView.post(new Runnable() {
                @Override
                public void run() {
                    if (askState == null || StringUtils.isEmpty(askState.schema)) {
                        return;
                    }
                    StringBuilder builder = new StringBuilder(askState.schema);
                    builder.append("&ctitle=xundijia");
                    builder.append("&ptitle=").append(pageType == 1 ? "shipinshuomingshuxiaoshipinye" : "xiaoshipinxiangqingye");
                    builder.append("&crgn=guanlianchexing");
                    if (videoData != null) {
                        builder.append("&essayId=").append("" + videoData.getId());
                        builder.append("&essayAuthor=").append("" + videoData.getUserId());
                    }
                    builder.append("&essayType=").append(pageType == 1 ? "video_manual" : "small_video") ;
                    // Routing uses the application Context, not this view's Activity.
                    SchemeRouter.route(builder.toString()).go(AppGlobals.getAppContext());
                }
            });
        } else if (id == R.id.iv_back) {
            if (!dismissDescIfVisible()) {
                ((Activity) getContext()).finish();
            }
        } else if (id == R.id.tv_comment) {
            // Audited videos only show a toast; otherwise a SelfVideoComment event with the
            // current id and count is posted for other subscribers to open commenting.
            if (videoData.isAudit()) {
                ToastUtils.show(DensityUtils2.getString(R.string.internaction_video_confirm));
            } else {
                ActivityAnalytics.trackInteraction(-1, "pinglun", null, videoData.getId(), videoData.sourceType, -1, null);
                postCommentEvent();
            }
        } else if (id == R.id.interaction_desc_fl) {
            // For ads the description area opens the ad link; for other videos it opens the
            // description panel only when TitleClickChecker reports the title as clickable.
            if (videoData != null && videoData.isAd()) {
                if(videoData.is5Th){
                    ActivityAnalytics.trackAdClick("shangye_xiaoshipinlianbobiaoti5");
                }else {
                    ActivityAnalytics.trackAdClick("shangye_xiaoshipinxiangqingbiaoti");
                }
                AdBean adBean = new AdBean();
                adBean.setExposureTp(videoData.exposureTp);
                AdManager.getInstance().onAdExposed(adBean);
                AdLinkOpener.openLink((Activity) getContext(), videoData.adUrl, adBean);
            } else {
                if (!TitleClickChecker.checkTitleClickable(descText, videoData.getTitle())) return;
                ActivityAnalytics.trackDescOpen(videoData.getId());
                showDescPanel();
            }
        } else if (id == R.id.tv_praise) {
            // The true flag takes the toggle branch of doPraise, so this button can both add and
            // remove a praise.
            doPraise(true, "youce");
        } else if (id == R.id.iv_share) {
            if(videoData.sourceType == 50){
                ActivityAnalytics.trackUserClick(-1,"fenxiang","",videoData.getId(),videoData.sourceType,"","");
            }
            share(videoData);
        } else if (id == R.id.iv_avatar) {
            ActivityAnalytics.trackInteraction(videoData.getUserId(), null, "touxiang", videoData.getId(), videoData.sourceType, -1, "yichehao");
            // In the detail Activity backOrFinish runs first; the personal page then opens only
            // when videoFromType is 1, so both can happen on one tap.
            if(getContext() instanceof ShortVideoDetailActivity && getContext() instanceof ShortVideoDetailActivity) {
                ((ShortVideoDetailActivity) getContext()).backOrFinish();
            }
            if( videoData.videoFromType == 1 && getContext() instanceof Activity){
                ShortVideoRouterHelper.openPersonalHomepage((Activity) getContext(),videoData.getUserId());
            }
        } else if (id == R.id.tv_name) {
            if(videoData.sourceType == 50) {
                ActivityAnalytics.trackUserClick(videoData.getUserId(), null, "nicheng", videoData.getId(), videoData.sourceType, "", "yichehao");
            }else {
                ActivityAnalytics.trackInteraction(-1, "nicheng", null, videoData.getId(), videoData.sourceType, -1, null);
            }
            if(getContext() instanceof ShortVideoDetailActivity) {
                ((ShortVideoDetailActivity) getContext()).backOrFinish();
            }
            if( videoData.videoFromType == 1 && getContext() instanceof Activity){
                ShortVideoRouterHelper.openPersonalHomepage((Activity) getContext(),videoData.getUserId());
            }
        } else if (id == R.id.iv_follow) {
            if(getContext() instanceof ShortVideoDetailActivity) {
                ShortVideoDetailActivity shortVideoDetailActivity = (ShortVideoDetailActivity) getContext();
                // From a user entry the button is disabled before the call; it is re-enabled by
                // hideLoading or setAttention(false), and it stays disabled if the author is
                // already followed.
                if (shortVideoDetailActivity.isFromUser()) {
                    followView.setEnabled(false);
                    if (videoData.isAttention()) {
                        return;
                    }
                    ActivityAnalytics.trackFollowClick(videoData.getId());
                    toggleFollow();
                } else {
                    // From other entries the follow tap switches the detail Activity to its second
                    // page instead of following.
                    shortVideoDetailActivity.switchToSecondPage();
                }
            }else {
                if (videoData.videoFromType == 1 && getContext() instanceof Activity){
                    ShortVideoRouterHelper.openPersonalHomepage((Activity) getContext(),videoData.getUserId());
                }
            }

        } else if (id == R.id.tv_car_title) {
            // The empty check is redundant with equals, which is false for null; source "7"
            // finishes the Activity after recording the click.
            if(!StringUtils.isEmpty(fromSource) && "7".equals(fromSource)) {
                ((Activity)getContext()).finish();
                ActivityAnalytics.trackModelTitleClick(videoData.getModelId());
            }else {
                ActivityAnalytics.trackCarTitleClick(videoData.getId());
                // The saved city id is read with a fixed default and passed to the model summary
                // page together with the model id and name.
                String cityId = ShortVideoPrefs.getGlobalString("city_id", "201");
                ShortVideoRouterHelper.openSummarizeSerial((Activity) getContext(), cityId, videoData.getModelId(), videoData.getModelName());
            }
        } else if (id == R.id.lly_car) {
            ActivityAnalytics.trackCarClick(videoData);
            if (!StringUtils.isEmpty(fromSource) && "7".equals(fromSource)) {
                ((Activity)getContext()).finish();
            } else {
                String cityId = ShortVideoPrefs.getGlobalString("city_id", "201");
                ShortVideoRouterHelper.openSummarizeSerial((Activity) getContext(), cityId, videoData.getModelId(), videoData.getModelName());
            }
        } else if (id == R.id.tv_topic) {
            ActivityAnalytics.trackTopicClick(videoData.getId());
            TopicVideoListActivity.start(getContext(), videoData.getTopicName(), 0, videoData.getTopicId());
        } else if (id == R.id.interaction_ad_chuchuang_fl) {
            // The pop-up click needs an Activity and one of the two pop-up sources; the AdBean
            // path also reports the click to AdManager before opening its URL.
            if (getContext() instanceof Activity && videoData != null && (videoData.adBean != null || videoData.videoDetAlert != null)) {
                if (videoData.adBean != null) {
                    AdManager.getInstance().onAdExposed(videoData.adBean);
                    AdLinkOpener.openLink((Activity) getContext(), videoData.adBean.getUrl(), videoData.adBean);
                    ActivityAnalytics.trackAdClick("shangye_huodongchuchuang");
                } else {
                    AdLinkOpener.openLink((Activity) getContext(), videoData.videoDetAlert.Url, videoData.adBean);
                    ActivityAnalytics.trackAdClick("shangye_huodongtanchuang");
                }
            }
        }
    }

    public void onCommentPosted(VideoCommentPostSuccess s) {
        if (videoData != null && videoData.getId() == s.videoId) {
            // A count of -1 means the event carries no total, so the local count is raised by one;
            // for example 12 becomes 13. Any other value replaces it.
            if (s.comentCount != -1) {
                videoData.setCommentNumber(s.comentCount);
                commentText.setText(DensityUtils2.formatCount(videoData.getCommentNumber()));
            } else {
                videoData.setCommentNumber(videoData.getCommentNumber() + 1);
                commentText.setText(DensityUtils2.formatCount(videoData.getCommentNumber()));
            }
        }
    }

    public void onAttentionChanged(GloalBean bean) {
        if (bean != null && bean.data != null && bean.data.id != null) {
            // The author id arrives as a string and is parsed with Long.valueOf, so a non-numeric
            // id throws NumberFormatException.
            long userId = Long.valueOf(bean.data.id);
            if (videoData != null && userId == videoData.getUserId()) {
                // Only the current video's author is matched; setAttention then hides or restores
                // the follow button.
                if (bean.data.status) {
                    setAttention(true);
                } else {
                    setAttention(false);
                }
            }
        }
    }

    private void showDescPanel() {
        // Opens the panel through DescPanelHelper, then fills it with the full title.
        DescPanelHelper.showPanel(descView);
        descView.setDesc(videoData.getTitle());
    }

    private void hideDescPanel() {
        DescPanelHelper.hidePanel(descView);
    }

    private void postCommentEvent() {
        // Carries the current id and comment count; opening the comment UI is left to whoever
        // subscribes to this event.
        EventBus.getDefault().post(new SelfVideoComment(videoData.getId(), videoData.getCommentNumber()));
    }

    /**
     * Runs on the main thread when delivered. Like updateCommentCount, it changes only the shown
     * text and leaves videoData's comment number unchanged, so the next refreshUi shows the stored
     * value again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCount(RecommentSuccessData data) {
        if (videoData == null) return;
        if (data.mVideoId == videoData.getId()) {
            commentText.setText(DensityUtils2.formatCount(data.mCommentCount));
        }
    }

    public void updateCommentCount(long videoId, int count) {
        if (videoData == null) return;
        if (videoId == videoData.getId()) {
            commentText.setText(DensityUtils2.formatCount(count));
        }
    }

    private void toggleFollow() {
        // The requested state is the opposite of the button's selected state; when logged out, the
        // same request is sent from the login result callback.
        if (ShortVideoRouterHelper.isLoggedIn()) {
            presenter.setFollowState(videoData.getUserId(), !followView.isSelected());
        } else {
            ShortVideoRouterHelper.loginForResult((Activity) getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent data) {
                    presenter.setFollowState(videoData.getUserId(), !followView.isSelected());
                }
            });
        }
    }

    /**
     * The first step of a chain: a 50 ms tilt to 30 degrees and fade to 0.2, then an icon swap,
     * animateFollowIn over 300 ms, and hideFollowButton over 250 ms, which sets GONE and posts the
     * follow event.
     */
    private void animateFollowOut() {
        followView.animate().rotation(30).alpha(0.2f).setDuration(50).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                followView.setImageResource(R.drawable.shortvideo_add_following);
                animateFollowIn();
            }
        }).start();
    }

    private void animateFollowIn() {
        // Fades back to full opacity while turning to 360 degrees; its end listener starts the
        // final fade-out.
        followView.animate().alpha(1).rotation(360).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideFollowButton();
            }
        }).start();
    }

    private void hideFollowButton() {
        // The last step: once the fade ends the button is removed from the layout and the follow
        // is broadcast.
        followView.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                followView.setVisibility(GONE);
                postFollowEvent();
            }
        }).start();
    }

    public void postFollowEvent() {
        // Builds a GloalBean with event code 1, the author id as a string and status true, the
        // same shape onAttentionChanged reads.
        GloalBean bean = new GloalBean();
        bean.eventCode = 1;
        GloalBeanOne one = new GloalBeanOne();
        one.id = "" + videoData.getUserId();
        one.status = true;
        bean.data = one;
        EventBus.getDefault().post(bean);
    }

    /**
     * Base for the dialog buttons: it dismisses the dialog through DensityUtils2, and subclasses
     * call super first and then run their own action.
     */
    class DismissClickListener extends DialogClickListener {
        @Override
        public void onClick(Dialog dialog) {
            DensityUtils2.dismissDialog((Activity) getContext(), dialog);
        }
    }

    private void share(VideoData data) {
        // Does nothing without a video. The extra button is DELETE for one's own video and REPORT
        // otherwise, and the download button is always added.
        if (data == null) return;
        VideoData.ShareData shareData = data.getShareData();
        ActivityAnalytics.trackShare(data.getId());
        final ExtraBtnType cancelBtn = ShortVideoRouterHelper.isCurrentUser(data.getUserId()) ?
                ExtraBtnType.DELETE : ExtraBtnType.REPORT;
        final ExtraBtnType downBtn = ExtraBtnType.INDEX_DOWNLOAD;
        if (shareData != null) {
            // The share content is replaced with a fixed string before the link check; when
            // shareData is null, emptyLink becomes true instead.
            shareData.setContent(DensityUtils2.getString(R.string.short_video_share_content));
        }
        final boolean emptyLink = shareData == null || StringUtils.isEmpty(shareData.getLink());
        IndexFilter filter = new IndexFilter() {
            @Override
            public boolean isIndexValid(int index) {
                // Shows a toast on every call while the video is audited or the link is empty,
                // whatever the index.
                if (videoData.isAudit()) {
                    ToastUtils.show(R.string.cannot_share_becauseof_auditing);
                } else if (emptyLink) {
                    ToastUtils.show(R.string.share_url_not_null);
                }
                // Example: with a link and an audited video, index 7 gives false and index 8 gives
                // true; with an empty link every index gives true.
                return emptyLink || (videoData.isAudit() && index != 7);
            }
        };
        // This view is passed for four callback roles, so share results come back to onValue,
        // onProgress, onIndexChanged and onExtraBtnToggled.
        ShortVideoRouterHelper.shareVideoWithSource(videoData.getId(),
                ActivityAnalytics.buildSource(data), (Activity) getContext(), shareData, this,
                this, filter, this, this, new ExtraBtnType[]{cancelBtn, downBtn});
    }

    /**
     * 执行点赞或取消点赞操作，并更新视图
     */
    private void doPraise(boolean elementClicked, String actParam) {
        // Updates the count and state right away, before the server answers; applyPriseResult
        // later replaces the count with the server's value.
        if (videoData == null) return;
        if (elementClicked) {
            if (!videoData.isPraise()) { // 点赞
                ActivityAnalytics.trackInteraction(-1, "dianzan", actParam, videoData.getId(), videoData.sourceType, -1, null);
                videoData.setPraise(true);
                videoData.setPraiseNumber(videoData.getPraiseNumber() + 1);
                presenter.sendPrise(videoData.getId(), 1, videoData.getUserId() + "");
                playPraiseAnimation();
            } else if (videoData.getPraiseNumber() > 0) { // 取消点赞
                ActivityAnalytics.trackInteraction(-1, "quxiaodianzan", actParam, videoData.getId(), videoData.sourceType, -1, null);
                videoData.setPraise(false);
                videoData.setPraiseNumber(videoData.getPraiseNumber() - 1);
                presenter.sendPrise(videoData.getId(), 0, videoData.getUserId() + "");
            }
            praiseText.setText(DensityUtils2.formatCount(videoData.getPraiseNumber()));
            updatePraiseState();
            // Publishes the new praise state and count through UserStatusHelper, keyed by the
            // video id as a string.
            UserStatusHelper.updateStatus(UserStatus.Status.STATUS_PRAISE,
                    new UserStatus.UserEventData(String.valueOf(videoData.getId()),
                            videoData.isPraise(), videoData.getPraiseNumber()));
        } else { // double tapped
            // The double-tap praise is tracked on every double tap, including taps on an
            // already-praised video.
            ActivityAnalytics.trackInteraction(-1, "dianzan", actParam, videoData.getId(), videoData.sourceType, -1, null);
            if (videoData.isPraise()) { // 当前视频已赞，防止多次点击，则不更新点赞数
                playPraiseAnimation();
            } else {
                videoData.setPraise(true);
                videoData.setPraiseNumber(videoData.getPraiseNumber() + 1);
                presenter.sendPrise(videoData.getId(), 1, videoData.getUserId() + "");
                playPraiseAnimation();
                praiseText.setText(DensityUtils2.formatCount(videoData.getPraiseNumber()));
                updatePraiseState();
                UserStatusHelper.updateStatus(UserStatus.Status.STATUS_PRAISE,
                        new UserStatus.UserEventData(String.valueOf(videoData.getId()),
                                videoData.isPraise(), videoData.getPraiseNumber()));
            }
        }
    }

    public void playPraiseAnimation() {
        ActivityAnalytics.trackPlayPraise(videoData.getId());
        // The overlay is created on first use over contentLayout and reused after that.
        if (praiseAnim == null) {
            praiseAnim = new AnimationOverlay(getContext(), contentLayout);
        }
        // A cached bitmap from ThumbnailCache is animated when there is one; otherwise the default
        // praise animation plays.
        if (ThumbnailCache.getInstance().getBitmap() != null) {
            AnimationBounds bounds = new AnimationBounds();
            bounds.playBitmapAnimation(ThumbnailCache.getInstance().getBitmap(), praiseAnim);
        } else {
            AnimationBounds bounds = new AnimationBounds();
            bounds.playLikeAnimation(praiseAnim);
        }
    }

    private void updatePraiseState() {
        boolean isPraise = videoData.isPraise();
        praiseText.setSelected(isPraise);
    }

    public boolean dismissDescIfVisible() {
        // Returns whether the panel was open, so the back branch in onClick finishes the Activity
        // only when there was no panel to close.
        boolean visible = descView != null && descView.getVisibility() == View.VISIBLE;
        if (visible) {
            hideDescPanel();
        }
        return visible;
    }

    @Override
    public boolean isViewActive() {
        // Reports active only while the Context is an Activity that is not finishing.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public void applyPriseResult(InteractionPriseBean bean, int status) {
        // Status 1 marks the video praised and any other value marks it not praised; both take the
        // count from bean.ups.
        if (status == 1) {
            videoData.setPraise(true);
            videoData.setPraiseNumber(bean.ups);
        } else {
            videoData.setPraise(false);
            videoData.setPraiseNumber(bean.ups);
        }
        praiseText.setText(DensityUtils2.formatCount(videoData.getPraiseNumber()));
        updatePraiseState();
    }

    @Override
    public void setVideoDetail(VideoData detail) {
        // A null detail is ignored. Otherwise the server's counts, follow state, praise state and
        // audit flag replace the local ones.
        if (detail != null) {
            videoData.setCommentNumber(detail.getCommentNumber());
            videoData.setAttention(detail.isAttention());
            videoData.setPraiseNumber(detail.getPraiseNumber());
            videoData.setPraise(detail.isPraise());
            videoData.setAudit(detail.auditStatus);
            praiseText.setSelected(detail.isPraise());
            praiseText.setText(DensityUtils2.formatCount(videoData.getPraiseNumber()));

            auditView.setVisibility(videoData.isAudit() && !videoData.isAd() ? VISIBLE : GONE);
            UserAccountService accountService = UserService.getAccountService();
            int uid = (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
            boolean is_current_login = accountService != null && uid == videoData.getUserId();
            // The follow button is hidden, without giving up its space, on one's own video or an
            // author already followed.
            followView.setVisibility(is_current_login || videoData.isAttention() ? INVISIBLE : VISIBLE);
            commentText.setText(DensityUtils2.formatCount(videoData.getCommentNumber()));
        }
    }

    public void setAttention(boolean isAttention) {
        // Following hides the button at once. Unfollowing restores the add icon and opacity with a
        // zero-length animation and re-enables it.
        if (isAttention) {
            followView.setVisibility(GONE);
            videoData.setAttention(true);
        } else {
            followView.setImageResource(R.drawable.shortvideo_add_follow);
            // A listener set on a ViewPropertyAnimator stays for later animations on the same
            // view, so this no-op listener replaces the follow chain's listener, which would
            // otherwise hide the button and post the follow event again.
            followView.animate().alpha(1).setDuration(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).start();
            followView.setEnabled(true);
            followView.setVisibility(VISIBLE);
            videoData.setAttention(false);
        }
    }

    @Override
    public void onFollowSuccess(int likeNumber) {
        // Starts the follow-button animation chain and the toast; updateAttention then marks the
        // button selected whenever likeNumber is not zero.
        animateFollowOut();
        ToastUtils.show(DensityUtils2.getString(R.string.focus_success));
        updateAttention(likeNumber);
    }

    private void showToast(String to) {
        Toast toast = Toast.makeText(getContext(), to, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void updateAttention(int likeNumber) {
        // A likeNumber of 0 clears the selected state and the attention flag; any other value sets
        // both.
        followView.setSelected(likeNumber != 0);
        videoData.setAttention(likeNumber != 0);
    }

    @Override
    public void updatePriseState(boolean isSuccess, long videoId, int praiseStatus) {
        // Marks the current video URL as deleted, shows the delete-success toast and finishes the
        // Activity, then posts a SelfVideoDel built from the two arguments and the VideoData
        // itself. finish() does not return early, so both events are still posted.
        if (!deletedVideoUrls.contains(videoData.getVideoUrl())) {
            deletedVideoUrls.add(videoData.getVideoUrl());
        }
        ToastUtils.show(DensityUtils2.getString(R.string.delete_success));
        ((Activity) getContext()).finish();
        SelfVideoDel selfVideoDel = new SelfVideoDel();
        selfVideoDel.mVideoId = videoId;
        selfVideoDel.mVideoPos = praiseStatus;
        EventBus.getDefault().post(selfVideoDel);
        EventBus.getDefault().post(videoData);
    }

    @Override
    public void hideLoading() {
        // Re-enables the follow button that the follow click disabled.
        followView.setEnabled(true);
    }

    @Override
    public void onDeleteFailed(long videoId, int videoPos) {
        ToastUtils.show("删除失败");
    }

    @Override
    public void showShareInfo(String tag, String path) {
        LoadingDialog.dismiss(getContext());
        if (videoData != null && videoData.getShareData() != null) {
            VideoData.ShareData shareData = videoData.getShareData();
            if (WX_MOMENT_TAG.equals(tag)) {
                shareWeChat(path, shareData, ExtraBtnType.WECHAT_MOMENT);
            } else {
                shareWeChat(path, shareData, ExtraBtnType.WECHAT);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Only closes the loading dialog opened by onValue or onProgress.
        LoadingDialog.dismiss(getContext());
    }

    private void shareWeChat(String path, VideoData.ShareData shareData, ExtraBtnType btnType) {
        // A null content becomes an empty string; the image is the local path from the presenter,
        // and the statistics type depends on whether videoFromType is 1.
        ShareRequest request = new ShareRequest();
        request.dark()
                .singleShare(btnType)
                .title(shareData.getTitle())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                .imgUrl(path)
                .link(shareData.getLink())
                .shareResult(this)
                .staticsInfo(new StaticsInfo("" + videoData.getId(), videoData.videoFromType == 1 ? "video_manual" : "small_video"));
        // Only the moment variant sets share type 1.
        if (ExtraBtnType.WECHAT_MOMENT == btnType) {
            request.shareType(1);
        }
        String id = shareData.getAppletid();
        String path2 = shareData.getAppletlink();
        // The applet mode is turned on only when both the applet id and its path are non-empty.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(path2)) {
            request.setLiteApp(true)
                    .appletId(id)
                    .setLitePath(path2);
        }
        request.excute((Activity) getContext());
    }

    /***********************************************进度条和音量条处理*********************************************/

    /**
     * 显示底部进度条
     */
    public void showBottomLoading() {
        bottomLoading.show();
    }

    /**
     * 隐藏底部进度条
     */
    public void hideBottomLoading() {
        bottomLoading.hide();
    }

    public void showBottomError() {
        bottomLoading.showError();
    }

    public void showVolumeBar() {
        // Example: volume 7 of max 15 gives 700 / 15 = 46 percent by integer division; a maximum
        // of 0 would throw ArithmeticException.
        lastVolumeTime = System.currentTimeMillis();
        audioProgress.setVisibility(VISIBLE);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int percentage = volume * 100 / maxVolume;
        audioProgress.setProgress(percentage);
        // Each call posts its own hide 1500 ms later, and the hide runs only if no newer call came
        // within the last 1400 ms, so a run of volume presses keeps the bar visible until 1.5 s
        // after the last one.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastVolumeTime > 1400) {
                    audioProgress.setVisibility(INVISIBLE);
                }
            }
        }, 1500);
    }

    public void destroyPresenter() {
        // The host calls this when it is done with the view; no other code in this class shuts the
        // presenter down.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /***********************************************举报相关*******************************************************/

    @Override
    public void onCloseClick(View view) {
        // Only the description panel is closed here; other sources of the close callback are
        // ignored.
        if (view instanceof DetailDescView) {
            hideDescPanel();
        }
    }

    @Override
    public void onIndexChanged(final int index) {
        // Index 10, the download, is allowed without login; any other index first asks for login
        // and runs from the login result callback.
        if (!ShortVideoRouterHelper.isLoggedIn() && index != 10) {
            ShortVideoRouterHelper.loginForResult((Activity) getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent data) {
                    handleExtraAction(index);
                }
            });
        } else {
            handleExtraAction(index);
        }
    }

    private void handleExtraAction(int index) {
        // Index 7 opens the delete confirmation, 8 the report dialog and 10 the download; any
        // other index does nothing.
        switch (index) {
            case 7: // delete
                showDeleteDialog();
                break;
            case 8: // report
                Dialog dialog = DialogBuilder.getInstance().setCancelable(true)
                        .setButtons(getReportBtns()).create((Activity) getContext());
                DensityUtils2.showDialog((Activity) getContext(), dialog);
                break;
            case 10: // 下载
                ActivityAnalytics.trackDownloadClick(videoData.getId(), videoData.sourceType);
                // This view is passed as the download listener, so progress arrives in
                // onDownloadStart, onDownloadProgress, onShareSuccess and onShareFailed.
                presenter.startLoader(videoData.getDownloadUrl(), this);
                break;
            default:
                break;
        }

    }

    private void showDeleteDialog() {
        // An alert with the delete question and the two buttons from getDelBtns, shown through
        // DensityUtils2.
        Dialog dialog = DialogBuilder.alert().setTitle(DensityUtils2.getString(R.string.sure_to_delete_video))
                .setButtons(getDelBtns()).create((Activity) getContext());
        DensityUtils2.showDialog((Activity) getContext(), dialog);
    }

    /**
     * The first button only dismisses; the second dismisses and then passes the current video id
     * to presenter.unfollowUser.
     */
    public DialogButton[] getDelBtns() {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.interaction_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissClickListener();
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.interaction_ok);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                presenter.unfollowUser(videoData.getId());
                            }
                        };
                    }
                },
        };
    }

    public DialogButton[] getReportBtns() {
        // Five report reasons in a fixed order, each pairing a display string with a ReportContent
        // type.
        ReportContent vulgar = new ReportContent(DensityUtils2.getString(R.string.content_vulgar), ReportContent.Type.TYPE_VULGAR);
        ReportContent raid = new ReportContent(DensityUtils2.getString(R.string.content_attack), ReportContent.Type.TYPE_ATTACK);
        ReportContent base = new ReportContent(DensityUtils2.getString(R.string.content_reaction), ReportContent.Type.TYPE_REACTION);
        ReportContent ads = new ReportContent(DensityUtils2.getString(R.string.content_ad), ReportContent.Type.TYPE_AD);
        ReportContent other = new ReportContent(DensityUtils2.getString(R.string.content_other), ReportContent.Type.TYPE_OTHER);
        List<ReportContent> list = new ArrayList<>();
        list.add(vulgar);
        list.add(raid);
        list.add(base);
        list.add(ads);
        list.add(other);
        return buildReportBtns(list);
    }

    private DialogButton[] buildReportBtns(List<ReportContent> list) {
        DialogButton[] btns = new DialogButton[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each iteration captures its own final content, so every button reports the reason it
            // displays.
            final ReportContent content = list.get(i);
            btns[i] = new DialogButton() {
                @Override
                public String text() {
                    return content.getName();
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DismissClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            super.onClick(dialog);
                            presenter.reportVideo(videoData, content.getType());
                        }
                    };
                }
            };
        }
        return btns;
    }

    @Override
    public void onExtraBtnToggled(ExtraBtnType type, boolean selected) {
        // Only a selected toggle by a logged-in user reaches the presenter; deselecting, or any
        // toggle while logged out, is ignored.
        if (ShortVideoRouterHelper.isLoggedIn() && selected) {
            presenter.cancelPrise(videoData.getId());
        }
    }

    public void setEnabledLoading(boolean enabled) {
        bottomLoading.setEnabledLoading(enabled);
    }

    public void dismissAdPopup(boolean isAd) {
        // Acts only for non-ad playback, only when a pop-up source exists and only after the
        // pop-up has been triggered; it then hides the pop-up at once without animation.
        if (!isAd && videoData != null && (videoData.adBean != null || videoData.videoDetAlert != null)
                && videoData.hadShowChuChuang && videoData.isShowChuChuang) {
            videoData.hideChuChuang = true;
            refreshUi(false, false);
            // With isAgingShowChuChuang set, both flags are reset, so the next setCurrentPosition
            // at 3 or more shows the pop-up again; otherwise it stays hidden for this video.
            if (videoData.isAgingShowChuChuang) {
                videoData.hadShowChuChuang = false;
                videoData.hideChuChuang = false;
            }
        }
    }

    private void showDownProgress() {
        // The dialog fragment needs a FragmentActivity; in any other Context downProgressFragment
        // stays null and the progress callbacks below do nothing.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity context = (FragmentActivity) getContext();
            downProgressFragment = DownProgressFragment.newInstance();
            downProgressFragment.show(context.getSupportFragmentManager(), "mDownProgressFragment");
        }
    }

    @Override
    public void onDownloadStart() {
        showDownProgress();
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (downProgressFragment != null) {
            // The second argument of updateSaveState is 0 while saving, 1 on success and 2 on
            // failure, as used by these callbacks.
            downProgressFragment.updateSaveState(progress, 0);
        }
    }

    @Override
    public void onShareSuccess(String dir) {
        if (downProgressFragment != null) {
            downProgressFragment.updateSaveState(0, 1);
        }
        // The dialog closes one second after the result; dismissAllowingStateLoss still works if
        // the Activity state has been saved by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (downProgressFragment != null) {
                    downProgressFragment.dismissAllowingStateLoss();
                }
            }
        }, 1000);
        // Tells the media scanner about the saved file so other apps can find the video.
        sendScanBroadcast(dir);
    }

    @Override
    public void onShareFailed(String err) {
        if (downProgressFragment != null) {
            downProgressFragment.updateSaveState(0, 2);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (downProgressFragment != null) {
                    downProgressFragment.dismissAllowingStateLoss();
                }
            }
        }, 1000);
    }

    @Override
    public void onValue(int shareTo) {
        // Shows the loading dialog that showShareInfo or showMessage closes later. The video type
        // is 2 for source types 40 and 50 and 1 otherwise, and an empty model id is sent as "0".
        LoadingDialog.show(getContext(), "图片生成中");
        if (videoData != null) {
            int videoType = (videoData.sourceType == 40 || videoData.sourceType == 50) ? 2 : 1;
            presenter.uploadVideo(WX_MOMENT_TAG, "" + videoData.getId(), videoData.getImageUrl(), videoData.getTitle(),
                    videoData.videoDuration, videoData.createrTime, StringUtils.isEmpty(videoData.getModelId()) ? "0" : videoData.getModelId(), videoType);
        }
    }

    @Override
    public void onProgress(int position) {
        // Same flow as onValue but with the friend tag and only the id and image URL; the tag
        // decides the share type in showShareInfo.
        LoadingDialog.show(getContext(), "图片生成中");
        if (videoData != null) {
            presenter.sendComment(WX_FRIEND_TAG, "" + videoData.getId(), videoData.getImageUrl());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showVideoList(VideoList data) {

    }

    @Override
    public void appendVideoList(VideoList data) {

    }

    @Override
    public void setData(VideoList videoList) {

    }

    public void setProgress(int percentage) {

    }

    public void setProgressVisible(boolean visible) {
        // Only the seek bar's visibility changes; progress values still flow into it through
        // updateProgress.
        if (progressBar != null) {
            progressBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setVideoType(int videoType) {

    }

    public class EmptyPlaceholder {

    }

    private void sendScanBroadcast(String dir) {
        // Builds a file URI from the saved path and broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE
        // through this view's Context.
        Uri uri = Uri.fromFile(new File(dir));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        getContext().sendBroadcast(intent);
    }

    /**
     * Implemented by the host player and set through setControllerListener; every call goes
     * through null checks, so with no listener the overlay still draws but cannot control
     * playback.
     */
    interface ControllerListener {
        void pause();

        void seekTo(int position);

        void callPhone(VideoPhoneBean phoneBean);

        void play();
    }
}
