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

    public void stopFullScreen() {
        playerControl.stopFullScreen();
    }

    public void toggleFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerControl.startFullScreen();
        }
    }

    public void setSpeed(float speed) {
        playerControl.setSpeed(speed);
    }

    public float getSpeed() {
        return playerControl.getSpeed();
    }

    public void hide() {
        controller.hide();
    }

    public int getCutoutHeight() {
        return controller.getCutoutHeight();
    }
}
