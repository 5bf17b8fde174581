/*
 * Holds two list views and one presenter contract. NewsRefreshView covers a refreshable list with
 * shown, inserted and appended items, a refresh count, the last refresh time and page counters.
 * NewsFeedView takes the recommend feed's pages together with the hint, skip count, cursor and
 * focus badge that the presenter passes back.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public class NewsRefreshContract {
    public interface NewsRefreshView extends BaseView {

        void showNews(List<INewsData> newsDataList);

        void showEmpty();

        void setRefreshing(boolean isRefreshing);

        void insertNews(List<INewsData> subList);

        void setLoadingMore(boolean isLoadingMore);

        void showLoading();

        void setHasMore(boolean hasMore);

        void appendNews(List<INewsData> newsDataList);

        void showRefreshCount(int count);

        void showLastRefreshTime(long timestamp);

        void setEnabled(boolean isEnable);

        void setPageCount(int count);

        /**
         * getCurrentPage lets the presenter read the page back, while setPageCount writes the
         * count.
         */
        int getCurrentPage();

        void onRefreshComplete();
    }

    /**
     * The recommend feed: first page, more pages and refresh results, with the hint and the
     * counters that the presenter hands back.
     */
    public interface NewsFeedView extends BaseView {

        void onLoadStart();

        void onFirstPage(List<INewsData> newsList);

        void onMoreData(List<INewsData> newsList);

        int getNewsCount();

        void onRefreshComplete(List<INewsData> newsList);

        void onLoadError();

        void showEmptyOrError();

        void showRecommendingHint(boolean forbidHint);

        void showRecommendResult(int count);

        void setSkipCount(int skipCount);

        void setRefreshEnabled(boolean enabled);

        /**
         * The cursor is a long, as is the timestamp in showLastRefreshTime.
         */
        void setLastCursor(long lastCursor);

        void updateFocusBadge(boolean hasNews);

        void onRefreshResult(boolean success);

        void onTabReselected();
    }

    /**
     * Adds no methods of its own; everything it offers comes from OnActionListener.
     */
    public interface NewsRefreshPresenter extends OnActionListener{

    }
}
