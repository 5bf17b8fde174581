package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.san.os.ijklibrary.IJKInfoListener;
import com.san.os.ijklibrary.IjkVideoView;
import com.san.os.ijklibrary.VideoEventListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one video URL (ijkplayer), with the video's title over its top edge. The player's events
 * go to the VideoEventListener, buffering to the IJKInfoListener.
 */
public class VideoPlayView extends FrameLayout {

    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private final IjkVideoView mVideoView;
    private final TextView mTitleView;
    private VideoEventListener mEventListener;
    private IJKInfoListener mInfoListener;
    private boolean mAvailable = true;
    private boolean mPaused;
    private boolean mFullScreen;
    private int mSmallWidth;
    private int mSmallHeight;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new IjkVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setTextColor(0xFFFFFFFF);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mEventListener != null) {
                    mEventListener.onPreparedListener();
                }
            }
        });
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mEventListener != null) {
                    mEventListener.onCompletionListener(false);
                }
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mEventListener != null) {
                    mEventListener.onError();
                }
                return true;
            }
        });
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (mInfoListener != null) {
                    if (what == MEDIA_INFO_BUFFERING_START) {
                        mInfoListener.mediaIinfobufferingStart();
                    } else if (what == MEDIA_INFO_BUFFERING_END) {
                        mInfoListener.mediaIinfobufferingEnd();
                    }
                }
                return false;
            }
        });
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setVideoEventListener(VideoEventListener listener) {
        mEventListener = listener;
    }

    public void setInfoListener(IJKInfoListener listener) {
        mInfoListener = listener;
    }

    public void setTitle(String title) {
        mTitleView.setText(title == null ? "" : title);
    }

    public void setHeaderInfoVisivible(boolean visible) {
        mTitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Plays url from its start.
     */
    public void start(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mAvailable = true;
        mPaused = false;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    /**
     * Goes on after a pause.
     */
    public void reStart() {
        mPaused = false;
        mVideoView.start();
    }

    public void pause() {
        mPaused = true;
        mVideoView.pause();
    }

    public void stop() {
        mVideoView.stopPlayback();
    }

    public void release() {
        mVideoView.release(true);
        mAvailable = false;
    }

    public void seekTo(int position) {
        mVideoView.seekTo(position);
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * False once the player was released.
     */
    public boolean isAvailable() {
        return mAvailable;
    }

    /**
     * Fills the screen in landscape, without the status bar; goSmallScreen brings back the size it
     * had before.
     */
    public void goFullScreen() {
        if (mFullScreen) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        mSmallWidth = lp == null ? LayoutParams.MATCH_PARENT : lp.width;
        mSmallHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        mFullScreen = true;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void goSmallScreen() {
        if (!mFullScreen) {
            return;
        }
        mFullScreen = false;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSize(mSmallWidth, mSmallHeight);
    }
}
