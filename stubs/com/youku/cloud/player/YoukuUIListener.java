/* Stand-in for the Youku cloud player SDK (not served; plays through Youku servers and native code): the view keeps the video id and play state and plays nothing. */
package com.youku.cloud.player;

public interface YoukuUIListener {
    void onBackBtnClick();

    void onFullBtnClick();
}
