/* Stand-in for the Youku cloud player SDK (not served; plays through Youku servers and native code): the view keeps the video id and play state and plays nothing. */
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view that keeps the video id, play state and listeners; no video is fetched or shown. */
public class YoukuPlayerView extends FrameLayout {
    private Activity activity;
    private PlayerListener playerListener;
    private YoukuUIListener uiListener;
    private VideoDefinition preferDefinition;
    private String vid;
    private boolean playing;
    private boolean showBackBtn = true;
    private boolean orientationLocked;
    private boolean controllerVisible;

    public YoukuPlayerView(Context context) {
        super(context);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setUIListener(YoukuUIListener listener) {
        uiListener = listener;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        preferDefinition = definition;
    }

    public void setShowBackBtn(boolean show) {
        showBackBtn = show;
    }

    public void lockOrientation(boolean lock) {
        orientationLocked = lock;
    }

    public void playYoukuVideo(String vid) {
        this.vid = vid;
        playing = true;
    }

    public void play() {
        if (vid != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        vid = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int position) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void onResume() {
    }

    public void onPause() {
        playing = false;
    }

    public void onDestroy() {
        release();
    }

    public void showSystemUI() {
    }

    public void hideSystemUI() {
    }

    public boolean isControllerViewVisible() {
        return controllerVisible;
    }

    public void showControllerView() {
        controllerVisible = true;
    }

    public void hideControllerView() {
        controllerVisible = false;
    }
}
