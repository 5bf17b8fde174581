/*
 * Static helper for PlayerControl whose only method reports every quality as not switchable.
 */
package presenter;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;

/**
 * PlayerControl 的静态辅助方法。
 */
public abstract class PlayerControlUtils {

    @Deprecated
    public static boolean canSwitchQuality(PlayerControl control, IVideoQuality quality) {
        return false;
    }
}
