package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface ImageFeedContract {
    /**
     * A column feed: first page, refreshed list, load-more result and the UI-time report.
     */
    interface ImageFeedView extends BaseView<ImageFeedPresenter> {

        void onNewsLoaded(List<INewsData> newsList);

        /**
         * Nothing was loaded: the loading states end and the empty state shows.
         */
        void lazyLoad();

        void replaceNews(List<INewsData> refreshList);

        void onLoadMoreFinished(boolean hasMore);

        void reportUiTime(boolean isSuccess);

        void showLoading();

        void showNewsCount();

        void appendNews(List<INewsData> newsList);

        int getNewsCount();
    }

    interface ImageFeedPresenter extends OnActionListener {
        void loadColumn(String columnId);

        void reloadColumn(String columnId);

        void loadPage(int page);

        void detachView();
    }
}
