/*
 * Observer told of each play result, with its buttonPlay flag, and of every change of the current
 * model.
 */
package presenter;

import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

/**
 * Playback result + model observation.
 */
public interface PlayStateListener {

    void onPlayResult(PlayResult result, boolean buttonPlay);

    void onModelChanged(YCPlayerModel current);
}
