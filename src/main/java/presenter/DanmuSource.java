/*
 * Contract for a danmaku source that loads events by time window, reports loading and loaded-range
 * state, and can be reset or given a player model.
 */
package presenter;

import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

public interface DanmuSource {

    boolean isLoading();

    boolean isRangeLoaded(int start, int end);

    void load(int start, int end, DanmuCallback callback);

    void reset();

    void setModel(YCPlayerModel ycPlayerModel);
}
