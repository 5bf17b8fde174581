/*
 * Static fallbacks for PlayerController, each taking the controller as self: action methods have
 * empty bodies, queries return false, and getPlayerState returns -1. resolveScreenMode is the only
 * one that computes anything, mapping full-screen and list flags to a screen-mode constant.
 * PlayerControllerAdapter calls several of these, so their default behaviour lives in one place.
 */
package presenter;

import android.app.Activity;
import android.os.Bundle;

import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

/**
 * Default no-op implementations for every {@link PlayerController} method.
 */
public abstract class PlayerControllerDefaults {

    /** 由全屏/列表状态换算屏幕模式。 */
    public static int resolveScreenMode(boolean fullScreen, boolean hasList) {
        // Full screen wins over a list: (true, true) gives SCREEN_FULL (2), (false, true) gives
        // SCREEN_LIST (3), and (false, false) gives SCREEN_NORMAL (1).
        if (fullScreen) return PlayerController.SCREEN_FULL;
        if (hasList) return PlayerController.SCREEN_LIST;
        return PlayerController.SCREEN_NORMAL;
    }

    /**
     * No body in this class reads self.
     */
    public static void release(PlayerController self) {}

    public static void setVideoSize(PlayerController self, int videoSizeWidth, int videoSizeHeight) {}

    public static void onClick(PlayerController self, int type, Bundle extras) {}

    public static void applyScreenMode(PlayerController self, int mode, boolean fullScreen) {}

    public static void attachActivity(PlayerController self, Activity activity) {}

    public static void onOptionSelected(PlayerController self, IVideoOptionItem option) {}

    public static void switchQuality(PlayerController self, IVideoQuality quality) {}

    public static void applyOptions(PlayerController self, OptionsBean options) {}

    public static void bindModel(PlayerController self, YCPlayerModel model) {}

    public static void setLooping(PlayerController self, boolean looping) {}

    public static boolean isFeatureEnabled(PlayerController self, int feature) { return false; }

    public static void startPlayback(PlayerController self) {}

    public static void setScreenMode(PlayerController self, int mode) {}

    public static void setOrientation(PlayerController self, int ori, boolean portrait) {}

    public static void setMuted(PlayerController self, boolean muted) {}

    public static void stop(PlayerController self) {}

    public static void setDisplayFlag(PlayerController self, int flag, boolean show) {}

    public static void pause(PlayerController self) {}

    public static void onPlayerStateChanged(PlayerController self, int playerState) {}

    public static void setFeature(PlayerController self, int feature, boolean enable) {}

    public static void lockScreen(PlayerController self) {}

    public static void stopFullscreenTap(PlayerController self) {}

    public static void onBackPressed(PlayerController self) {}

    /**
     * Same -1 as PlayerControllerAdapter.getPlayerState, which does not call this method.
     */
    public static int getPlayerState(PlayerController self) { return -1; }

    /**
     * Always false, and PlayerControllerAdapter.isPlaying passes it on unchanged.
     */
    public static boolean isPlaying(PlayerController self) { return false; }

    public static boolean isBuffering(PlayerController self) { return false; }
}
