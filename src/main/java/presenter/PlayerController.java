/*
 * Declares the full set of player operations a host implements: lifecycle, layout, screen mode and
 * orientation, quality and options, click and back handling, state queries, feature and display
 * flags, events and danmaku input. The screen-mode constants are what
 * PlayerControllerDefaults.resolveScreenMode returns. PlayerControllerAdapter implements every
 * method, mostly as no-ops, so hosts override only what they need.
 */
package presenter;

import android.app.Activity;
import android.os.Bundle;

import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

/**
 * 定义播放器的基本操作
 */
public interface PlayerController {

    //播放模式
    //普通模式
    int SCREEN_NORMAL = 1;
    //全屏模式
    int SCREEN_FULL = 2;
    //列表模式
    int SCREEN_LIST = 3;
    //小屏模式
    int SCREEN_TINY = 4;

    //横竖屏模式
    //锁定为竖屏
    int ORIENTATION_PORTRAIT = 1;
    //锁定为横屏
    int ORIENTATION_LANDSCAPE = 2;

    /** Player lifecycle / layout. */
    void attachActivity(Activity activity);
    /**
     * Binding a model is a separate step from startPlayback, which takes no model.
     */
    void bindModel(YCPlayerModel model);
    void startPlayback();
    void stop();
    void release();
    void pause();
    void lockScreen();
    void stopFullscreenTap();
    void setVideoSize(int videoSizeWidth, int videoSizeHeight);
    void setLooping(boolean looping);
    void setMuted(boolean muted);

    /** Screen / orientation. */
    void setScreenMode(int screenMode);
    void applyScreenMode(int screenMode, boolean isFullScreen);
    void setOrientation(int ori, boolean preferPortrait);

    /** Quality / source / options. */
    void switchQuality(IVideoQuality quality);
    void applyOptions(OptionsBean options);
    void onOptionSelected(IVideoOptionItem option);

    /** Generic action dispatch. */
    void onClick(int type, Bundle extras);
    void onBackPressed();

    /** Playback state. */
    int getPlayerState();
    /**
     * PlayerControllerAdapter ignores these notifications, and its getPlayerState returns -1
     * whatever state was reported.
     */
    void onPlayerStateChanged(int playerState);
    boolean isPlaying();
    boolean isBuffering();

    /** Flags. */
    void setFeature(int name, boolean enabled);
    void setDisplayFlag(int bit, boolean set);
    /**
     * In PlayerControllerAdapter this is false for every name whether or not setFeature was
     * called, since that setter keeps nothing.
     */
    boolean isFeatureEnabled(int name);

    /** Player events (1001 seek drag, 1002 danmu switch, 1003 danmu input, 1006 quality, 1007 speed ...). */
    void sendEvent(int event, Bundle extra);
    /** 1 when the mobile-network warning is shown. */
    void setRenderMode(int renderMode);
    void onConfigChanged();
    void toggleControls();
    boolean onMenuClick(int itemId);

    /** Danmu. */
    boolean isDanmuInputEnabled();
    void onFullScreenChanged(boolean fullScreen);
    void onPlayPaused(int from);
}
