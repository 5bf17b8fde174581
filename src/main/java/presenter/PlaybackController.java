/*
 * Control surface for a video player: setting or switching quality, setting the player model,
 * reading the current and next models, moving to the next one and choosing the start position.
 */
package presenter;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

public interface PlaybackController {

    void setVideoQuality(IVideoQuality videoQuality);

    void setPlayerModel(YCPlayerModel ycPlayerModel);

    void changeQuality(IVideoQuality videoQuality);

    void playNext();

    YCPlayerModel getCurrentPlayerModel();

    YCPlayerModel getNextPlayerModel();

    void setStartSeekTo(long startPosition);
}
