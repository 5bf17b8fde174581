package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;

import java.util.List;

public class TopicDetailContract {
    /**
     * The topic list page that TopicListPresenter drives: the topic's head and its articles,
     * shown from the cache first, then refreshed and paged.
     */
    public interface TopicDetailView extends BaseView {
        void hideLoading();

        void finishRefresh();

        void finishLoadMore();

        void showTopicInfo(TopicBaseInfoModel topicInfo);

        /**
         * showTopicList replaces the list with News items, and appendTopicList adds more.
         */
        void showTopicList(List<News> newses);

        void appendTopicList(List<News> newses);

        void setHasMore(boolean hasMore);

        void showEmptyView();

        boolean isLoadMoreShown();

        void showLoadMoreError();
    }

    /**
     * refresh shows the cache (loadLocal) and then loads the first page; loadNextPage the next.
     */
    public interface TopicDetailPresenter {
        void refresh();

        void loadLocal();

        void loadFirstPage();

        void loadNextPage();
    }

    /**
     * The topic detail page that TopicDetailPresenter drives: the topic's header and its news
     * list, refreshed and paged.
     */
    public interface View2 extends BaseView {
        void showTopicInfo(TopicBaseInfoModel data);

        /**
         * Replaces the list with the first page.
         */
        void showNewsList(List<News> data);

        void appendNewsList(List<News> data);

        void finishRefreshing();

        void finishLoadingMore();

        /**
         * Nothing could be shown: the empty state, or the error state when offline.
         */
        void showLoadFailure();

        void showNetworkError();

        boolean isListEmpty();

        void setLoadMoreEnabled(boolean enabled);

        /**
         * Ends the loading state with the content shown.
         */
        void showContentSuccess();
    }

    /**
     * loadData shows the cache and then refreshes; refresh loads the first page; loadMore the next.
     */
    public interface Presenter extends OnActionListener {
        void loadData();

        void refresh();

        void loadMore();
    }
}
