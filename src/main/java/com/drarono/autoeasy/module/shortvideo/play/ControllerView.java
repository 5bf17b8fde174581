/*
 * Drives the overlay on a short video: it binds one VideoData item to the author, title, topic,
 * praise, comment and share widgets, turns taps into play or pause calls on a ControllerListener
 * and double taps into a praise animation, and sends praise, follow and share-report requests to a
 * VideoPresenter whose results return through the VideoContract.View methods. Construction
 * inflates the layout, looks up the views, wires the listeners and subscribes to two RxBus events.
 * Those subscriptions are disposed on detach and renewed on reattach. The title is measured with a
 * StaticLayout and cut after three lines, with an expand control that opens the full description.
 * setData must run before any click or gesture handler, since they all read videoData.
 */
package com.drarono.autoeasy.module.shortvideo.play;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.Analytics4;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.cartype.model.ShareClickWrap;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.shortvideo.contract.VideoContract;
import com.drarono.autoeasy.module.shortvideo.presenter.VideoPresenter;
import com.drarono.autoeasy.module.shortvideo.fragment.DetailDescView;
import com.drarono.autoeasy.module.shortvideo.fragment.VideoCommentListView;
import com.drarono.autoeasy.module.shortvideo.model.VideoCommentPostSuccess;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;
import com.drarono.ycbaselib.widgets.PraiseAnimView;

