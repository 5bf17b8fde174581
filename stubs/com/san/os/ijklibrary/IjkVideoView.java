/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Keeps its URI, controller, listeners and play state; nothing is opened, so no listener is called and position and duration stay 0. */
public class IjkVideoView extends FrameLayout {
    private Uri uri;
    private IMediaController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private boolean playing;
    private boolean hijack = true;
    private int aspectRatio;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        playing = false;
    }

    public void changeVideoURI(Uri uri) {
        setVideoURI(uri);
    }

    public Uri getUri() {
        return uri;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setHijack(boolean hijack) {
        this.hijack = hijack;
    }

    public void toggleAspectRatio() {
        aspectRatio++;
    }

    public void setToggleAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void start() {
        if (uri != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean canPause() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void release(boolean clearTargetState) {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    /** No frame is decoded: null. */
    public Bitmap getBitmap() {
        return null;
    }
}
