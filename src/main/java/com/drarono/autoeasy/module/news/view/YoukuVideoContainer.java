/*
 * Embeds a Youku cloud player in a video container. The player is created only after a network
 * check and a reminder dialog. It is torn down when playback completes, when the container is
 * destroyed, or when the user declines to continue after a network change. Creating the player
 * registers the container with the default EventBus so onEvent receives network-change events; the
 * completion, destroy and decline paths unregister it and null mYoukuVideo, which isAvailable and
 * play treat as the "player exists" flag. Seek requests are stored in mSeekPosition and mIsPause
 * and applied once the player reports real playback start. Full screen is toggled by requesting
 * landscape or portrait on the host Activity and hiding or showing the system UI and status bar.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.OrientationHelper;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class YoukuVideoContainer extends BaseVideoContainer {

	/**
	 * Null whenever no player is attached; generateVideoAndPlay assigns it, and onComplete,
	 * onDestroy and the declined network reminder set it back to null.
	 */
	private YoukuPlayerView mYoukuVideo;

	/**
	 * Stores the listener, news type and news id used for the play-click callback, view counting
	 * and failure statistics.
	 */
	public YoukuVideoContainer(Context context, PlayListener playListener, int type, int newsId) {
		super(context);
		this.mPlayListener = playListener;
		mType = type;
		mNewsId = newsId;
		Log.i("alex_chen", "init");
	}

	/**
	 * Only this form sets mPosition, which onStatistics must see as VIDEOLOCAL before it reports a
	 * failure.
	 */
	public YoukuVideoContainer(Context context, PlayListener playListener, int type, int newsId, Position position) {
		super(context);
		this.mPlayListener = playListener;
		mType = type;
		mNewsId = newsId;
		mPosition = position;
		Log.i("alex_chen", "init");
	}

	/**
	 * Layout-style constructors leave mPlayListener null, so generateVideoAndPlay skips both the
	 * play-click callback and the view count.
	 */
	public YoukuVideoContainer(Context context) {
		super(context);
	}

	public YoukuVideoContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YoukuVideoContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * When offline this returns before storing the url, so a later play() retries with the
     * previously stored mUrl; otherwise playback starts only if the reminder dialog answers ENTER.
     */
    @Override
    void initVideo(String url) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(ResourceUtils.getString(R.string.now_newwork_unvavilable));
            return;
		}
		mUrl = url;
		NetRemindHelper.showRemind(getContext(), new RemindCalBack());

	}

	/**
	 * Any answer other than ENTER leaves mYoukuVideo null, so the next play() calls initVideo and
	 * shows the reminder again.
	 */
	class RemindCalBack implements NetRemindHelper.ChoseLinsener{

		@Override
		public void choseReslut(int chose) {
			if(chose == NetRemindHelper.ChoseLinsener.ENTER){
				generateVideoAndPlay();
			}
		}
		
	}

	private void generateVideoAndPlay() {
		// Guarded so that building a new player after an earlier one does not register the same
		// subscriber twice, which EventBus rejects with an exception.
		if(!EventBus.getDefault().isRegistered(YoukuVideoContainer.this)){
			EventBus.getDefault().register(YoukuVideoContainer.this);
		}
		if (mPlayListener != null) {
			mPlayListener.plalyClick();
			// Type 8 views are counted only when a play listener is present, because this check
			// sits inside the listener null check.
			if (mType == 8) {
                NewsController.staticYouku8ViewCount(mNewsId);
            }
		}
		// If the player cannot be constructed, the container unregisters and finishes the host
		// Activity, so an unplayable video closes the page; the cast requires the context to be an
		// Activity.
		try {
			mYoukuVideo = new YoukuPlayerView(getContext());
			mYoukuVideo.setPreferVideoDefinition(VideoDefinition.VIDEO_STANDARD);
        } catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("该视频无法播放");
			if(EventBus.getDefault().isRegistered(YoukuVideoContainer.this)){
				EventBus.getDefault().unregister(YoukuVideoContainer.this);
			}
			((Activity)getContext()).finish();
			EventTracker.reportException(e);
			return;
        }
        mYoukuVideo.setPlayerListener(new MyPlayerListener());
		mYoukuVideo.setUIListener(new CustomYoukuUIListener());
		// The player fills the container's width and uses the mVideoHeight kept by the base
		// container.
		android.widget.RelativeLayout.LayoutParams rootLayoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, mVideoHeight);
		addView(mYoukuVideo, rootLayoutParams);
		// A failure to start playback also shows a toast and finishes the host Activity.
		try {
			mYoukuVideo.playYoukuVideo(mUrl);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.show("该视频无法播放");
            ((Activity)getContext()).finish();
            return;
        }
        // Any earlier orientation helper is disabled before it is replaced, so two helpers are
        // never enabled at once; the new one reports through changePageOrientationCallback.
        if (mOrientationUtils != null) {
            mOrientationUtils.disable();
        }
        mOrientationUtils = new OrientationHelper((Activity)getContext(), changePageOrientationCallback);
        mOrientationUtils.enable();
	}

	@Override
	protected void play() {
		super.play();
		if(mYoukuVideo == null){
			initVideo(mUrl);
		}
	}

	private class CustomYoukuUIListener implements YoukuUIListener {

		@Override
		public void onBackBtnClick() {
			if (mYoukuVideo != null && getContext() instanceof Activity) {
				if(mIsFullScreen){
					setSmallScreen();
				}else{
					mYoukuVideo.stop();
                    mYoukuVideo.release();
                    ((Activity) getContext()).finish();
				}
			}
		}

		@Override
		public void onFullBtnClick() {
			// Posted to the view's queue, so the toggle runs after the current click handling;
			// mYoukuVideo is checked again because it can be nulled before the runnable runs.
			post(new Runnable() {
				@Override
				public void run() {
					if(mYoukuVideo != null){
						if(!mIsFullScreen){
							setFullScreen();
						}else{
							setSmallScreen();
						}
					}
				}
			});
        }
    }

    /**
     * Expects a non-null player and an Activity context; mIsFullScreen is not changed here.
     */
    private void setSmallScreen() {
        mYoukuVideo.showSystemUI();
        ResourceUtils.showStatusBar((Activity) getContext());
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFullScreen() {
        mYoukuVideo.hideSystemUI();
        ResourceUtils.hideStatusBar((Activity) getContext());
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean isAvailable() {
        // True exactly while a player is attached; onStop keeps the player, so this stays true
        // after a stop.
        return mYoukuVideo != null;
    }

    private class MyPlayerListener extends PlayerListener {

        @Override
        public void onRealVideoStart() {
            super.onRealVideoStart();
            // A pending seek is applied once real video starts and then reset to 0. For example,
            // seekTo(30000, true) stores 30000, this seeks to 30000 and clears it, so later starts
            // do not seek again.
            if (mSeekPosition > 0) {
                Log.i("alex_video_pause", "seekTo");
                mYoukuVideo.seekTo(mSeekPosition);
                mSeekPosition = 0;
            }
        }

        @Override
        public void onSeekComplete() {
            super.onSeekComplete();
            Log.i("alex_video_pause", "onSeekComplete");
            // If the seek asked for a pause, the pause runs 600 ms later and flips mIsPause back
            // to false, so the next seek does not pause unless asked.
            if (mIsPause) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mYoukuVideo != null) {
                            mYoukuVideo.pause();
                            mIsPause = !mIsPause;
                        }
                    }
                }, 600);
            }
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            Log.i("alex_video_pause", "onLoaded");
        }

        @Override
        public void onLoading() {
            super.onLoading();
            Log.i("alex_video_pause", "onLoading");
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            Log.i("alex_video_pause", "onLoading");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Restores portrait and system UI only if playback ended in full screen; mYoukuVideo
            // is used without a null check here.
            if (mIsFullScreen && getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mYoukuVideo.showSystemUI();
                ResourceUtils.showStatusBar((Activity) getContext());
            }
            if (EventBus.getDefault().isRegistered(YoukuVideoContainer.this)) {
                EventBus.getDefault().unregister(YoukuVideoContainer.this);
            }
            // After the player is destroyed and detached, the next play() builds a fresh one.
            try {
                mYoukuVideo.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeView(mYoukuVideo);
            mYoukuVideo = null;
            Log.i("alex_video_close", "youku onComplete");
        }

        @Override
        public void onError(int errorCode, PlayerErrorInfo playerErrorInfo) {
            super.onError(errorCode, playerErrorInfo);
            // An error keeps the player attached; it only restores portrait when in full screen
            // and reports failure statistics.
            if (mIsFullScreen && getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (mYoukuVideo != null) {
                    mYoukuVideo.showSystemUI();
                }
                ResourceUtils.showStatusBar((Activity) getContext());
            }
            onStatistics(errorCode);
            Log.i("alex_video_close", "youku onError");
        }

        @Override
        public void OnCurrentPositionChanged(int position) {
            super.OnCurrentPositionChanged(position);
        }

        @Override
        public void onVideoNeedPassword(int i) {
            super.onVideoNeedPassword(i);
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		if(mYoukuVideo != null){
			mYoukuVideo.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause errors from the player are printed and swallowed, so they never reach the caller's
		// lifecycle code.
		if (mYoukuVideo != null) {
			try {
				mYoukuVideo.onPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStop() {
		// Stops playback but keeps the player attached and the EventBus registration in place.
		if (mYoukuVideo != null) {
			try {
				mYoukuVideo.stop();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("alex_chen", "onDestroy");
		// Unregistering happens even when no player exists, covering the case where the playback
		// start failed after registration.
		if(EventBus.getDefault().isRegistered(YoukuVideoContainer.this)){
			EventBus.getDefault().unregister(YoukuVideoContainer.this);
		}
		if (mYoukuVideo != null) {
			try {
				mYoukuVideo.onDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
			removeView(mYoukuVideo);
			mYoukuVideo = null;
		}

	}

	private void onStatistics(int code){
		// Only VIDEOLOCAL placements report failures; for news 42, type 8 and code 3 the event
		// carries id 42, returncode 3 and newstype 8.
		if (mPosition == Position.VIDEOLOCAL) {
			Map<String, Object> params = new HashMap<>();
			params.put("id", mNewsId);
			params.put("returncode", code);
			params.put("newstype", mType);
			AnalyticsTracker.trackEvent("videoplay_failed", params);
		}
	}

	@Override
	public void clearResourceBeforJump() {
		// Teardown, including base onDestroy, runs only when a player exists.
		if(mYoukuVideo != null){
			onDestroy();
		}
	}

	@Override
	public void seekTo(int position, boolean isPause) {
		// These values are consumed by MyPlayerListener on the next real video start; if a player
		// already exists, play() does not rebuild it.
		mSeekPosition = position;
		mIsPause = isPause;
		play();
	}

	@Override
	public void directPlay() {
		// Skips the network check and reminder dialog that initVideo goes through.
		onClickEvent();
		generateVideoAndPlay();
	}

	public void setSmallScreenStyle() {
		if(mYoukuVideo != null){
			mYoukuVideo.showSystemUI();
            ResourceUtils.showStatusBar((Activity)getContext());
		}
	}

	@Override
	protected void OrientationChangeByravity(boolean isLandscape) {
		super.OrientationChangeByravity(isLandscape);
		// Keeps the system UI and status bar in step with the new orientation, but only while a
		// player exists.
		if(mYoukuVideo != null){
			if (isLandscape) {
				mYoukuVideo.hideSystemUI();
				ResourceUtils.hideStatusBar((Activity)getContext());
			} else {
				mYoukuVideo.showSystemUI();
				ResourceUtils.showStatusBar((Activity)getContext());
			}
        }
    }

    public void onEvent(NewsEvent.NetChangeEvent event) {
        // Reacts only to network type 1 while playing: it pauses and asks again. ENTER resumes
        // playback; any other answer destroys the player, restores portrait if in full screen,
        // unregisters and detaches the player.
        if (event != null && mYoukuVideo != null && event.netType == 1 && mYoukuVideo.isPlaying()) {
            mYoukuVideo.onPause();
            NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int chose) {
                    try {
                        if (chose == NetRemindHelper.ChoseLinsener.ENTER) {
                            mYoukuVideo.onResume();
                        } else {
                            if (mIsFullScreen && getContext() instanceof Activity) {
                                mYoukuVideo.showSystemUI();
                                ResourceUtils.showStatusBar((Activity) getContext());
                                try {
                                    mYoukuVideo.onDestroy();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else {
                                try {
                                    mYoukuVideo.onDestroy();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (EventBus.getDefault().isRegistered(YoukuVideoContainer.this)) {
                                EventBus.getDefault().unregister(YoukuVideoContainer.this);
                            }
                            removeView(mYoukuVideo);
                            mYoukuVideo = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
