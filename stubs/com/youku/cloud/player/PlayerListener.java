/* Stand-in for the Youku cloud player SDK (not served; plays through Youku servers and native code): the view keeps the video id and play state and plays nothing. */
package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

/** Player events, all empty by default; the stand-in player sends none. */
public class PlayerListener {
    public void onPrepared() {
    }

    public void onLoading() {
    }

    public void onLoaded() {
    }

    public void onRealVideoStart() {
    }

    public void onSeekComplete() {
    }

    public void onComplete() {
    }

    public void onError(int code, PlayerErrorInfo info) {
    }

    public void OnCurrentPositionChanged(int currentPosition) {
    }

    public void onVideoNeedPassword(int code) {
    }
}
