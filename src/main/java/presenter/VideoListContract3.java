/*
 * Declares a video list view that shows, appends and refreshes VideoList pages with a loading
 * indicator, and the refresh, load-more and retry actions that drive it.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.model.VideoList;

public interface VideoListContract3 {

    interface VideoListView extends BackPressHandler {

        void showVideoList(VideoList videoList);

        void setRefreshing(boolean isRefreshing);

        void appendVideoList(VideoList videoList);

        void showLoading();

        void hideLoading();
    }

    interface VideoListActions {

        void refresh();

        void loadMore();

        void retry();
    }
}
