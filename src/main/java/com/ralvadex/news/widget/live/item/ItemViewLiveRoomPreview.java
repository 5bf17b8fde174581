/*
 * Pager page for a live room that has not started yet. It binds the model to a LiveRemindView.
 * When the page becomes really selected, it asks the tracker for the share image and, if the model
 * has a headVideo, starts a countdown. The countdown is held in countdown, in milliseconds. It is
 * driven by countdownTask, which the handler reposts once a second until the rounded seconds reach
 * zero, and each tick passes the seconds to the remind view. Resuming continues an unfinished
 * countdown, while onLiveStart and detaching cancel it. Live status changes either update the
 * model through liveListener or reload the detail.
 */
package com.ralvadex.news.widget.live.item;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.widget.live.LiveCallback;
import com.ralvadex.news.widget.live.LiveRemindView;

public class ItemViewLiveRoomPreview extends BaseItemViewLiveRoom implements ItemExposureListener {

    @BindView(R2.id.live_remind_view)
    LiveRemindView mLiveRemindView;
    public static final int DEFAULT_COUNTDOWN = 5_000;
    public static final int TICK_INTERVAL = 1_000;
    /**
     * Remaining time in milliseconds, lowered by 1_000 on each tick of countdownTask.
     */
    private int countdown = DEFAULT_COUNTDOWN;// 5s
    /**
     * The no-argument Handler uses the looper of the thread that builds this view, so
     * countdownTask runs on that thread.
     */
    private Handler handler = new Handler();
    public ItemViewLiveRoomPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_fragment_live_remind, this);
        ButterKnife.bind(this);
    }

    public ItemViewLiveRoomPreview(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewLiveRoomPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }



    @Override
    public void setData(int position, LiveModel model, LiveCallback callback) {
        super.setData(position, model, callback);
        mLiveRemindView.bindLive(model, liveListener);
        // Resets the countdown for the newly bound model; it runs again only after the next
        // onRealSelected.
        countdown = DEFAULT_COUNTDOWN;
    }

    @Override
    public void onRealSelected() {
        super.onRealSelected();
        if (!TextUtils.isEmpty(liveModel.headVideo)) {
            updateCountdown();
        }
        if (tracker != null) {
            tracker.loadShareImage(liveModel.liveid + "");
        }

    }

    @Override
    public void onResume(boolean isPause) {
        super.onResume(isPause);
        if (mLiveRemindView != null) {
            mLiveRemindView.resumePlayback();
        }
        // Only a countdown that has started and not finished is resumed: 5_000 means it never ran,
        // and 0 means it already ended.
        if (countdown > 0  && countdown < DEFAULT_COUNTDOWN) {
            updateCountdown();
        }

    }

    @Override
    public void onLiveStart() {
        super.onLiveStart();
        if (mLiveRemindView != null) {
            mLiveRemindView.pausePlayback();
        }
        handler.removeCallbacks(countdownTask);
    }

    private void updateCountdown() {
        // Worked example: 5_000 gives 5 and posts the next tick. After four ticks, 1_000 gives 1.
        // The fifth tick brings 0, which is shown but not reposted, so the countdown ends.
        int seconds = Math.round(countdown*1.0f / 1_000f);
        if (seconds > 0){
            // Removing before posting keeps at most one tick pending, so calling this from both
            // selection and resume does not make the countdown run faster.
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1_000);
        }
        mLiveRemindView.onCountdown(seconds);

    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown = countdown - 1_000;
            updateCountdown();
        }
    };

    @Override
    public void onExposure(int position) {

    }

    @Override
    public void onUnexposure(int position) {

    }

    @Override
    public boolean isExposed() {
        return ExposureHelper.canExpose(this);
    }

    @Override
    protected boolean isLiving() {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending tick so it cannot touch the remind view after the page has left the
        // window.
        handler.removeCallbacks(countdownTask);
        if (mLiveRemindView != null) {
            mLiveRemindView.releasePlayer();
        }
    }

    @Override
    public void onLiveStatusChanged(int status) {
        super.onLiveStatusChanged(status);
        // All three must be set, or the status change is ignored.
        if (liveModel != null && liveListener != null && tracker != null) {
            // Incoming status 1 is stored on the model as 2, and status 3 as 3, followed by
            // notifyChanged for this position; any other status triggers a fresh detail load.
            if (status == 1) {
                liveModel.status = 2;
                liveListener.notifyChanged(position, liveModel);
            } else if (status == 3) {
                liveModel.status = 3;
                liveListener.notifyChanged(position, liveModel);
            } else {
                tracker.loadLiveDetail();
            }
        }
    }

    @Override
    public void showShareConfig(ShareConfig config) {
        super.showShareConfig(config);
        mLiveRemindView.bindShareConfig(config);
    }
}
