package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface NewsFeedContract2 {
    /**
     * A channel feed: first page, more rows, refreshed list and the load results.
     */
    interface NewsFeedView extends BaseView<NewsFeedPresenter> {

        void onLoadResult(boolean success);

        int getItemCount();

        void showItems(List<INewsData> news);

        void showMoreItems(List<INewsData> news);

        void onFeedEmpty();

        void showRefreshedItems(List<INewsData> news);

        void onLoadMoreFinished(boolean hasMore);

        void showLoading();

        void showNewsCount();
    }

    interface NewsFeedPresenter extends OnActionListener {
        void loadInitial();

        /**
         * Reloads the first page; the argument is the refresh source ("1", "4" ...).
         */
        void loadPage(String source);

        void loadMore();

        void release();
    }
}
