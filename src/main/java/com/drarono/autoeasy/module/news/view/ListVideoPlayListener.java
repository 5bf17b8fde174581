/*
 * Receives playback and UI callbacks from two player libraries for one video in a list and
 * forwards them to the shared ListVideoPlayManager. Errors and completion release the current
 * player, and completion also posts an EventBus event carrying the list position given at
 * construction.
 */
package com.drarono.autoeasy.module.news.view;

import com.san.os.ijklibrary.IJKEventListener;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.YoukuUIListener;

import de.greenrobot.event.EventBus;

public class ListVideoPlayListener extends PlayerListener implements IJKEventListener,YoukuUIListener {


    /**
     * The item's position in the list, sent back in the completion event.
     */
    private int mPositionInList;

    public ListVideoPlayListener(int position) {
        mPositionInList = position;
    }

    @Override
    public void onError() {
        ListVideoPlayManager.getInstance().release();
    }

    @Override
    public void onVideoSizeChangedListener() {

    }

    @Override
    public void onSeekCompleteListener() {

    }

    @Override
    public void onCompletionListener(boolean i) {
        ListVideoPlayManager.getInstance().release();
        // Carries the list position so a subscriber can tell which item finished.
        EventBus.getDefault().post(new NewsEvent.VideoonCompleteEvent(mPositionInList));
    }

    @Override
    public void onPreparedListener() {

    }

    @Override
    public void onError(int errCode, PlayerErrorInfo errInfo) {
        super.onError(errCode, errInfo);
        ListVideoPlayManager.getInstance().release();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ListVideoPlayManager.getInstance().release();
        // Follows the same release-then-notify path as the IJK completion callback above.
        EventBus.getDefault().post(new NewsEvent.VideoonCompleteEvent(mPositionInList));
    }

    @Override
    public void onBackBtnClick() {
        // The back button only leaves full screen; it does not release the player.
        ListVideoPlayManager.getInstance().exitFullScreen();
    }

    @Override
    public void onFullBtnClick() {
        ListVideoPlayManager.getInstance().toggleFullScreen();
    }
}