import de.greenrobot.event.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class ControllerView extends FrameLayout implements View.OnClickListener, VideoContract.View {
    public static final int MSG_PROGRESS_HIDE = -1;
    public static final int MSG_PROGRESS_SHOW = 1;
    /**
     * Tick messages leave the handler's hidden flag alone; they only drive the next width step, so
     * a loop started by a SHOW message keeps going until a HIDE arrives.
     */
    private static final int MSG_PROGRESS_TICK = 2;
    private static final String TAG = ControllerView.class.getSimpleName();
    /**
     * Delay in milliseconds between progress messages, so a running bar steps about every 5 ms
     * when the main thread is free.
     */
    private static final int PROGRESS_DELAY = 5;

    private View toolbar;
    private ImageView playPauseButton;
    private VideoData videoData;
    private View adLabel;

    private CircleImageView avatarImage;
    private TextView userNameText;
    private TextView attentionButton;
    private TextView topicText;
    private TextView titleText;
    private TextView praiseCountText;
    private TextView commentCountText;
    private ImageView expandButton;
    private ImageButton praiseButton;
    private ImageView shareButton;
    private View footerView;
    private DetailDescView descView;
    private VideoCommentListView commentListView;

    private VideoPresenter presenter;
    private ControllerListener controllerListener;
    private ProgressBar loadingBar;
    private ImageView progressImage;
    private ConstraintLayout contentLayout;
    private View touchArea;

    //判断标题是否截取
    private boolean titleTruncated;

    /**
     * Reused by measureLineEnd for every measurement; that method resets its text size each time.
     */
    private TextPaint textPaint = new TextPaint();

    /**
     * Fed by touchArea's touch listener. The playPauseButton's selected state stands for
     * "playing": findViews and hidePlayPause set it, showPlayPause clears it.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            showPraiseAnim(e.getX(), e.getY());
            return true;
        }

        // Fires only after the double-tap timeout passes, so a double tap never also toggles
        // playback.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (controllerListener != null) {
                if (playPauseButton.isSelected()) {
                    controllerListener.onPause();
                } else {
                    controllerListener.onPlay();
                }
            }
            return true;
        }
    });

    //加载动画进度handler
    private Handler progressHandler;

    /**
     * Kept so onDetachedFromWindow can dispose them; onAttachedToWindow checks only the first one,
     * as both are always created and disposed together.
     */
    private Disposable descClickDisposable;
    private Disposable commentCloseDisposable;


    public ControllerView(Context context) {
        super(context);
        init(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Does nothing for ads. The icon is drawn at 2.5 times its size and centred on the touch
     * point: a 40x40 bitmap becomes 100x100, and a tap at (300, 500) gives left margin 250 and top
     * margin 450. If the bitmap fails to decode, the early return also skips the praise; any other
     * exception is printed and the praise still applies.
     */
    private void showPraiseAnim(float x, float y) {

        if (videoData.isAd()) {
            return;
        }

        LogUtil.debug(TAG, "showPraiseAnim (" + x + ", " + y + ")");
        try {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), 2130839411);
            if (bitmap == null) {
                return;
            }

            int w = Math.round(bitmap.getWidth() * 2.5f);
            int h = Math.round(bitmap.getHeight() * 2.5f);

            final PraiseAnimView praiseAnimView = new PraiseAnimView(getContext());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(w, h);
            params.topMargin = (int) y - h / 2;
            params.leftMargin = (int) x - w / 2;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

            contentLayout.addView(praiseAnimView, params);
            praiseAnimView.setBitmap(bitmap);

            praiseAnimView.playAnimation(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each double tap adds its own view, so removing it when its animation ends
                    // keeps the views from piling up in contentLayout.
                    if (praiseAnimView != null) {
                        praiseAnimView.recycle();
                    }
                    if (contentLayout != null) {
                        contentLayout.removeView(praiseAnimView);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A double tap only ever adds a praise; it never cancels one.
        if (!videoData.isPraise()) {
            togglePraise();
        }

    }

    /**
     * The order matters: views must be inflated before findViews, and setListeners needs the found
     * views and builds the progress handler from progressImage.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(2130969337, this, true);
        findViews();
        setListeners();
        presenter = new VideoPresenter(this);
    }

    /**
     * Passing null clears the field but leaves every widget showing the previous item.
     */
    public void setData(VideoData data) {
        this.videoData = data;
        if (this.videoData != null) {
            bindData();
        }
    }

    /**
     * Fills every widget from videoData. updateAdVisibility runs last because it overrides the
     * follow button's visibility set earlier.
     */
    private void bindData() {
        commentCountText.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
        praiseCountText.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
        updatePraiseState();

        attentionButton.setVisibility(ResourceUtils.isCurrentUser(videoData.getUserId()) ? View.GONE : View.VISIBLE);
        attentionButton.setSelected(videoData.isAttention());
        attentionButton.setText(ResourceUtils.getString(videoData.isAttention() ? 2131363768 : 2131362595));
        topicText.setText(videoData.getTopicName());
        ImageLoader2.getInstance().displayCircle(videoData.getUserImage(), avatarImage);
        userNameText.setText(videoData.getUserName());

        // The title is cut only when the third line ends before the title does. -1 means
        // measuring failed.
        int lineEnd = StringUtils.isEmpty(videoData.getTitle()) ? -1 : measureLineEnd(videoData.getTitle(), 2);
        // Example: an 80-character title whose third line ends at index 60 shows its first 58
        // characters plus "...", and two characters are dropped to make room for the dots. When
        // lineEnd is 1, end is -1 and none of the title text, expand button or flag is updated. A
        // result of -1 falls to the else branch and shows the whole title.
        if (lineEnd >= 1 && lineEnd < videoData.getTitle().length()) {
            //若三行显示不下,末尾显示"..."

            int end = lineEnd - 2;
            if (end >= 0) {
                titleText.setText(videoData.getTitle().substring(0, end) + "...");
                expandButton.setVisibility(View.VISIBLE);
                titleTruncated = true;
            }

        } else {
            titleText.setText(videoData.getTitle());
            expandButton.setVisibility(GONE);
            titleTruncated = false;
        }
        // For ads this hides the praise, comment, share, follow and topic widgets and shows the ad
        // label.
        updateAdVisibility(videoData.isAd());
    }

    /**
     * 测量行末字符index
     */
    private int measureLineEnd(String content, int line) {
        int end = -1;
        try {
            textPaint.setTextSize(ResourceUtils.dp2px(16.0F));
            //整体宽度
            int widthPixels = ResourceUtils.getScreenWidth();
            int desiredWidth = widthPixels - ResourceUtils.dp2px(20.0F) * 2;
            StaticLayout staticLayout = new StaticLayout(content, textPaint, desiredWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            //指定行末字符位置
            end = staticLayout.getLineEnd(line);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return end;
    }

    /**
     * Ends by marking the button selected, so the view starts in the playing state and the first
     * tap calls onPause.
     */
    public void findViews() {

        titleText = findViewById(R.id.title_text);
        praiseCountText = findViewById(R.id.praise_count_text);
        commentCountText = findViewById(R.id.comment_count_text);
        expandButton = findViewById(R.id.expand_button);
        praiseButton = findViewById(R.id.praise_button);
        shareButton = findViewById(R.id.share_button);
        playPauseButton = findViewById(R.id.video_play_pause);
        avatarImage = findViewById(R.id.avatar_image);
        userNameText = findViewById(R.id.user_name_text);
        attentionButton = findViewById(R.id.attention_button);
        topicText = findViewById(R.id.topic_text);
        loadingBar = findViewById(R.id.loading_bar);

        progressImage = findViewById(R.id.progress_image);

        contentLayout = findViewById(R.id.control_controller);
        touchArea = findViewById(R.id.touch_area);


        commentListView = findViewById(R.id.comments_list);
        descView = findViewById(R.id.desc_layout);
        toolbar = findViewById(R.id.toolbar);
        footerView = findViewById(R.id.playerFooter);
        adLabel = findViewById(R.id.ad_label);

        playPauseButton.setSelected(true);
    }

    /**
     * The topic shows only for a non-ad item with a non-zero topic id and a non-empty topic name;
     * for example, id 0 with name "SUV" stays hidden.
     */
    private void updateAdVisibility(boolean isAd) {
        int visibility = VISIBLE;
        if (isAd) {
            visibility = GONE;
        }
        adLabel.setVisibility(isAd ? VISIBLE : GONE);
        praiseCountText.setVisibility(visibility);
        praiseButton.setVisibility(visibility);
        commentCountText.setVisibility(visibility);
        shareButton.setVisibility(visibility);
        attentionButton.setVisibility(isAd || ResourceUtils.isCurrentUser(videoData.getUserId()) ? GONE : VISIBLE);
        boolean topicVisible = !isAd && videoData.getTopicId() != 0 && !StringUtils.isEmpty(videoData.getTopicName());
        topicText.setVisibility(topicVisible ? VISIBLE : GONE);
    }

    /**
     * Marks the state as playing and hides the button.
     */
    public void hidePlayPause() {
        playPauseButton.setSelected(true);
        playPauseButton.setVisibility(GONE);
    }

    /**
     * Marks the state as paused, shows the button and takes its image from the skin manager, so it
     * follows the current skin.
     */
    public void showPlayPause() {
        playPauseButton.setSelected(false);
        playPauseButton.setVisibility(VISIBLE);
        playPauseButton.setImageDrawable(SkinManager.getInstance().getDrawable(2130841009));
    }

    /**
     * Changes only visibility; the selected play state stays as it was.
     */
    public void setPlayPauseVisible(boolean visible) {
        playPauseButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProgress(int progress) {

    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void onRelease() {

    }

    private void setListeners() {
        playPauseButton.setOnClickListener(this);
        touchArea.setOnClickListener(this);
        // Returning false lets the view go on with its normal touch handling, so touchArea's click
        // listener still fires; its id reaches the default branch of onClick.
        touchArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        descView.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        topicText.setOnClickListener(this);
        titleText.setOnClickListener(this);

        // Built here because it needs progressImage from findViews; it holds the image and the
        // Activity only through weak references.
        progressHandler = new ProgressHandler(progressImage, getContext());


        subscribeBusEvents();
    }

    /**
     * A DescClickEvent on the bus hides the description panel, and a HotCommentCloseEvent hides
     * the comment list.
     */
    private void subscribeBusEvents() {
        descClickDisposable = RxBus.getDefault().toObservable(DetailDescView.DescClickEvent.class)
                .subscribe(new Consumer<DetailDescView.DescClickEvent>() {
                    @Override
                    public void accept(DetailDescView.DescClickEvent event) throws Exception {
                        hideDesc();
                    }
                });
        commentCloseDisposable = RxBus.getDefault().toObservable(VideoCommentListView.HotCommentCloseEvent.class)
                .subscribe(new Consumer<VideoCommentListView.HotCommentCloseEvent>() {
                    @Override
                    public void accept(VideoCommentListView.HotCommentCloseEvent event) throws Exception {
                        hideComments();
                    }
                });
    }

    /**
     * After construction the subscriptions are still live, so the first attach doesn't subscribe
     * twice; only a reattach after a detach creates new ones.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (descClickDisposable == null || descClickDisposable.isDisposed()) {
            subscribeBusEvents();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (descClickDisposable != null) {
            descClickDisposable.dispose();
        }
        if (commentCloseDisposable != null) {
            commentCloseDisposable.dispose();
        }
    }

    /**
     * Each way out, including the two early returns, calls onClickEventExit, so it always pairs
     * with the enter call. Play and pause follow the same selected-state rule as a single tap.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.video_play_pause:
                if (controllerListener != null) {
                    if (playPauseButton.isSelected()) {
                        controllerListener.onPause();
                    } else {
                        controllerListener.onPlay();
                    }
                }
                break;
            case R.id.avatar_image:
            case R.id.user_name_text:
                //广告不跳转
                if (videoData.isAd()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Analytics4.trackUserClick(videoData.getId());
                PersonalCenterActivity.start(getContext(), videoData.getUserId());
                break;
            case R.id.attention_button:
                Analytics4.trackAttentionClick(videoData.getId());
                onAttentionClick();
                break;
            case R.id.title_text:
            case R.id.expand_button:
                //标题不满3行
                if (!titleTruncated) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Analytics4.trackTitleClick(videoData.getId());
                showDesc();
                break;
            case R.id.topic_text:
                Analytics4.trackTopicClick(videoData.getId());
                Router2.build("a_shortvideo_topic_video_list").with("name", videoData.getTopicName())
                        .with("id", videoData.getTopicId()).go(getContext());
                break;
            case R.id.comment_count_text:
                showComments();
                break;
            case R.id.share_button:
                share();
                break;
            case R.id.praise_button:
                togglePraise();
                break;
            // If no panel was open, the host Activity is finished; this cast requires the view's
            // context to be an Activity.
            case R.id.back:
                if (!handleBackPressed()) {
                    ((Activity) getContext()).finish();
                }
                break;
            default:

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Events for other videos are ignored; a matching one adds one to the local count, so 99
     * becomes 100 without a reload.
     */
    public void onCommentPosted(VideoCommentPostSuccess evt) {
        if (videoData.getId() == evt.videoId) {
            videoData.setCommentNumber(videoData.getCommentNumber() + 1);
            commentCountText.setText(ResourceUtils.formatCount(videoData.getCommentNumber()));
        }
    }

    /**
     * Sets the panel text to the full, uncut title, which titleText may show only in part.
     */
    private void showDesc() {
        Animation an = AnimationUtils.loadAnimation(getContext(), 2131034130);
        descView.startAnimation(an);
        descView.setVisibility(VISIBLE);

        descView.setDesc(videoData.getTitle());
    }

    private void hideDesc() {
        Animation an = AnimationUtils.loadAnimation(getContext(), 2131034127);
        descView.startAnimation(an);
        descView.setVisibility(GONE);
    }

    /**
     * No animation here, unlike hideDesc.
     */
    private void hideComments() {
        commentListView.setVisibility(GONE);
    }

    /**
     * The video id is passed on each opening, so the list always matches the item currently bound.
     */
    private void showComments() {
        Analytics4.trackCommentClick(videoData.getId());
        commentListView.setVisibility(VISIBLE);
        commentListView.setVideoId(videoData.getId());
    }

    /**
     * Hands a Runnable to the login builder as its first callback; when it runs, it asks for the
     * follow state opposite to the button's current selection.
     */
    private void onAttentionClick() {
        LoginActivity.builder().build().setCallbacks(new Runnable() {
            @Override
            public void run() {
                presenter.changeAttention(videoData.getUserId(), !attentionButton.isSelected());
            }
        }, null).start((Activity) getContext());
    }

    /**
     * The click is tracked whenever data exists, even if sharing is then refused. Unaudited items
     * and items with no share URL each get a toast and stop. Otherwise the 80dp thumbnail is
     * loaded synchronously on a background thread, and the dialog is built back on the UI thread,
     * which requires the context to be an Activity.
     */
    private void share() {
        if (null != videoData) {
            Analytics4.trackShareClick(videoData.getId());
        }
        if (null == videoData || !videoData.isAudit()) {
            ToastUtil.show(ResourceUtils.getString(2131362288));
            return;
        }

        if (StringUtils.isEmpty(videoData.getShareUrl())) {
            ToastUtil.show(ResourceUtils.getString(2131363512));
        } else {
            final ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
            shareParams.from = 24;
            shareParams.title = videoData.getTitle();
            shareParams.content = ResourceUtils.getString(2131363521);
            shareParams.url = videoData.getShareUrl();
            final int size = ResourceUtils.dip2px(getContext(), 80F);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    shareParams.image = ImageDisplayUtils.loadSync(getContext(), videoData.getImageUrl(), size, size);
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareHelper shareHelper = new ShareHelper(getContext(), shareParams);
                            shareHelper.setShareListener(shareListener);
                            shareHelper.showShareDialog(shareParams.from, new ShareDialog.OnShareItemClickListenerPointAction() {
                                @Override
                                public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                                    switch (shareMedia) {
                                        default:
                                            break;
                                    }
                                }
                            }, new ShareClickWrap(videoData.getId() + "", 33, shareHelper));

                        }
                    });
                }
            });
        }
    }

    /**
     * The share is reported to the presenter only for a logged-in user; otherwise a successful
     * share is just logged.
     */
    private ShareHelper.ShareListener shareListener = new ShareHelper.ShareListener() {
        @Override
        public void onShareSuccess(SHARE_MEDIA platform) {
            LogUtil.debug(TAG, "onShareSuccess " + platform);
            if (ResourceUtils.isLogin()) {
                presenter.reportShare(videoData.getId(), UserInfo2.getToken());
            }
        }
    };

    /**
     * Updates the local data first and then calls the presenter, so the screen changes at once.
     * The tracked value is the intended new state. Example: unpraised with 9 goes to praised with
     * 10 and sends a praise request. A praised item whose count is already 0 stays unchanged, and
     * no request is sent.
     */
    private void togglePraise() {
        Analytics4.trackPraiseClick(videoData.getId(), !videoData.isPraise());
        if (!videoData.isPraise()) {
            videoData.setPraise(true);
            videoData.setPraiseNumber(videoData.getPraiseNumber() + 1);
            presenter.praise(videoData.getId());
        } else if (videoData.getPraiseNumber() > 0) {
            videoData.setPraise(false);
            videoData.setPraiseNumber(videoData.getPraiseNumber() - 1);
            presenter.cancelPraise(videoData.getId());
        }
        praiseCountText.setText(ResourceUtils.formatCount(videoData.getPraiseNumber()));
        updatePraiseState();
    }

    /**
     * Keeps the button's selected state and its icon in line with videoData.
     */
    private void updatePraiseState() {
        boolean isPraised = videoData.isPraise();
        praiseButton.setSelected(isPraised);
        praiseButton.setImageDrawable(ResourceUtils.getDrawable(isPraised ? 2130839445 : 2130839444));
    }

    /**
     * Requires the host to be a DetailActivity; any other context makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean isActive() {
        return ((DetailActivity) getContext()).isActive();
    }

    @Override
    public void setPresenter(VideoContract.Presenter presenter) {

    }

    @Override
    public void onVideoListLoaded(VideoList data) {

    }

    @Override
    public void onMoreVideosLoaded(VideoList data) {

    }

    @Override
    public void setData(VideoList data) {

    }

    @Override
    public void setVideoDetail(VideoData data) {

    }

    /**
     * The toast is chosen before setAttentionState changes the button, so the old selected state
     * picks one pair of messages and the status picks one message from that pair. Other screens
     * are then told through an EventBus FocusEvent carrying the user id and the new status.
     */
    @Override
    public void onAttentionChanged(int status) {
        showToast(attentionButton.isSelected() ? ResourceUtils.getString(status == 0 ? 2131362285 : 2131362284)
                : ResourceUtils.getString(status == 0 ? 2131362528 : 2131362535));
        setAttentionState(status);

        EventBus.getDefault().post(new CheyouEvent.FocusEvent(videoData.getUserId(), status));
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Any non-zero value counts as following; the button, the data item and the label are all
     * updated from it.
     */
    public void setAttentionState(int attention) {
        attentionButton.setSelected(attention != 0);
        videoData.setAttention(attention != 0);
        attentionButton.setText(ResourceUtils.getString(videoData.isAttention() ? 2131363768 : 2131362595));
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onLoadFinished() {

    }

    public void showFooter() {
        footerView.setVisibility(VISIBLE);
    }

    /**
     * Shows the bar, then starts the tick loop with a SHOW message 5 ms later.
     */
    private void showImageProgress() {
        Message main = Message.obtain();
        main.what = MSG_PROGRESS_SHOW;
        progressImage.setVisibility(VISIBLE);
        progressHandler.sendMessageDelayed(main, PROGRESS_DELAY);
    }

    public void hideFooter() {
        footerView.setVisibility(GONE);
    }

    /**
     * The bar disappears at once, before the delayed message resets the width.
     */
    private void hideImageProgress() {
        progressImage.setVisibility(GONE);
        Message main = Message.obtain();
        // The handler then zeroes the width and schedules no more ticks.
        main.what = MSG_PROGRESS_HIDE;
        progressHandler.sendMessageDelayed(main, PROGRESS_DELAY);
    }

    /**
     * Closes one panel per call, checking the description before the comments, and returns true
     * when it closed one; false tells the caller nothing was open.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        boolean descShown = descView != null && descView.getVisibility() == VISIBLE;
        boolean commentsShown = commentListView != null && commentListView.getVisibility() == VISIBLE;

        if (descShown) {
            hideDesc();
            result = true;
        } else if (commentsShown) {
            hideComments();
            result = true;
        } else if (descShown && commentsShown) {
            result = true;
        }
        return result;
    }

    /**
     * A static class holding weak references, so queued messages don't keep the image or the
     * Activity alive.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<View> viewRef;
        private WeakReference<Activity> activityRef;

        /**
         * Percentage of maxWidth, advanced by 10 on each tick.
         */
        private float progress = 0;
        private boolean hidden;
        /**
         * Computed once, when the class is first used: the screen width less 60dp, for example
         * 1080 - 180 = 900px at density 3.
         */
        private static final int maxWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(60F);

        public ProgressHandler(View view, Context context) {
            viewRef = new WeakReference<View>(view);
            activityRef = new WeakReference<Activity>((Activity) context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Tick messages change neither branch's flag, so they continue whichever mode was set
            // last.
            if (msg.what == MSG_PROGRESS_HIDE) {
                hidden = true;
            } else if (msg.what == MSG_PROGRESS_SHOW) {
                hidden = false;
            }
            final View view = viewRef.get();
            Activity activity = activityRef.get();
            // Once either reference is cleared, nothing is drawn and no further tick is queued, so
            // the loop ends.
            if (view != null && activity != null) {
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                // Uses the progress before it is advanced: at 30 percent with a 900px maximum, the
                // width is 270.
                params.width = (int) ((progress / 100) * maxWidth);

                Log.i("imageProgress", "params.width = " + params.width);
                if (hidden) {
                    progress = 0;
                    params.width = 0;
                    // runOnUiThread applies the change right away when already on the UI thread
                    // and posts it otherwise.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setLayoutParams(params);
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setLayoutParams(params);
                        }
                    });
                    // Steps run 0, 10 ... 100 and then wrap from 110 to 0, so each sweep has 11
                    // widths, about 55 ms at the 5 ms delay.
                    progress += 10;

                    if (progress > 100) {
                        progress = 0;
                    }
                    sendEmptyMessageDelayed(MSG_PROGRESS_TICK, PROGRESS_DELAY);
                }
            }


        }
    }


    /**
     * Receives play or pause from the button and from a single tap on the video; which one is
     * decided by the button's selected state.
     */
    interface ControllerListener {
        void onPlay();

        void onPause();
    }
}
