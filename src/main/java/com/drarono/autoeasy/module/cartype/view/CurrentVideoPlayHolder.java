/*
 * Overlays an inline video player on a list item's image inside a root FrameLayout. When a URL is
 * given it uses the ijk-based VideoPlayView, and when only a Youku id is given it uses the Youku
 * view. showVideoView must run first: it inflates the container, sets its top and bottom margins
 * from the image's on-screen y and the static screen and navigation-bar heights, and attaches a
 * layout listener. updateVideoPosition, that listener and updateVideoFullScreen then rewrite the
 * same layout params as the list scrolls or the mode changes. Scrolling, player errors, completion
 * and network changes all end in removeVideoView, which reports to RecycleListener through
 * recycle, playNext or stopByMobileNet.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.san.os.ijklibrary.VideoEventListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.view.CurrentPageVideoHelper;
import com.drarono.autoeasy.module.news.view.CurrentPageYKVideo;
import com.drarono.autoeasy.module.news.view.VideoPlayView;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.NavigationBarUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;

import de.greenrobot.event.EventBus;

/**
 * 页面内视频播放助手类
 */
public class CurrentVideoPlayHolder extends PlayerListener implements VideoEventListener, CurrentPageYKVideo.CurrentPageYKPlayeListener {
    /**
     * Static, so every holder shares it, and each showVideoView call overwrites it; all margin
     * formulas subtract the view's position and height from this value.
     */
    private static int SCREEN_HEIGHT;// 屏幕高度，单位：px
    /**
     * Zero when NavigationBarUtil reports no navigation bar; it is also shared by every instance
     * and refreshed on each showVideoView call.
     */
    private static int NAV_BAR_HEIGHT;//虚拟按钮栏高度，单位：px

    private CurrentPageYKVideo mYkVideoView;
    private VideoPlayView mIjkVideoView;
    private ImageView mCurrentImageView;
    private int mCurrentPosition;
    /**
     * Reused buffer for getLocationOnScreen; only index 1, the absolute y of the image's top edge,
     * is read.
     */
    private int[] location = new int[2];//用于记录当前视频控件的位置
    /**
     * Starts at (0, 0) and keeps its last values when no TabLayout was supplied, because it is
     * only refreshed when mTabLayout is non-null.
     */
    private int[] tabLayoutLocation = new int[2];//用于记录tablayout的位置
    private FrameLayout mRootPage;
    /**
     * One params object shared by the show, update, full-screen and layout-listener paths; it is
     * created only in showVideoView, so those later paths need a player to have been shown first.
     */
    private FrameLayout.LayoutParams mLayoutParams;
    private int mViewHeight;
    private OnGlobalLayoutListener mOnGlobalLayoutListener;
    private RecycleListener mRecycleListener;
    private View mVideoContainer;
    /**
     * Set through setConfig; while true, the layout listener stops realigning the container and a
     * network-change dismissal also restores portrait mode.
     */
    private boolean mIsLand;//是否横屏

    /**
     * Assigned only in the constructor; the update paths compare the image's y against it to
     * decide when the video has scrolled under the top area.
     */
    private int TOP_VIEW_HEIGHT;//手工传入的顶部布局高度，单位：px
    private final int BOTTOM_VIEW_HEIGHT;//底部不需要播放视频的控件，单位：px
    private TabLayout mTabLayout;

    public CurrentVideoPlayHolder(int topViewHeight, int bottomViewHeight) {
        // Guarded so that constructing the holder never registers the same object twice; onDestroy
        // is the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TOP_VIEW_HEIGHT = topViewHeight;
        BOTTOM_VIEW_HEIGHT = bottomViewHeight;
    }

