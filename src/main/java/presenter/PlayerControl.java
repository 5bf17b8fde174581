/*
 * Control surface a player view exposes: event dispatch, screen mode, full-screen and lock
 * toggles, model binding, quality switching, display state, plus an auto-play tag getter and
 * setter. The deprecated isQualitySupported has a static counterpart in PlayerControlUtils that
 * always returns false.
 */
package presenter;

import android.os.Bundle;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

public interface PlayerControl {
    void onEvent(int eventCode, Bundle bundle);

    void setScreenMode(int screenMode);

    void applyScreenMode(int screenMode, boolean isFullScreen);

    void startPlayback(YCPlayerModel model);

    void bindModel(YCPlayerModel model);

    void switchQuality(IVideoQuality quality);

    boolean isFullScreen();

    boolean isLocked();

    void toggleFullScreen();

    void toggleLock();

    void setDisplayState(boolean show, int screenMode);

    boolean isAdPlaying();

    void setVideoTitle(String title);

    @Deprecated
    boolean isQualitySupported(IVideoQuality quality);

    void setAutoRotate(boolean autoRotate);

    void togglePlay();

    IVideoQuality getCurrentQualityInfo();

    boolean getIsAutoPlayTag();

    void setIsAutoPlayTag(boolean isAutoPlayTag);
}
