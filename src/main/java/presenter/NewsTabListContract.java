package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The list tabs of the news page that load a cached first page, then the network first page, then
 * more pages (new car tab, new energy tab).
 */
public interface NewsTabListContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showCacheData(List<INewsData> data);

        void showFirstPage(List<INewsData> data);

        void showMoreData(List<INewsData> data);

        void setHasMore(boolean hasMore);

        void setLoadSuccess(boolean success);

        void onLoadFailed();
    }

    /**
     * The new car tab: otherRequestContent tells the server how the page was asked for.
     */
    interface NewCarPresenter {
        void loadCache();

        void loadFirstPage(String otherRequestContent);

        void loadMore(String otherRequestContent);

        void onRetry();
    }

    /**
     * The new energy tab: loadMore takes the cursor of the last page.
     */
    interface NewEnergyPresenter {
        void loadCache();

        void loadFirstPage();

        void loadMore(String otherRequestContent);

        void onRetry();
    }
}
