package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

/**
 * The video tab of the news page.
 */
public interface ArticleContract {

    interface View2 extends BaseView<Presenter> {
        void showCache(List<INewsData> items);

        void showItems(List<INewsData> items);

        void updateItems(List<INewsData> items);

        void setHasMore(boolean hasMore);

        /** A load ended; success tells how. */
        void finishLoad(boolean success);

        /** Nothing to show (empty or failed load). */
        void showEmpty();

        /** No cache: the page shows loading while the network load runs. */
        void showError();

        /** The cache is shown. */
        void showSuccess();
    }

    interface Presenter {
        /** Shows the cached list, then loads the first page. */
        void loadData();

        /** Loads the first page; page tells the server how it was asked for. */
        void loadPage(String page);

        void loadMore();

        /** Drops a news item the user removed from the list. */
        void removeNews(News news);

        void release();
    }
}
