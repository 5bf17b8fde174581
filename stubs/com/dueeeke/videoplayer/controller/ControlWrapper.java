/* Stand-in for DKVideoPlayer (com.dueeeke.videoplayer, not served): the controller framework works; the player decodes nothing and only keeps its URL and state. */
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** What a control component sees: the player and its controller together. */
public class ControlWrapper {
    private final MediaPlayerControl playerControl;
    private final BaseVideoController controller;

    ControlWrapper(MediaPlayerControl playerControl, BaseVideoController controller) {
        this.playerControl = playerControl;
        this.controller = controller;
    }

    public void start() {
        playerControl.start();
    }

    public void pause() {
        playerControl.pause();
    }

    public long getDuration() {
        return playerControl.getDuration();
    }

    public long getCurrentPosition() {
        return playerControl.getCurrentPosition();
    }

    public void seekTo(long pos) {
        playerControl.seekTo(pos);
    }

    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    public int getBufferedPercentage() {
        return playerControl.getBufferedPercentage();
    }

    public boolean isFullScreen() {
        return playerControl.isFullScreen();
    }

    public void startFullScreen() {
        playerControl.startFullScreen();
    }

    public void stopFullScreen() {
        playerControl.stopFullScreen();
    }

    public boolean isTinyScreen() {
        return playerControl.isTinyScreen();
    }

    public void setMute(boolean isMute) {
        playerControl.setMute(isMute);
    }

    public boolean isMute() {
        return playerControl.isMute();
    }

    public void replay(boolean resetPosition) {
        playerControl.replay(resetPosition);
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    public void setSpeed(float speed) {
        playerControl.setSpeed(speed);
    }

    public float getSpeed() {
        return playerControl.getSpeed();
    }

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }

    public boolean isShowing() {
        return controller.isShowing();
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public void setLocked(boolean locked) {
        controller.setLocked(locked);
    }

    public boolean isLocked() {
        return controller.mIsLocked;
    }

    public void toggleLockState() {
        setLocked(!isLocked());
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public boolean hasCutout() {
        return controller.hasCutout();
    }

    public int getCutoutHeight() {
        return controller.getCutoutHeight();
    }
}
