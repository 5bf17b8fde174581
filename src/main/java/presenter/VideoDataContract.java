package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.database.model.VideoData;

import java.util.List;

/**
 * Declares a paged video-data screen. The presenter, which also fulfils VideoListProvider, loads
 * videos from the start or at a given id. The view shows, appends or clears them with a position,
 * and reports whether more exist.
 */
public interface VideoDataContract {
    interface VideoDataPresenter extends VideoListProvider {

        void loadVideos();

        void loadVideosAt(int videoId);
    }

    interface VideoDataView extends BackPressHandler {

        void showVideos(List<VideoData> videos, int position);

        void showEmptyState();

        void hideRetry();

        void setLoading(boolean isLoading);

        void showRetry();

        void appendVideos(List<VideoData> videos, int position);

        boolean hasMoreVideos();

        void onLoadFinished();

        void clearVideos();
    }
}