    /**
     * 显示视频播放界面
     */
    public void showVideoView(ImageView currentImageView, String videoUrl, String ykId, FrameLayout rootPage,
                              int position, RecycleListener recycleListener) {
        // A null listener keeps the one already stored, which is what lets autoPlay pass null
        // without losing the caller's callbacks.
        if (recycleListener != null) {
            mRecycleListener = recycleListener;
        }
        mRootPage = rootPage;
        mCurrentImageView = currentImageView;

        NAV_BAR_HEIGHT = NavigationBarUtil.hasNavigationBar() ? NavigationBarUtil.getNavigationBarHeight(mRootPage.getContext()) : 0;
        //屏幕高度需要加上状态栏高度
        int statusBarHeight = ResourceUtils.getStatusBarHeight();
        SCREEN_HEIGHT = ResourceUtils.getScreenHeight((Activity) mRootPage.getContext()) + statusBarHeight;
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = new OnGlobalLayoutListener();
        }
        if (mCurrentImageView != null) {
            // The same listener instance is reused; removeVideoView detaches it from whatever
            // image mCurrentImageView refers to at that moment.
            mCurrentImageView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

            //记录当前的位置，避免滑动的过程中在同一个位置重复出现视频播放界面
            mCurrentPosition = position;

            mCurrentImageView.getLocationOnScreen(location);
            int y = location[1];
            mViewHeight = mCurrentImageView.getHeight();
            // 重构容器layout 则视频移惯性滑动是在同一root下可移动并被覆盖显示
            mVideoContainer = ResourceUtils.inflate(mRootPage.getContext(), R.layout.layout_car_detail_header_video, mRootPage,
                    false);
            if (!TextUtils.isEmpty(videoUrl)) {
                // When an ijk player already exists, this branch does nothing and the freshly
                // inflated container is never added to the root.
                if (mIjkVideoView == null) {
                    mIjkVideoView = (VideoPlayView) mVideoContainer.findViewById(R.id.video_fragment_news);
                    mIjkVideoView.setVideoEventListener(this);
                    mIjkVideoView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mViewHeight);
                    mIjkVideoView.setHeaderInfoVisivible(false);
                    mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Example: SCREEN_HEIGHT 1920, y 600, height 400, BOTTOM_VIEW_HEIGHT 100 gives
                    // bottomMargin 1920 - 1000 - 100 = 820, and with TOP_VIEW_HEIGHT 200 the
                    // topMargin is 600 - 200 - 2 = 398.
                    mLayoutParams.bottomMargin = SCREEN_HEIGHT - (mViewHeight + y) - BOTTOM_VIEW_HEIGHT;
                    mLayoutParams.topMargin = y - TOP_VIEW_HEIGHT - 2;
                    mRootPage.addView(mVideoContainer, mLayoutParams);
                    mIjkVideoView.start(videoUrl);
                }
            } else if (!TextUtils.isEmpty(ykId)) {
                // Unlike the ijk branch, this branch does not check for an existing Youku view;
                // the reference is replaced each call without releasing the previous one here.
                mYkVideoView = (CurrentPageYKVideo) mVideoContainer.findViewById(R.id.ykplay_view);
                mYkVideoView.setVisibility(View.VISIBLE);
                mYkVideoView.setPlayeListener(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mViewHeight);
                mYkVideoView.setLayoutParams(params);
                mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Differs from the ijk formula: it also subtracts the navigation-bar height and
                // uses a 1 px offset on each side instead of 2.
                mLayoutParams.bottomMargin = SCREEN_HEIGHT - NAV_BAR_HEIGHT - (mViewHeight + y) - 1 - BOTTOM_VIEW_HEIGHT;
                mLayoutParams.topMargin = y - TOP_VIEW_HEIGHT - 1;

                mRootPage.addView(mVideoContainer, mLayoutParams);

                mYkVideoView.playYoukuVideo(ykId);
            }
        }
    }

    /**
     * 显示视频播放界面
     */
    public void showVideoView(ImageView currentImageView, final TabLayout tabLayout, String videoUrl, String ykId, FrameLayout rootPage,
                              int position, RecycleListener recycleListener) {
        if (recycleListener != null) {
            mRecycleListener = recycleListener;
        }
        mRootPage = rootPage;
        mCurrentImageView = currentImageView;
        mTabLayout = tabLayout;
        NAV_BAR_HEIGHT = NavigationBarUtil.hasNavigationBar() ? NavigationBarUtil.getNavigationBarHeight(mRootPage.getContext()) : 0;
        // This variant takes the full screen height directly, with no separate status-bar
        // addition.
        SCREEN_HEIGHT = ResourceUtils.getFullScreenHeight((Activity) mRootPage.getContext());
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = new OnGlobalLayoutListener();
        }
        if (mCurrentImageView != null) {
            mCurrentImageView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

            //记录当前的位置，避免滑动的过程中在同一个位置重复出现视频播放界面
            mCurrentPosition = position + 1;
            mCurrentImageView.getLocationOnScreen(location);
            int y = location[1];
            if (mTabLayout != null) {
                mTabLayout.getLocationOnScreen(tabLayoutLocation);
            }
            int tabY = tabLayoutLocation[1];

            mViewHeight = mCurrentImageView.getHeight();
            // 重构容器layout 则视频移惯性滑动是在同一root下可移动并被覆盖显示
            mVideoContainer = ResourceUtils.inflate(mRootPage.getContext(), R.layout.layout_car_detail_header_video, mRootPage,
                    false);
            if (!TextUtils.isEmpty(videoUrl)) {
                if (mIjkVideoView == null) {
                    mIjkVideoView = (VideoPlayView) mVideoContainer.findViewById(R.id.video_fragment_news);
                    mIjkVideoView.setVideoEventListener(this);
                    mIjkVideoView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mViewHeight);
                    mIjkVideoView.setHeaderInfoVisivible(false);
                    mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.bottomMargin = SCREEN_HEIGHT - (y - (tabY - ResourceUtils.getContentTop((Activity) mRootPage.getContext()) - ResourceUtils.dp2px(47)) + mViewHeight + NAV_BAR_HEIGHT) - BOTTOM_VIEW_HEIGHT;
                    // Later realignment in updateVideoPosition and the layout listener uses the
                    // TOP_VIEW_HEIGHT formula, not this tab-based one.
                    mLayoutParams.topMargin = y - tabY - ResourceUtils.dp2px(47);
                    mRootPage.addView(mVideoContainer, mLayoutParams);
                    mIjkVideoView.start(videoUrl);
                }
            } else if (!TextUtils.isEmpty(ykId)) {
                mYkVideoView = (CurrentPageYKVideo) mVideoContainer.findViewById(R.id.ykplay_view);
                mYkVideoView.setVisibility(View.VISIBLE);
                mYkVideoView.setPlayeListener(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mViewHeight);
                mYkVideoView.setLayoutParams(params);
                mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.bottomMargin = SCREEN_HEIGHT - (y - (tabY - ResourceUtils.getContentTop((Activity) mRootPage.getContext()) - ResourceUtils.dp2px(47)) + mViewHeight + NAV_BAR_HEIGHT) - BOTTOM_VIEW_HEIGHT;
                mLayoutParams.topMargin = y - tabY - ResourceUtils.dp2px(47);

                mRootPage.addView(mVideoContainer, mLayoutParams);

                mYkVideoView.playYoukuVideo(ykId);
            }
        }
    }

    /**
     * 自动播放
     */
    public void autoPlay(final ImageView currentImageView, final String videoUrl, final String ykId, final
    FrameLayout rootPage, final int position) {
        // Off Wi-Fi nothing is shown; the caller is only told through stopByMobileNet.
        if (!NetworkUtils.isWifi()) {
            if (mRecycleListener != null) {
                mRecycleListener.stopByMobileNet();
            }
        } else {
            mCurrentImageView = currentImageView;
            // Same position means the current video is left running. Otherwise the old player is
            // torn down first and recycle() fires, and only then does the continuation show the
            // new one.
            if (mCurrentPosition != position) {
                removeVideoView(new CurrentPageVideoHelper.ContinueAfterFinishedListener() {

                    @Override
                    public void continueAfFinished() {

                        // Passes null so the stored RecycleListener is kept.
                        showVideoView(mCurrentImageView, videoUrl, ykId, rootPage, position, null);
                    }
                }, false);
            }
        }
    }

    /**
     * 更新播放位置
     */
    public void updateVideoPosition(ImageView currentImageView, int visibleItemPos, int lastPos) {
        // The playing item must lie within the visible range, both ends inclusive; once it leaves
        // the range the video is removed.
        if (mCurrentPosition >= visibleItemPos && mCurrentPosition <= lastPos) {
            if (currentImageView != null) {
                mCurrentImageView = currentImageView;
                mCurrentImageView.getLocationOnScreen(location);
                int y = location[1];
                if (mTabLayout != null) {
                    mTabLayout.getLocationOnScreen(tabLayoutLocation);
                }
                int tabY = tabLayoutLocation[1];
                if (mIjkVideoView != null || mYkVideoView != null) {
                    // Removes when the image's top reaches the usable screen bottom, that is, when
                    // its y plus the nav-bar height is at least SCREEN_HEIGHT.
                    if (NAV_BAR_HEIGHT + y >= SCREEN_HEIGHT) {
                        removeVideoView(null, false);
                    } else if (TOP_VIEW_HEIGHT - y >= mViewHeight) {
                        removeVideoView(null, false);
                    } else {
                        // Same shape as the initial ijk margins, but with the nav-bar height also
                        // subtracted from the bottom.
                        mLayoutParams.bottomMargin = SCREEN_HEIGHT - (mViewHeight + y + NAV_BAR_HEIGHT) - BOTTOM_VIEW_HEIGHT;
                        mLayoutParams.topMargin = y - TOP_VIEW_HEIGHT - 2;
                        mVideoContainer.setLayoutParams(mLayoutParams);
                    }
                }
            }
        } else {
            removeVideoView(null, false);
        }
    }

    /**
     * 更新播放位置
     */
    public void updateVideoPosition(ImageView currentImageView) {
        // No visible-range check here, and only an ijk player is realigned or removed; a Youku
        // player is left where it is.
        if (currentImageView != null) {
            mCurrentImageView = currentImageView;
            mCurrentImageView.getLocationOnScreen(location);
            int y = location[1];
            if (mTabLayout != null) {
                mTabLayout.getLocationOnScreen(tabLayoutLocation);
            }
            int tabY = tabLayoutLocation[1];
            if (mIjkVideoView != null) {
                if (NAV_BAR_HEIGHT + y >= SCREEN_HEIGHT) {
                    removeVideoView(null, false);
                } else if (TOP_VIEW_HEIGHT - y >= mViewHeight) {
                    removeVideoView(null, false);
                } else {
                    mLayoutParams.bottomMargin = SCREEN_HEIGHT - (mViewHeight + y + NAV_BAR_HEIGHT) - BOTTOM_VIEW_HEIGHT;
                    mLayoutParams.topMargin = y - TOP_VIEW_HEIGHT - 2;
                    mVideoContainer.setLayoutParams(mLayoutParams);
                }
            }
        }
    }

    /**
     * 移除视频播放界面
     *
     * @param recycleListener 移除后继续执行的回调
     * @param isFinished      完整播放完视频，播放下一个
     */
    public void removeVideoView(CurrentPageVideoHelper.ContinueAfterFinishedListener recycleListener, boolean isFinished) {
        // Any exception is printed and reported, and the remaining steps, including both
        // callbacks, are then skipped.
        try {
            // At most one player is torn down per call, with ijk taking precedence. The order is
            // pause, stop, release, detach the container, then clear the reference.
            if (mIjkVideoView != null) {
                if (mIjkVideoView.isPlaying()) {
                    mIjkVideoView.pause();
                }
                mIjkVideoView.stop();
                mIjkVideoView.release();
                mRootPage.removeView(mVideoContainer);
                mIjkVideoView = null;
            } else if (mYkVideoView != null) {
                if (mYkVideoView.isPlaying()) {
                    mYkVideoView.pause();
                }
                // Returns the Youku view to small-screen mode before stopping it, so teardown does
                // not leave it full screen.
                mYkVideoView.setSmallScreen();
                mYkVideoView.stop();
                mYkVideoView.onDestroy();
                mYkVideoView.release();
                mRootPage.removeView(mVideoContainer);
                mYkVideoView = null;
            }
            // Runs even when no player existed, so the listener detach and RecycleListener
            // callback still happen on an empty holder.
            if (mCurrentImageView != null && mOnGlobalLayoutListener != null) {
                mCurrentImageView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            if (mRecycleListener != null) {
                if (isFinished) {
                    // A finished video asks for the item after the stored position; any other
                    // removal reports recycle().
                    mRecycleListener.playNext(mCurrentPosition + 1);
                } else {
                    mRecycleListener.recycle();
                }
            }
            if (recycleListener != null) {
                // Runs last, after the RecycleListener has been notified; autoPlay uses this to
                // show the next video.
                recycleListener.continueAfFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    /**
     * 设置当前视频播放器容器 为全屏 或 小屏
     */
    public void updateVideoFullScreen(boolean isFull) {
        // With no player, a request to go full screen only forces portrait orientation and
        // returns.
        if (mIjkVideoView == null && mYkVideoView == null) {
            if (isFull && mRootPage != null) {
                Activity activity = (Activity) mRootPage.getContext();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return;
        }
        // Clearing all margins puts the container at the root's origin; later layout passes are
        // skipped while mIsLand is true.
        mLayoutParams.topMargin = 0;
        mLayoutParams.leftMargin = 0;
        mLayoutParams.rightMargin = 0;
        mLayoutParams.bottomMargin = 0;
        mVideoContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 判断是否是上次播放的位置，避免重复
     */
    public boolean isDifferentPosition(int position) {
        // Compares against the stored value, which the tab-layout showVideoView variant keeps as
        // position + 1.
        return mCurrentPosition != position;
    }

    /**
     * GlobalLayout监听，动态修改小视频播放的位置
     */
    class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            try {
                // Skipped in landscape so the full-screen layout is not pulled back to the image's
                // position.
                if (!mIsLand) {
                    mCurrentImageView.getLocationOnScreen(location);
                    int y = location[1];
                    if (mTabLayout != null) {
                        mTabLayout.getLocationOnScreen(tabLayoutLocation);
                    }
                    int tabY = tabLayoutLocation[1];
                    Log.i("lulu_autoplay", "OnGlobalLayoutListener,y==" + y);
                    // Same realignment as updateVideoPosition, but without the removal checks, so
                    // the container follows the image even off screen.
                    mLayoutParams.bottomMargin = SCREEN_HEIGHT - (mViewHeight + y + NAV_BAR_HEIGHT) - BOTTOM_VIEW_HEIGHT;
                    mLayoutParams.topMargin = y - TOP_VIEW_HEIGHT - 2;
                    mVideoContainer.setLayoutParams(mLayoutParams);
                }
            } catch (Exception e) {
                // Failures are printed and ignored, leaving the previous margins in place.
                e.printStackTrace();
            }

        }

    }

    /**
     * 优酷视频播放错误
     */
    @Override
    public void onError(final int arg1, final PlayerErrorInfo errorInfo) {
        super.onError(arg1, errorInfo);
        // A Youku error is treated as an interrupted play, so the caller gets recycle() rather
        // than playNext.
        removeVideoView(null, false);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Completion passes isFinished as true, so the RecycleListener is asked to play the next
        // item.
        removeVideoView(null, true);
    }

    /**
     * ijk视频播放错误
     */
    @Override
    public void onError() {
        // Removal is posted through runOnUiThread so view changes run on the main thread;
        // mRootPage must already be set.
        Activity mContext = (Activity) mRootPage.getContext();
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeVideoView(null, false);
            }
        });
    }

    @Override
    public void onVideoSizeChangedListener() {

    }

    @Override
    public void onSeekCompleteListener() {

    }

    /**
     * 视频播放完成
     */
    @Override
    public void onCompletionListener(final boolean byMobileNet) {
        Activity mContext = (Activity) mRootPage.getContext();
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A stop caused by mobile data notifies stopByMobileNet and then counts as an
                // interrupted play. A normal end counts as finished and triggers playNext.
                if (mRecycleListener != null && byMobileNet) {
                    mRecycleListener.stopByMobileNet();
                }
                removeVideoView(null, !byMobileNet);
            }
        });
    }

    @Override
    public void onPreparedListener() {

    }

    /**
     * 暂停播放视频
     */
    public void pause() {
        // ijk is checked before Youku here and in start.
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        } else if (mYkVideoView != null) {
            mYkVideoView.pause();
        }
    }

    /**
     * 开始视频播放
     */
    public void start() {
        // Resumes an existing ijk player with reStart and a Youku one with play; with no player it
        // does nothing.
        if (mIjkVideoView != null) {
            mIjkVideoView.reStart();
        } else if (mYkVideoView != null) {
            mYkVideoView.play();
        }
    }

    /**
     * Records orientation for the layout listener and the network-change handler.
     */
    public void setConfig(boolean isLand) {
        mIsLand = isLand;
    }

    /**
     * 返回视频播放的位置
     */
    public int getPlayPosition() {
        // Returns 0 when there is no player or when the Youku query throws.
        int position = 0;
        if (mIjkVideoView != null) {
            position = mIjkVideoView.getCurrentPosition();
        } else if (mYkVideoView != null) {
            try {
                position = mYkVideoView.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    /**
     * 是否有视频播放
     */
    public boolean isHasVideo() {
        return mIjkVideoView != null || mYkVideoView != null;
    }

    public boolean getIsPlaying() {
        // Youku is checked before ijk here and in the full-screen methods, the reverse of pause
        // and start.
        if (mYkVideoView != null) {
            return mYkVideoView.isPlaying();
        }
        if (mIjkVideoView != null) {
            return mIjkVideoView.isPlaying();
        }
        return false;
    }

    /**
     * 视频全屏
     */
    public void enterFullScreen() {
        if (mYkVideoView != null) {
            mYkVideoView.setFullScreen();
        } else if (mIjkVideoView != null) {
            mIjkVideoView.goFullScreen();
        }
    }

    /**
     * 退出视频全屏
     */
    public void quitFullScreen() {
        if (mYkVideoView != null) {
            mYkVideoView.setSmallScreen();
        } else if (mIjkVideoView != null) {
            mIjkVideoView.goSmallScreen();
        }
    }

    /**
     * 处理KEYCODE_BACK
     */
    public void keyBackClick() {
        // Back-key handling only leaves full screen; it does not stop or remove the video.
        if (mYkVideoView != null) {
            mYkVideoView.setSmallScreen();
        } else if (mIjkVideoView != null) {
            mIjkVideoView.goSmallScreen();
        }
    }

    /**
     * Callbacks to the list owner: recycle after an interrupted removal, playNext with the
     * following position after a finished video, and stopByMobileNet when playback is refused or
     * stopped off Wi-Fi.
     */
    public interface RecycleListener {
        void recycle();

        void playNext(int position);

        void stopByMobileNet();
    }

    /**
     * Only drops the EventBus registration; players are released through removeVideoView, not
     * here.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Delivered by greenrobot EventBus to this onEvent method by event type; only a Youku player
     * reacts, and the ijk player is left alone.
     */
    public void onEvent(NewsEvent.NetChangeEvent event) {
        if (event != null && mYkVideoView != null) {
            int netType = event.netType;
            // Only netType 1 while Youku is playing triggers the pause and the reminder dialog.
            if (netType == 1 && mYkVideoView.isPlaying()) {
                mYkVideoView.onPause();
                NetRemindHelper.showRemind(mYkVideoView.getContext(), new NetRemindHelper.ChoseLinsener() {
                    @Override
                    public void choseReslut(int reslut) {
                        try {
                            // Confirming resumes playback in place; any other choice stops it and
                            // removes the video.
                            if (reslut == NetRemindHelper.ChoseLinsener.ENTER) {
                                mYkVideoView.onResume();
                            } else {
                                if (mRecycleListener != null) {
                                    mRecycleListener.stopByMobileNet();
                                }
                                // 横屏-在播放界面且切网-直接恢复竖屏
                                if (mIsLand && mYkVideoView.getContext()instanceof Activity) {
                                    mYkVideoView.showSystemUI();
                                    ResourceUtils.exitFullScreen((Activity) mYkVideoView.getContext());
                                    try {
                                        mYkVideoView.onDestroy();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((Activity) mYkVideoView.getContext()).setRequestedOrientation(ActivityInfo
                                            .SCREEN_ORIENTATION_PORTRAIT);
                                }
                                removeVideoView(null, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }
}
