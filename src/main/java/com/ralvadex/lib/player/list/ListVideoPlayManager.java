package com.ralvadex.lib.player.list;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

/**
 * Plays the video of one list item at a time in the item's own container. No video player works
 * in this build (the players are stand-ins that show nothing), so play only records which item
 * asked: nothing is playing, the screen is never full, and the progress is 0.
 */
public class ListVideoPlayManager {

    public enum VideoType {
        YC, YOUKU
    }

    public enum Position {
        TOUTIAO_SHIPIN, TOUTIAO_XINCHE, TOUTIAO_YONGCHE, TOUTIAO_TUIJIAN, TOUTIAO_PINGCE, TOUTIAO_PIC,
        TOUTIAO_ORIGINAL, TOUTIAO_DAOGOU, TOUTIAO_AUTOSHOW, CARTYPE, SPECIALTOPIC, FOOTPRINTS
    }

    private static final ListVideoPlayManager INSTANCE = new ListVideoPlayManager();

    private int playPosition = -1;
    private Position position;

    public static ListVideoPlayManager getInstance() {
        return INSTANCE;
    }

    public void play(VideoType type, ViewGroup container, String url, int itemPosition, Position position) {
        this.playPosition = itemPosition;
        this.position = position;
    }

    public void play(ViewGroup container, String url, int itemPosition, Position position, boolean ad) {
        play(VideoType.YC, container, url, itemPosition, position);
    }

    public void play(Context context, VideoType type, ViewGroup container, String url, int itemPosition,
                     Position position, int width, int height) {
        play(type, container, url, itemPosition, position);
    }

    public void release() {
        playPosition = -1;
        position = null;
    }

    public void stop() {
        release();
    }

    public void stopPlay() {
        release();
    }

    public void stopAll() {
        release();
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isVideoPlaying() {
        return false;
    }

    /**
     * 0 idle; the player never gets further here.
     */
    public int getPlayState() {
        return 0;
    }

    public int getPlayerState() {
        return 0;
    }

    public int getPlayingPosition() {
        return playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getSafePlayPosition() {
        return Math.max(playPosition, 0);
    }

    public int getCurrentPosition() {
        return playPosition;
    }

    public long getCurrentProgress() {
        return 0;
    }

    public long getProgress() {
        return 0;
    }

    public long getPausedProgress() {
        return 0;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isNormalScreen() {
        return true;
    }

    /**
     * Stops the video when its item has scrolled out of [first, last].
     */
    public void onListScrolled(int first, int last) {
        if (playPosition >= 0 && (playPosition < first || playPosition > last)) release();
    }

    public void hideIfOffscreen(int first, int last) {
        onListScrolled(first, last);
    }

    public void updateVisibleRange(int first, int last) {
        onListScrolled(first, last);
    }

    public void onScrollIdle(int first, int last) {
        onListScrolled(first, last);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed(int keyCode, KeyEvent event) {
        return false;
    }

    public void onConfigurationChanged(int orientation) {
    }

    public void onOrientationChanged(int orientation) {
    }

    public void enterFullScreen() {
    }

    public void exitFullScreen() {
    }

    public void toggleFullScreen() {
    }

    public void attachToFullScreen() {
    }

    public void detachFromFullScreen() {
    }

    public void requestPortrait() {
    }
}
