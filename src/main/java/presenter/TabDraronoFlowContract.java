package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The 易车号 tab of the news page: media articles with recommended authors and ads.
 */
public interface TabDraronoFlowContract {

    interface View extends BaseView<Presenter> {
        void showCacheNews(List<INewsData> data);

        void showNews(List<INewsData> data);

        /** The whole list after a further page was merged in. */
        void refreshNews(List<INewsData> data);

        void setHasMore(boolean hasMore);

        void setLoadMoreEnabled(boolean enabled);

        void showError();

        void finishRefresh();

        void finishRefreshWithError();
    }

    interface Presenter {
        /** The next loadNews asks for the first page again. */
        void resetFirstLoad();

        /** Shows the cached page, then loads from the network. */
        void loadCache();

        void loadNews(int pageIndex);

        void loadMore(int pageIndex);

        void release();
    }
}
