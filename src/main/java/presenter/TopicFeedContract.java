package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface TopicFeedContract {
    interface TopicFeedView extends BaseView<TopicFeedPresenter> {

        void showLoading();

        void setHasMore(boolean b);

        /**
         * Lets the presenter read how many items the view currently holds.
         */
        int getNewsCount();

        void insertNews(List<INewsData> data);

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();
    }

    interface TopicFeedPresenter extends OnActionListener {
        /**
         * Overloads loadTopics: one form takes a page number, the other a newsId.
         */
        void loadTopics(int id, int page);

        void loadTopics(int id, String newsId);

        void loadMore();

        void onRefresh();

        void onTopicClick();

        /**
         * Separate from release, so a view-destroy hook and a release hook both exist.
         */
        void onViewDestroy();

        void release();
    }
}
