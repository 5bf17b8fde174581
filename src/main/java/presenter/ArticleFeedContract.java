package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The city (地区) tab of the news page.
 */
public interface ArticleFeedContract {
    interface ArticleFeedView extends BaseView<ArticleFeedPresenter> {
        void showCacheData(List<INewsData> data);

        void onCacheShown();

        /** No cache: the network load runs meanwhile. */
        void onCacheMissing();

        /** The first page. */
        void showData(List<INewsData> data);

        /** The whole list after a further page. */
        void updateData(List<INewsData> data);

        void setHasMore(boolean hasMore);

        /** Nothing (more) to show, or a load failed. */
        void finishLoading();

        void onLoadResult(boolean success);

        /** Offset sent when asking for the next page. */
        int getPageIndex();
    }

    interface ArticleFeedPresenter {
        void loadCachedData();

        void loadTabData(String tabId);

        void loadMoreNews();

        void onDetach();
    }
}
