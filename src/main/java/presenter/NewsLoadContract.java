package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public class NewsLoadContract {

    /**
     * A user's page of contents, paged by time.
     */
    public interface NewsLoadView extends BaseView {

        void showContent();

        void showError();

        /**
         * The first page; the flag tells whether it came from the cache.
         */
        void onDataLoaded(List<INewsData> dataList, boolean fromCache);

        List<INewsData> getNewsList();

        void reload();

        void showEmpty();

        int getItemCount();

        void onRefreshFinished();

        void onLoadMoreFinished();

        void onMoreDataLoaded(List<INewsData> data);

        void setHasMore(boolean hasMore);

        String getPageSource();
    }

    public interface NewsLoadPresenter extends OnActionListener {

        void requestPage();
    }

    /**
     * A channel's news list, paged by the last item's id.
     */
    public interface NewsListView {

        /**
         * The first page; the flag tells whether it is the placeholder from local data.
         */
        void onNewsLoaded(List<INewsData> newsData, boolean fromLocal);

        void onListEnd();

        void onLoadFailed();

        List<INewsData> getNewsData();

        void onReloadRequested();

        void showEmpty();

        int getNewsCount();

        void onRefreshFinished();

        void onLoadmoreFinished();

        void appendNews(List<INewsData> newsData);

        void setHasMoreData(boolean hasMore);

        boolean isViewAttached();

        String getLastId();
    }

    public interface NewsListPresenterContract extends OnActionListener {

        void loadData();
    }
}
