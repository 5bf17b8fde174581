/*
 * Implements every PlayerController method so subclasses override only what they use. Some methods
 * have empty bodies and others forward to the matching static in PlayerControllerDefaults with
 * this as self; those statics are empty or return false, so no method here has an effect, and the
 * queries answer false or -1. A subclass needing real behaviour must override both an action and
 * its matching query, since nothing here stores state.
 */
package presenter;

import android.app.Activity;
import android.os.Bundle;

import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

/**
 * Adapter for {@link PlayerController} so subclasses can override only the methods they need.
 */
public class PlayerControllerAdapter implements PlayerController {

    @Override public void release() {}
    /**
     * Forwards to PlayerControllerDefaults instead of being empty, so changing that default
     * changes every adapter that does not override this method.
     */
    @Override public void setVideoSize(int videoSizeWidth, int videoSizeHeight) { PlayerControllerDefaults.setVideoSize(this, videoSizeWidth, videoSizeHeight); }
    @Override public void onClick(int type, Bundle extras) { PlayerControllerDefaults.onClick(this, type, extras); }
    @Override public void applyScreenMode(int screenMode, boolean isFullScreen) {}
    @Override public void attachActivity(Activity activity) {}
    @Override public void onOptionSelected(IVideoOptionItem option) {}
    @Override public void switchQuality(IVideoQuality quality) {}
    @Override public void applyOptions(OptionsBean options) { PlayerControllerDefaults.applyOptions(this, options); }
    @Override public void bindModel(YCPlayerModel model) {}
    @Override public void setLooping(boolean looping) {}
    /**
     * Returns false for every flag; setFeature keeps nothing, so enabling a feature never changes
     * this answer.
     */
    @Override public boolean isFeatureEnabled(int flag) { return false; }
    @Override public void startPlayback() {}
    @Override public void setScreenMode(int screenMode) {}
    @Override public void setOrientation(int ori, boolean preferPortrait) { PlayerControllerDefaults.setOrientation(this, ori, preferPortrait); }
    @Override public void setMuted(boolean muted) {}
    @Override public void stop() {}
    @Override public void setDisplayFlag(int bit, boolean set) { PlayerControllerDefaults.setDisplayFlag(this, bit, set); }
    @Override public void pause() {}
    @Override public void onPlayerStateChanged(int playerState) { PlayerControllerDefaults.onPlayerStateChanged(this, playerState); }
    @Override public void setFeature(int name, boolean enabled) {}
    @Override public void lockScreen() {}
    @Override public void stopFullscreenTap() { PlayerControllerDefaults.stopFullscreenTap(this); }
    @Override public void onBackPressed() { PlayerControllerDefaults.onBackPressed(this); }
    /**
     * Returns -1 directly rather than through PlayerControllerDefaults.getPlayerState, which also
     * returns -1; changing one does not change the other.
     */
    @Override public int  getPlayerState() { return -1; }
    /**
     * isPlaying and isBuffering both go through PlayerControllerDefaults and so answer false.
     */
    @Override public boolean isPlaying() { return PlayerControllerDefaults.isPlaying(this); }
    @Override public boolean isBuffering() { return PlayerControllerDefaults.isBuffering(this); }
    @Override public void sendEvent(int event, Bundle extra) {}
    @Override public void setRenderMode(int renderMode) {}
    @Override public void onConfigChanged() {}
    @Override public void toggleControls() {}
    /**
     * Returns false: the menu item is left to the default handling.
     */
    @Override public boolean onMenuClick(int itemId) { return false; }
    /**
     * Danmu input is off unless a subclass allows it.
     */
    @Override public boolean isDanmuInputEnabled() { return false; }
    @Override public void onFullScreenChanged(boolean fullScreen) {}
    @Override public void onPlayPaused(int from) {}
}
