/*
 * Implements the abstract live container with a YoukuPlayerView, which is created the first time
 * startPlay runs and sized to mVideoHeight. The view registers with the default EventBus to watch
 * network changes; a decline at the network prompt tears the player down and shows the
 * weak-network overlay. Completion also tears the player down and shows the end overlay, and both
 * paths return to portrait first if in full screen. Full screen follows the requested orientation,
 * and the base class reports it back through mIsFullScreen.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

import de.greenrobot.event.EventBus;

public class WatchRVideoView extends WatchLiveVideoContainner {

    private YoukuPlayerView mVideo;

    public WatchRVideoView(Context context) {
        super(context);
        init();
    }

    public WatchRVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WatchRVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The isRegistered check keeps the view from registering with EventBus twice.
     */
    private void init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * Any Throwable while building the player shows a toast and finishes the activity. The
     * orientation listener is started only once the player has been added.
     */
    @Override
    protected void generateVideoView() {
        try {
            mVideo = new YoukuPlayerView(getContext());
            mVideo.setPreferVideoDefinition(VideoDefinition.VIDEO_STANDARD);
            mVideo.setPlayerListener(new MyPlayerListener());
            mVideo.setUIListener(new CustomYoukuUIListener());
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
            addView(mVideo, videoParams);
            oritationListenerStart();
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.show(("该视频无法播放"));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void startPlay(boolean onInit) {
        // A failed build can leave mVideo null, so it is checked again before playing. An empty
        // ykvideoid creates the player but plays nothing.
        if (mVideo == null) {
            generateVideoView();
        }
        if (mVideo != null && !TextUtils.isEmpty(mLive.ykvideoid))
            mVideo.playYoukuVideo(mLive.ykvideoid);
    }

    @Override
    public void onResume() {
        if (mVideo != null) {
            // The network prompt is shown again on resume, and the player resumes only if the
            // user agrees.
            NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int result) {
                    if (result == NetRemindHelper.ChoseLinsener.ENTER)
                        mVideo.onResume();
                }
            });
        }
    }

    @Override
    public void onPause() {
        if (mVideo != null)
            mVideo.onPause();
    }

    @Override
    public void onStop() {
        if (mVideo != null) {
            try {
                mVideo.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cleanup runs only while a player exists. Destroy errors are swallowed so the view is still
     * removed. The helper is set to null, so later orientation toggles do nothing.
     */
    @Override
    public void onDestroy() {
        if (mVideo != null) {
            try {
                mVideo.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            removeView(mVideo);
            mVideo = null;

            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);

            oritationListenerEnd();
            mOrientationUtils = null;
        }
    }

    /**
     * After this runs, EventBus is unregistered and the helper is null, so a later startPlay
     * builds a new player without orientation listening.
     */
    @Override
    public void stop() {
        onDestroy();
    }

    @Override
    public void onBackFromLandScape() {
        setSmallScreen();
    }

    @Override
    public void onEnd() {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // super updates mIsFullScreen first, which the branch below depends on.
        super.onConfigurationChanged(newConfig);
        if (mVideo != null) {
            if (mIsFullScreen) {
                mVideo.hideSystemUI();
                ResourceUtils.enterFullScreen((Activity) getContext());
            } else {
                mVideo.showSystemUI();
                ResourceUtils.exitFullScreen((Activity) getContext());
            }
        }
    }

    private void setSmallScreen() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFullScreen() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This unregisters here as well, so the view does not stay registered if it leaves the
        // window without onDestroy.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers NewsEvent.NetChangeEvent here through its onEvent naming convention. Only
     * a netType of 1 during active playback pauses the player and asks again.
     */
    public void onEvent(NewsEvent.NetChangeEvent netChangeEvent) {
        if (mVideo != null && netChangeEvent != null && netChangeEvent.netType == 1 && mVideo.isPlaying()) {
            mVideo.pause();
            NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int result) {
                    if (result == NetRemindHelper.ChoseLinsener.ENTER)
                        mVideo.play();
                    else {
                        try {
                            mVideo.onDestroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Full screen is exited while mVideo is still set, because showSystemUI
                        // needs it. Only after that is the view removed and the field cleared.
                        if (mIsFullScreen && getContext() instanceof Activity) {
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mVideo.showSystemUI();
                            ResourceUtils.exitFullScreen((Activity) getContext());
                        }
                        removeView(mVideo);
                        mVideo = null;
                        // The weak-network reload can later rebuild the player, because startPlay
                        // recreates it when mVideo is null.
                        setState(WatchLiveVideoContainner.STATE_WEAKNET);
                        oritationListenerEnd();
                    }
                }
            });
        }
    }

    /**
     * onComplete tears the player down and shows the end overlay. onError only restores portrait
     * and stops orientation listening, leaving the player in place.
     */
    private class MyPlayerListener extends PlayerListener {

        @Override
        public void onComplete() {
            super.onComplete();
            // Portrait is restored before destruction because mVideo is still needed for
            // showSystemUI.
            if (mIsFullScreen && (getContext() instanceof Activity)) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideo.showSystemUI();
                ResourceUtils.exitFullScreen((Activity) getContext());
            }

            try {
                mVideo.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeView(mVideo);
            mVideo = null;

            setState(WatchLiveVideoContainner.STATE_END);

            oritationListenerEnd();
        }

        @Override
        public void onError(int what, PlayerErrorInfo info) {
            super.onError(what, info);

            if (mIsFullScreen && (getContext() instanceof Activity)) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideo.showSystemUI();
                ResourceUtils.exitFullScreen((Activity) getContext());
            }

            oritationListenerEnd();
        }

        @Override
        public void OnCurrentPositionChanged(int currentPosition) {
            super.OnCurrentPositionChanged(currentPosition);
        }

        @Override
        public void onVideoNeedPassword(int videoPasswordCode) {
            super.onVideoNeedPassword(videoPasswordCode);
        }
    }

    /**
     * The player's back button first leaves full screen. Outside full screen it stops and releases
     * the player, then finishes the activity.
     */
    private class CustomYoukuUIListener implements YoukuUIListener {

        @Override
        public void onBackBtnClick() {
            if (mVideo == null || !(getContext() instanceof Activity))
                return;
            if (mIsFullScreen) {
                setSmallScreen();
            } else {
                mVideo.stop();
                mVideo.release();
                ((Activity) getContext()).finish();
            }
        }

        /**
         * Only the requested orientation is changed here. mIsFullScreen follows later, when
         * onConfigurationChanged runs.
         */
        @Override
        public void onFullBtnClick() {
            if (mVideo != null) {
                if (!mIsFullScreen) {
                    setFullScreen();
                } else {
                    setSmallScreen();
                }
            }
        }
    }
}
