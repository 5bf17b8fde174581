package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;

import java.util.List;

public class TopicDetailContract {
    public interface TopicDetailView extends BaseView {
        /**
         * A query the presenter can call to read follow state from the view.
         */
        boolean isFollowing();
        void showLoading();
        void showError();

        void showEmpty();

        void hideEmpty();

        void setRefreshing(boolean isRefreshing);

        void hideLoading();

        void showBaseInfo(TopicBaseInfoModel topicBaseInfoModel);

        /**
         * showNews replaces the list with News items, and appendNews adds more.
         */
        void showNews(List<News> newses);

        void appendNews(List<News> newses);

    }

    /**
     * onRefresh, loadMore and release take no arguments.
     */
    public interface TopicDetailPresenter extends OnActionListener{
        void onRefresh();

        void loadMore();

        void release();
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
