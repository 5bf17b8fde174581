package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The original (原创) tab of the news page.
 */
public interface TabOriginalContract {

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

        /** The cache is shown: the loading view goes away. */
        void showSuccess();
    }

    interface Presenter {
        /** Shows the cached first page, then loads it from the network. */
        void loadCache();

        /** Loads the first page from the network. */
        void loadData();

        void loadMore();

        void release();
    }
}
