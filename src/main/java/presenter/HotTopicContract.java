/*
 * Declares the contracts for hot-topic screens. They cover a view that shows topics, videos,
 * loading, retry and empty states, and a presenter that loads topics, updates location and
 * searches. There is also a listener for player start and stop, and a topic-video list view with
 * refresh and load-more paging. Implementers connect only through these interfaces, so changing a
 * signature here means updating every implementer.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.ActivityData;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.interaction.model.VideoList;

import java.util.List;

public interface HotTopicContract {

    interface HotTopicView extends BackPressHandler {

        void setLoadingVisible(boolean value);

        void showVideo(VideoData videoData);

        void showHotTopics(List<HotTopic.Item> topicList);

        void showRetryView();

        void hideRetryView();

        void setEmptyVisible(boolean isEmpty);

        /**
         * hasMore comes with each appended page, so the view learns together with the data whether
         * more pages can follow.
         */
        void showVideoListWithMore(VideoList videoList, boolean hasMore);

        void onRefreshFinished();

        void showVideoData(List<VideoData> videoList);

        void showVideoListAt(VideoList videoList, int position);

        void notifyListChanged();

        boolean isEditing();
    }

    interface HotTopicPresenter {

        void loadHotTopics();

        void requestLocationUpdate(float cityId, float newLatitude, String longitude);

        void updateLocation(float cityId, float newLatitude, String longitude);

        void searchTopics(String word, String orderField);
    }

    interface PlayerListener {
        void onStop();

        void onStart();
    }

    interface TopicListView extends BackPressHandler {

        void showTopicVideos(List<TopicVideo> topicVideoList, int nextPage);

        void setRefreshing(boolean isRefreshing);

        boolean isRefreshing();

        /**
         * Unlike showTopicVideos, this adds to the current list and also carries hasMore.
         */
        void appendTopicVideos(List<TopicVideo> topicVideoList, int nextPage, boolean hasMore);

        void showActivities(List<ActivityData> activityList);

        void showEmptyState();

        void showError();

        void setLoadingMore(boolean isLoading);

        boolean hasMoreData();
    }
}
