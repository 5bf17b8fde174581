/*
 * Hosts a locally played video on the news page, creating the VideoPlayView only when playback is
 * requested. play and seekTo lead to initVideo, which checks the network, stores the URL and shows
 * a network reminder. Only when the user picks ENTER does generateVideoandPlay build the view,
 * start it, apply any pending seek and install an orientation helper. Lifecycle calls pause,
 * resume or tear down that view. The pending-pause flag pauses the player after the next buffering
 * end or completed seek. Errors and completion remove the view and return a full-screen activity
 * to portrait.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.san.os.ijklibrary.IJKEventListener;
import com.san.os.ijklibrary.IJKInfoListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.OrientationHelper;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class LocalVideoContainer extends BaseVideoContainer implements IJKInfoListener {


    private VideoPlayView mLocalVideo;
    private String mTitle;

    /**
     * For creation from code; the callback, type and news id go into fields inherited from the
     * base container.
     */
    public LocalVideoContainer(Context context, PlayListener callback,
                               int type, int newsId) {

        super(context);
        this.mPlayListener = callback;
        this.mType = type;
        this.mNewsId = newsId;
    }

    public LocalVideoContainer(Context context, PlayListener callback,
                               int type, int newsId, Position position) {
        super(context);
        this.mPlayListener = callback;
        this.mType = type;
        this.mNewsId = newsId;
        this.mPosition = position;
    }

    public LocalVideoContainer(Context context) {
        super(context);
    }

    public LocalVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initVideo(String url) {
        // With no network a toast is shown and mUrl is left unchanged, so no view is built.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(ResourceUtils.getString(R.string.the_network_error));
            return;
        }
        this.mUrl = url;
        // The reminder's result decides whether playback actually starts; see RemindCalBack.
        NetRemindHelper.showRemind(getContext(), new RemindCalBack());
    }

    class RemindCalBack implements NetRemindHelper.ChoseLinsener{

        @Override
        public void choseReslut(int result) {
            // 1 means the user agreed to play
            if(result == NetRemindHelper.ChoseLinsener.ENTER) {
                generateVideoandPlay();
            }
        }
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * getContext must be an Activity, because the orientation helper is built with a cast to it.
     */
    private void generateVideoandPlay() {
        if (mPlayListener != null) {
            mPlayListener.plalyClick();
        }
        hideErrorView();
        mLocalVideo = new VideoPlayView(getContext());
        mLocalVideo.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
        mLocalVideo.setVideoEventListener(new MyIJKEventListener());
        mLocalVideo.setInfoListener(this);
        mLocalVideo.setTitle(mTitle);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mLocalVideo, params);
        mLocalVideo.start(mUrl);
        // A pending seek from seekTo is applied once, right after start, and then cleared so it
        // does not repeat on the next build.
        if (mSeekPosition > 0) {
            mLocalVideo.seekTo(mSeekPosition);
            mSeekPosition = 0;
        }

        // Disabling the old helper before replacing it keeps just one orientation helper enabled.
        if (mOrientationUtils != null) {
            mOrientationUtils.disable();
        }
        mOrientationUtils = new OrientationHelper((Activity) getContext(), changePageOrientationCallback);
        mOrientationUtils.enable();
    }

    @Override
    protected void play() {
        super.play();
        // Creation goes through initVideo, so the network check and reminder run first. When the
        // view already exists, a seek position stored by seekTo is not applied here.
        if (mLocalVideo == null) {
            initVideo(mUrl);
        }
    }

    @Override
    public boolean isAvailable() {
        return mLocalVideo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocalVideo != null && mLocalVideo.isAvailable()) {
            // A nonzero position means playback had begun, so it is restarted unless the player is
            // paused. At position zero the URL is started again from the beginning.
            if (mLocalVideo.getCurrentPosition() != 0) {
                if (!mLocalVideo.isPaused()) {
                    mLocalVideo.reStart();
                }
            } else {
                mLocalVideo.start(mUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocalVideo != null && mLocalVideo.isAvailable()) {
            mLocalVideo.pause();
        }
    }

    @Override
    public void onStop() {
        if (mLocalVideo != null && mLocalVideo.isAvailable()) {
            mLocalVideo.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs only while the view reports itself available; otherwise mLocalVideo keeps
        // its reference.
        if (mLocalVideo != null && mLocalVideo.isAvailable()) {
            mLocalVideo.stop();
            mLocalVideo.release();
            removeView(mLocalVideo);
            mLocalVideo = null;
        }
    }

    @Override
    public void clearResourceBeforJump() {
        if (mLocalVideo != null) {
            onDestroy();
        }
    }

    @Override
    public void seekTo(int position, boolean isPause){
        Log.i("video_tag","positionPlay=="+position);
        // The position and the pause request are stored before play, because the view may only be
        // built later, after the reminder is answered.
        this.mSeekPosition = position;
        this.mIsPause = isPause;
        play();
    }

    @Override
    public void directPlay() {
        // Unlike play, this skips the network check and the reminder and builds the view at once.
        onClickEvent();
        generateVideoandPlay();
    }

    @Override
    public void mediaIinfobufferingStart() {

    }

    @Override
    public void mediaIinfobufferingEnd() {
        // The flag is cleared right away, so only the first buffering end after the request
        // schedules a pause. The delayed pause runs 100 ms later and checks for null because the
        // view may be torn down in the meantime.
        if (mIsPause){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLocalVideo != null) {
                        mLocalVideo.pause();
                    }
                }
            },100);
            mIsPause = !mIsPause;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mLocalVideo != null) {
            // In full screen the video fills the container; otherwise it goes back to
            // mVideoHeight.
            if (mIsFullScreen) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mLocalVideo.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,mVideoHeight);
                mLocalVideo.setLayoutParams(layoutParams);
            }
        }
    }

    class MyIJKEventListener implements IJKEventListener {

        @Override
        public void onError() {
            mLocalVideo.stop();
            mLocalVideo.release();
            removeView(mLocalVideo);
            mLocalVideo = null;
            // Full screen is ended by forcing portrait before the error view is shown.
            if (mIsFullScreen && getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            showError();
        }

        @Override
        public void onVideoSizeChangedListener() {

        }

        @Override
        public void onSeekCompleteListener() {
            // A completed seek leaves the player paused only when a pause was requested.
            if (mIsPause && mLocalVideo != null) {
                mLocalVideo.pause();
            }
        }

        @Override
        public void onCompletionListener(boolean i) {
            // Completion frees and removes the player without calling stop, and shows no error
            // view.
            if (mLocalVideo != null) {
                mLocalVideo.release();
                removeView(mLocalVideo);
                mLocalVideo = null;
                if (mIsFullScreen && getContext() instanceof Activity) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        @Override
        public void onPreparedListener() {

        }
    }

}
