/*
 * Hosts the overlay widgets shared by a live room and serves as the room's view for the presenter.
 * setData stores the model, callback and presenter, then runs showLiveDetail. That binds the
 * title, bottom bar, anchor footer, like layout and dealer card, rebuilds the chat list through
 * initViews and resets the billboard. Presenter callbacks then push chat history, new messages,
 * counts and car data into the bound children. A lazily created Handler with hideBillboardTask
 * times the billboard. A 5-second Rx timer returns the chat to its newest message after the user
 * leaves it scrolled away.
 */
package com.ralvadex.news.widget.live;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.LiveCommentAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.untils.LiveExitManager;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.LiveZanView;
import com.ralvadex.news.widget.live.item.LiveRoomContract.LiveRoomPresenter;
import com.ralvadex.news.widget.live.item.LiveRoomContract.LiveRoomView;
import com.ralvadex.news.widget.view.FadingRecyclerView;
import com.ralvadex.news.widget.view.HeartLayoutNew;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 容纳直播间共用的 widget，并根据直播状态显示和隐藏部分 widget。
 */
public class LiveRoomWidgetContainerLayout extends FrameLayout implements LiveCallback.ContainerListener, LiveRoomView, OnRefreshListener {
    @BindView(R2.id.live_anchor_view)
    LiveAnchorView liveAnchorFooter;
    @BindView(R2.id.billboardView)
    FrameLayout mBillboardView;
    @BindView(R2.id.close_billboard)
    ImageButton mCloseBillboard;
    @BindView(R2.id.tvBillboards)
    TextView tvBillboards;
    @BindView(R2.id.pusher_paused_view)
    TextView mPusherPausedView;
    @BindView(R2.id.recyclerview)
    FadingRecyclerView mRecyclerview;
    @BindView(R2.id.refresh)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.live_danmu_view)
    LiveDanmuView mLiveDanmuView;
    @BindView(R2.id.live_title_view)
    LiveTitleView mLiveTitleView;
    @BindView(R2.id.ll_car_model_and_red_package)
    LinearLayout mLlyCarModelAndRedPackage;

    @BindView(R2.id.hlDianzan)
    HeartLayoutNew mHlDianzan;
    @BindView(R2.id.live_bottom_view)
    LiveBottomView mLiveBottom;
    @BindView(R2.id.live_car_model_card)
    LiveCarModelCard mLiveCarModelCard;
    @BindView(R2.id.live_red_package_card)
    LiveRedPackageCard mLiveRedPackageCard;
    @BindView(R2.id.dzLiving)
    LiveZanView mZanViewFullScreen;

    @BindView(R2.id.godealerLayout)
    LiveGoDealerH5Card mGoDealerH5Card;

    private LiveCommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Presenter used for likes and comment loading. It is set only through setData, and onRefresh
     * calls it without a null check.
     */
    private LiveRoomPresenter itemCallback;
    private LiveCallback callback;
    //直播数据
    private LiveModel liveModel;
    /**
     * The pending 5-second return-to-bottom timer. It is disposed before a new one starts and
     * whenever scrolling resumes, so at most one is pending.
     */
    private Disposable pollDisposable;

    private RecyclerView.OnScrollListener chatScrollListener;

    /**
     * Created on the first showCountdownNotice. Until then, every user checks it for null.
     */
    private Handler handler;
    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;

    /**
     * Delegates to onLiveEnd, which cancels this task and slides the billboard out.
     */
    private Runnable hideBillboardTask = new Runnable() {
        @Override
        public void run() {
            onLiveEnd();
        }
    };

    public LiveRoomWidgetContainerLayout(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomWidgetContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveRoomWidgetContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_live_room_live_and_play_widgets_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this before presenter callbacks arrive. showLiveDetail runs initViews, which creates
     * the adapter and layout manager that addMessage and scrollToLatest depend on.
     */
    public void setData(LiveModel liveModel, LiveCallback callback, LiveRoomPresenter itemCallback) {
        this.liveModel = liveModel;
        this.callback = callback;
        this.itemCallback = itemCallback;
        showLiveDetail(liveModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (handler != null) {
            // Drops a pending hide so the task does not run after the view is detached.
            handler.removeCallbacks(hideBillboardTask);
        }
    }


    @Override
    public void showLiveDetail(LiveModel liveModel) {
        this.liveModel = liveModel;

        if (liveModel != null) {
            LiveExitManager.getInstance().recordPromptTime();

            mHlDianzan.setDataWithInit(liveModel.likes);

            mLiveTitleView.bindData(liveModel, callback);
            //底部状态栏
            mLiveBottom.bindData(liveModel, callback);
            // The anchor footer appears only when the model has a non-empty weChat value.
            if (!StringUtils.isEmpty(liveModel.weChat)) {
                liveAnchorFooter.setVisibility(View.VISIBLE);
                liveAnchorFooter.bindData(liveModel, callback, true);
            } else {
                liveAnchorFooter.setVisibility(View.GONE);
            }

        }
        mHlDianzan.setListener(new HeartLayoutNew.HeartClickListener() {
            @Override
            public void onHeartClick() {
                // Reads the field rather than the parameter, so the event carries the current live
                // id after later rebinds. With no model, an empty id is sent.
                AnalyticsTracker.getInstance().setEvent("dianzan")
                        .setLiveId(LiveRoomWidgetContainerLayout.this.liveModel == null ? ""
                                : LiveRoomWidgetContainerLayout.this.liveModel.liveid)
                        .setType("live").send();
            }

            @Override
            public void onHeartClick(int count) {
                if (itemCallback != null) itemCallback.supportLive(count);
            }
        });

        mGoDealerH5Card.bindLive(this.liveModel, callback);

        initViews();

        // A started animation is cancelled and reset so the cached AnimationSet starts from the
        // beginning on its next use.
        if (enterAnimation != null && enterAnimation.hasStarted()) {
            enterAnimation.cancel();
            enterAnimation.reset();
        }
        if (exitAnimation != null && exitAnimation.hasStarted()) {
            exitAnimation.cancel();
            exitAnimation.reset();
        }

        if (null != handler) {
            handler.removeCallbacks(hideBillboardTask);
        }

        // INVISIBLE rather than GONE is the hidden state; onLiveEnd treats any other visibility as
        // showing.
        mBillboardView.setVisibility(View.INVISIBLE);
        if (liveModel != null && liveModel.liveNotice != null) {
            // A notice is shown only when getNeedTime() is positive, and that value becomes the
            // display time in seconds.
            int needTime = liveModel.liveNotice.getNeedTime();
            if (needTime > 0) {
                showCountdownNotice(liveModel.liveNotice.content, needTime);
            }
        }
        if (liveModel != null && liveModel.isLivingStatus()) {
            mZanViewFullScreen.setVisibility(View.VISIBLE);
            // Once the full-screen like animation has played, the like is forwarded to
            // mHlDianzan.sendZan.
            mZanViewFullScreen.setCallback(new LiveZanView.LiveZanCallback() {
                @Override
                public void onAnimationPlayed() {
                    mHlDianzan.sendZan();
                }
            });
        } else {
            mZanViewFullScreen.setVisibility(View.GONE);
        }
    }

    private void postTestBillboard() {
        // <editor-fold defaultstate="collapsed" desc="Debug">
        showCountdownNotice(liveModel.title, 5);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCountdownNotice("第三方的撒发打发第三方的撒发打发第三方大厦范德萨范德萨发大发大师傅打发顺丰大师傅第三方大厦范德萨范德萨发大发大师傅打发顺丰大师傅", 5);
            }
        }, 2000);
        // </editor-fold>
    }

    /**
     * The set is built once and cached. It moves the view from 200 pixels (not dp) above its place
     * down to its place while fading in, over 300 ms.
     */
    private void slideIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (null == enterAnimation) {
            enterAnimation = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.ABSOLUTE,
                    -200,
                    Animation.RELATIVE_TO_SELF,
                    0);
            enterAnimation.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            enterAnimation.addAnimation(alphaAnimation);
            enterAnimation.setDuration(300);
            enterAnimation.setInterpolator(new AccelerateInterpolator());
        }
        view.startAnimation(enterAnimation);
    }

    /**
     * The reverse of slideIn: the view moves from its place to 200 pixels above while fading out,
     * using a separately cached set.
     */
    private void slideOut(View view) {
        if (null == exitAnimation) {
            exitAnimation = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.ABSOLUTE,
                    -200);
            exitAnimation.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            exitAnimation.addAnimation(alphaAnimation);
            exitAnimation.setDuration(300);
            exitAnimation.setInterpolator(new AccelerateInterpolator());
        }
        view.startAnimation(exitAnimation);
    }

    @Override
    public void showCountdownNotice(String notice, int seconds) {
        // Each call replaces the text and restarts the timer, so the latest notice decides when
        // the billboard hides. For example, seconds = 5 posts the hide 5000 ms later; a second
        // call 2 s in cancels it and hides 5 s after that call.
        tvBillboards.setText(notice);
        // Selected state is what a TextView needs for marquee scrolling.
        tvBillboards.setSelected(true);
        mBillboardView.setVisibility(View.VISIBLE);
        slideIn(mBillboardView);
        if (null == handler) {
            handler = new Handler();
        }

        handler.removeCallbacks(hideBillboardTask);
        handler.postDelayed(hideBillboardTask, seconds * 1000);
    }

    @Override
    public void onLiveEnd() {
        if (null != handler) {
            handler.removeCallbacks(hideBillboardTask);
        }
        if (mBillboardView != null && mBillboardView.getVisibility() != View.INVISIBLE) {
            // INVISIBLE is set right after the exit animation starts. A view with a running
            // animation is still drawn until the animation ends, so the slide-out remains visible.
            slideOut(mBillboardView);
            mBillboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Target of closeClickListener on the billboard's close button.
     */
    final void onBillboardClick(View v) {
        onLiveEnd();
    }

    /**
     * 初始化标题栏位置、刷新控件和评论列表
     */
    private void initViews() {
        ViewGroup.LayoutParams layoutParams = mLiveTitleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            int statusBarHeight = DensityUtils2.getStatusBarHeight();
            ((MarginLayoutParams) layoutParams).topMargin = statusBarHeight + DensityUtils2.dp2px(8.0F);
            mLiveTitleView.setLayoutParams(layoutParams);
        }

        //广告栏
        mCloseBillboard.setOnClickListener(closeClickListener);


        // getActivity casts the context, so this layout must be created with an Activity context.
        mRefreshLayout.setRefreshHeader(new SimpleCirclyRefreshHeader(getActivity()));
        mRefreshLayout.setHeaderHeight(DensityUtils2.dp2px(16.0F));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);

        // A new adapter replaces any earlier one, so previously shown comments are dropped until
        // history loads again.
        commentAdapter = new LiveCommentAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);

        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(commentAdapter);
        // The old listener is removed first. Otherwise each showLiveDetail would add another
        // listener, and each would start its own timer.
        if (chatScrollListener != null) {
            mRecyclerview.removeOnScrollListener(chatScrollListener);
        }
        chatScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    // When scrolling settles while status is 2, with more items than visible
                    // children and the last item off-screen, a 5-second timer calls scrollToLatest
                    // on the main thread. This branch reads liveModel without a null check.
                    if (liveModel.status == 2) {
                        //聊天列表向上滚动的时候，不自动滚动到底部，向上滚动5秒后自动滚动到底部
                        if ((layoutManager.getItemCount() > recyclerView.getChildCount()) && (lastItemPosition != layoutManager.getItemCount() - 1)) {
                            if (pollDisposable != null && !pollDisposable.isDisposed()) {
                                pollDisposable.dispose();
                            }
                            pollDisposable = Observable.timer(5, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            scrollToLatest();
                                        }
                                    });
                        }
                    }

                } else {
                    // Dragging or settling cancels the pending return, so it fires only after 5
                    // idle seconds.
                    if (pollDisposable != null && !pollDisposable.isDisposed()) {
                        pollDisposable.dispose();
                    }
                }
            }
        };
        mRecyclerview.addOnScrollListener(chatScrollListener);
    }

    /**
     * Mirrors hideInteractionViews over the same set of views. As in showLiveDetail, the
     * full-screen like view returns only while the model reports live status.
     */
    public void showInteractionViews() {
        mLiveBottom.setVisibility(VISIBLE);
        mRefreshLayout.setVisibility(VISIBLE);
        mLlyCarModelAndRedPackage.setVisibility(VISIBLE);
        mHlDianzan.setVisibility(VISIBLE);
        mLiveDanmuView.setEnable(true);
        if (liveModel != null && liveModel.isLivingStatus()) {
            mZanViewFullScreen.setVisibility(View.VISIBLE);
        }
    }

    public void hideInteractionViews() {
        mLiveBottom.setVisibility(GONE);
        mRefreshLayout.setVisibility(GONE);
        mLlyCarModelAndRedPackage.setVisibility(GONE);
        mHlDianzan.setVisibility(GONE);
        mLiveDanmuView.setEnable(false);
        mZanViewFullScreen.setVisibility(View.GONE);
    }

    @Override
    public void setReleventCarList(List<RelevantCarNewModel> models) {
        mLiveBottom.setCarData(models);
        updateCarCards(models);
    }

    private void updateCarCards(List<RelevantCarNewModel> carModels) {
        // Both cards are hidden for a null or empty list, a missing model, or a dealer live.
        // Otherwise only the first car is bound.
        if (CollectionUtils.isEmpty(carModels)) {
            mLiveCarModelCard.setVisibility(GONE);
            mLiveRedPackageCard.setVisibility(GONE);
            return;
        }
        //经销商直播时，不显示车系，红包卡片
        if (liveModel == null || liveModel.isDealerLive()) {
            mLiveCarModelCard.setVisibility(GONE);
            mLiveRedPackageCard.setVisibility(GONE);
            return;
        }
        bindCarCard(carModels.get(0));
    }

    /**
     * The red package card only receives the serial id here; its content comes from
     * showRedPackage.
     */
    private void bindCarCard(RelevantCarNewModel carNewModel) {
        if (carNewModel != null) {
            mLiveCarModelCard.bind(carNewModel, callback);
            mLiveCarModelCard.setRefid(carNewModel.serialId);
            mLiveRedPackageCard.setRefid(carNewModel.serialId);
        } else {
            mLiveCarModelCard.setVisibility(GONE);
        }
    }

    private void adjustRefreshHeight() {
        if (liveModel != null && liveModel.status == 2) {
            return;
        }
        // Returns early when status is 2. Otherwise it sets the refresh height to 180dp minus how
        // far the layout's top sits above half the screen plus 28dp. For example, a 1920 px screen
        // at density 3 gives baseTop 1044 and a target of 540; a top of 900 gives padding 144 and
        // a height of 396.
        final int targetHeight = DensityUtils2.dp2px(180.0F);
        final int baseTop = DensityUtils2.getScreenHeight() / 2 + DensityUtils2.dp2px(28.0F);
        mRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (mRefreshLayout == null) {
                        return;
                    }
                    int top = mRefreshLayout.getTop();
                    // A top of 0 or less means layout has not placed the view yet, so the check
                    // waits for a later pass.
                    if (top <= 0) {
                        return;
                    }
                    int padding = baseTop - top;
                    ViewGroup.LayoutParams params = mRefreshLayout.getLayoutParams();
                    if (padding > 0) {
                        params.height = targetHeight - padding;
                        mRefreshLayout.setLayoutParams(params);
                        // The listener is removed only once a positive padding has been applied,
                        // so it keeps checking on every layout until then.
                        mRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showChatHistory(List<LiveChatMsg> data, boolean isLoadLatest) {
        // finishRefresh(0) ends the pull indicator at once. Empty data turns pull-to-refresh off.
        // Non-empty data replaces the whole list; it jumps to the newest item only when
        // isLoadLatest is set and the model is live, and otherwise to the top.
        mRefreshLayout.finishRefresh(0);
        if (CollectionUtils.isEmpty(data)) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            if (null == commentAdapter) {
                return;
            }
            commentAdapter.clear();
            boolean scrollToBottom = isLoadLatest && (liveModel != null && liveModel.isLivingStatus());
            commentAdapter.addAll(data);
            if (scrollToBottom) {
                scrollToLatest();
            } else {
                mRecyclerview.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onCommentsError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSupportSuccess() {
        if (mHlDianzan != null)
            mHlDianzan.playHeartAnimation();
    }

    @Override
    public void showRedPackage(RedPackageActivityModel pageActivityModel) {
        if (pageActivityModel != null) {
            mLiveRedPackageCard.bind(pageActivityModel, callback);
        } else {
            mLiveRedPackageCard.setVisibility(GONE);
        }
    }

    @Override
    public void addBarrage(LiveChatMsg barrage) {
        //自己发的弹幕不再显示，已经在界面上显示了
        if (barrage.userId != UserAccountHelper.getInstance().getUserId()) {
            addMessage(barrage);
        }
    }

    public void addMessage(LiveChatMsg message) {
        if (commentAdapter == null || mRecyclerview == null) {
            return;
        }

        // Auto-scrolls only if the last item was visible before adding, so a user reading older
        // messages is not pulled down. With 10 items and last visible position 9, the new item is
        // scrolled to; with last visible position 6, it is not.
        boolean scroll = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        commentAdapter.addItem(message);

        if (scroll) {
            scrollToLatest();
        }
    }

    @Override
    public void showSupportCount(int count) {
        mHlDianzan.setSocketZanCount(count);
    }

    @Override
    public void addChatMessage(LiveNewMsgModel model) {
        mLiveDanmuView.addMessage(model);
    }

    public void setPusherPaused(boolean paused) {
        mPusherPausedView.setVisibility(paused ? VISIBLE : GONE);
    }

    @Override
    public void showVisitCount(int count) {
        if (mLiveTitleView != null) {
            mLiveTitleView.updateUserCount(count);
        }
    }

    @Override
    public void showShareConfig(ShareConfig shareConfig) {
        mLiveTitleView.setShareConfig(shareConfig);
    }

    @Override
    public void onLoadError(Throwable throwable, int carId) {

    }

    @Override
    public void setShareLiveImage(String bitmapPath) {

    }

    @Override
    public void showSystemMessage(LiveChatMsg systemMessage) {

    }

    @Override
    public void onLiveDetailError() {

    }

    @Override
    public void onLiveStatusChanged(int status) {

    }

    @Override
    public void showRecommendLives(List<NewsRecommendLive> recommendLiveList) {

    }

    @Override
    public boolean isAttached() {
        return isAttachedToWindow();
    }

    private View.OnClickListener closeClickListener = this::onBillboardClick;

    /**
     * Throws ClassCastException if the context is not an Activity.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    public void onSendCommentSuccess(LiveChatMsg comment) {
        // Adds the sent comment locally, which is why addBarrage skips messages carrying the
        // current user's id.
        addMessage(comment);
        ToastUtils.show(DensityUtils2.getString(R.string.news_live_send_comment_succeed));
    }

    @Override
    public void onSendCommentFail(String error) {
        ToastUtils.show(TextUtils.isEmpty(error) ? DensityUtils2.getString(R.string.news_live_send_comment_fail) : error);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (commentAdapter != null) {
            // Uses the barrageId of the item at index 1 narrowed to int, or 0 when fewer than two
            // items exist, and asks the presenter for 20 comments. This path reads
            // liveModel.liveid and itemCallback without null checks.
            int barrageId = 0;
            if (commentAdapter.getItemCount() > 1 && commentAdapter != null && !CollectionUtils.isEmpty(commentAdapter.getItems()) && commentAdapter.getItems().get(1) != null) {
                barrageId = (int) commentAdapter.getItems().get(1).barrageId;
            }
            itemCallback.loadComments(barrageId, 20, false);
            AnalyticsTracker.getInstance().setEvent("pinglunxiala")
                    .setLiveId(liveModel.liveid)
                    .setType("live").send();
        }
    }

    public void scrollToLatest() {
        // Aligns the last adapter item to the top with offset 0. The guards are needed because the
        // Rx timer and presenter callbacks can arrive before initViews or after detach.
        if (isAttachedToWindow() && mRecyclerview != null && layoutManager != null && commentAdapter != null) {
            layoutManager.scrollToPositionWithOffset(commentAdapter.getItemCount() - 1, 0);
        }
    }
}
