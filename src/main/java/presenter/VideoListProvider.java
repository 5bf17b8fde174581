package presenter;

import com.ralvadex.interaction.model.VideoList;

/**
 * Gives, for a position of a flat video list, the page it was loaded in and its index there.
 */
public interface VideoListProvider {

    VideoList getVideoList(int position);

    int getVideoIndex(int position);
}
